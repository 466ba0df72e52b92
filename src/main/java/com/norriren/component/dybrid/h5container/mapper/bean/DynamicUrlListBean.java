/*
 * Serializable model of a URL mapping list whose JSON keys are set by Gson annotations; each
 * mapper entry pairs a pattern with a target URL record.
 */
package com.norriren.component.dybrid.h5container.mapper.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DynamicUrlListBean implements Serializable {

    @SerializedName("dynamic_url_mapper")
    public List<DynamicMapperBean> list;

    public static class DynamicUrlBean implements Serializable {
        public String bizName;
        public String newUrl;
        public String accessKey;
        public String channel;

        public boolean isNativePath() {
            return !newUrl.startsWith("https://") && !newUrl.startsWith("http://");
        }
    }

    public static class DynamicMapperBean implements Serializable {
        @SerializedName("url")
        private DynamicUrlBean urlBean;

        private String pattern;

        public DynamicUrlBean getUrlBean() {
            return urlBean;
        }

        public String getPattern() {
            return pattern;
        }
    }
}
