package com.bytedance.apm.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists are public and mutable, so any code can add or reorder endpoints after the class
 * loads.
 */
public class ReportUrl {

    // The monitor server: a setting that points at this machine
    public static final String HOST = System.getProperty("neo.apm.url", "http://localhost:8294");

    // Endpoints for fetching monitor settings
    public static final List<String> settingUrls = new ArrayList<>();
    // Endpoints for uploading collected monitor data
    public static final List<String> collectUrls;
    // Endpoints for uploading exception reports
    public static final List<String> exceptionUrls;
    static {


        settingUrls.add(HOST + "/monitor/appmonitor/v3/settings");
        settingUrls.add(HOST + "/monitor/appmonitor/v3/settings");


        // collectUrls and exceptionUrls are final, so each must be assigned exactly once before
        // this static block ends.
        collectUrls = new ArrayList<>();
        collectUrls.add(HOST + "/monitor/collect/");
        collectUrls.add(HOST + "/monitor/collect/");

        exceptionUrls = new ArrayList<>();
        exceptionUrls.add(HOST + "/monitor/collect/c/exception");
        exceptionUrls.add(HOST + "/monitor/collect/c/exception");
    }
}
