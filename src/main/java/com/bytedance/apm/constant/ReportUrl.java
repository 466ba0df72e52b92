package com.bytedance.apm.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists are public and mutable, so any code can add or reorder endpoints after the class
 * loads.
 */
public class ReportUrl {

    // Endpoints for fetching monitor settings
    public static final List<String> settingUrls = new ArrayList<>();
    // Endpoints for uploading collected monitor data
    public static final List<String> collectUrls;
    // Endpoints for uploading exception reports
    public static final List<String> exceptionUrls;
    static {


        settingUrls.add("https://mon.primary.example/monitor/appmonitor/v3/settings");
        settingUrls.add("https://monsetting.secondary.example/monitor/appmonitor/v3/settings");


        // collectUrls and exceptionUrls are final, so each must be assigned exactly once before
        // this static block ends.
        collectUrls = new ArrayList<>();
        collectUrls.add("https://mon.primary.example/monitor/collect/");
        collectUrls.add("https://mon.secondary.example/monitor/collect/");

        exceptionUrls = new ArrayList<>();
        exceptionUrls.add("https://log.primary.example/monitor/collect/c/exception");
        exceptionUrls.add("https://log.primary.example/monitor/collect/c/exception");
    }
}
