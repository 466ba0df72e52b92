// Stand-in for the download library com.tonyodev.fetch2 (not served by Maven Central): how many
// downloads run at once, the HTTP downloader and the retries.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {
    final Context context;
    final int concurrentLimit;
    final Downloader downloader;
    final int autoRetryMaxAttempts;
    /**
     * Never read by the Fetch stub, which does not watch the network, unlike the library, which
     * retries when connectivity returns.
     */
    final boolean retryOnNetworkGain;

    private FetchConfiguration(Builder builder) {
        context = builder.context;
        concurrentLimit = builder.concurrentLimit;
        downloader = builder.downloader;
        autoRetryMaxAttempts = builder.autoRetryMaxAttempts;
        retryOnNetworkGain = builder.retryOnNetworkGain;
    }

    public static class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private Downloader downloader;
        private int autoRetryMaxAttempts;
        private boolean retryOnNetworkGain;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            autoRetryMaxAttempts = attempts;
            return this;
        }

        public Builder enableRetryOnNetworkGain(boolean enabled) {
            retryOnNetworkGain = enabled;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
