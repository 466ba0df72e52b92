/*
 * Holds a report type and a byte size cap, built through a Builder whose setReportType can rewrite
 * the cap. newBuilder and build consult PatchProxy first and return its result when it reports
 * isSupported.
 */
package com.bytedance.apm.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApmReportConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int reportType;

    private long maxSizeBytes;

    public static ApmReportConfig.Builder newBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 531);
        if (result.isSupported) {
            return (ApmReportConfig.Builder) result.result;
        }
        return new Builder();
    }

    private ApmReportConfig(Builder builder) {
        this.reportType = builder.reportType;
        this.maxSizeBytes = builder.maxSizeBytes;
    }

    public int getReportType() {
        return reportType;
    }

    public long getMaxSizeBytes() {
        return maxSizeBytes;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        Builder() {}
        private int reportType = 0;
        /**
         * The default cap is Integer.MAX_VALUE (2147483647) widened to long. setMaxSizeBytes takes
         * an int, so it cannot set a larger cap.
         */
        private long maxSizeBytes = Integer.MAX_VALUE;

        public Builder setReportType(int reportType) {
            this.reportType = reportType;
            // Type 1 forces the cap to 500 * 1024 = 512000 bytes, overwriting any earlier
            // setMaxSizeBytes value; call setMaxSizeBytes afterwards to change it. Other types
            // leave the cap as it was, so setReportType(1) followed by setReportType(2) keeps
            // 512000.
            if (reportType == 1) {
                this.maxSizeBytes = 500 * 1024;
            }
            return this;
        }

        public Builder setMaxSizeBytes(int maxSizeBytes) {
            this.maxSizeBytes = maxSizeBytes;
            return this;
        }

        public ApmReportConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 532);
            if (result.isSupported) {
                return (ApmReportConfig) result.result;
            }
            return new ApmReportConfig(this);
        }
    }
}
