/*
 * Holds a nested Builder with a static defaults map, seeded in its static block with "japan_lang"
 * set to false, and a per-instance list of feature keys.
 */
package com.ss.android.lark.featuregating.dependency;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface BuildEnvFeatureGatingConfig {

    class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final Map<String, Boolean> defaults = new HashMap<>();
        private List<String> featureKeys = new ArrayList<>();


        static {
            defaults.put("japan_lang", false);
        }

    }

}
