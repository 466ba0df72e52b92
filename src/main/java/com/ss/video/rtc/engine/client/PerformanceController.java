/*
 * Profiles the device's hardware once at construction: core count, the maximum frequency of each
 * core, the Hardware line of /proc/cpuinfo and total memory, each read by running cat in a
 * subprocess. Most CPU values are cached in RtcPreferences, so later instances can skip those
 * reads. The profile is then tested against a JSON rule table in two ways:
 * computeStreamDescription picks 30 or 15 fps for the main video stream, and matchShareFps picks a
 * screen-share frame rate from keys ending in -fps-share. A built-in table applies until
 * updateConfig replaces it. The share rate found in the built-in table is stored as a default,
 * while one from updateConfig is stored separately and preferred by getShareFrameRate.
 */
package com.ss.video.rtc.engine.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.video.rtc.base.data.RtcPreferences;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.VideoStreamDescription;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.utils.ContextManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceController {

    /**
     * Holds one rule from a -fps-share entry: a hardware key, a comparison operator and the
     * threshold that the measured value is tested against.
     */
    public static final class ShareConfigCondition {
        String key;
        String comparator;
        int specValue;

        public ShareConfigCondition(String key, String comparator, int specValue) {
            this.key = key;
            this.comparator = comparator;
            this.specValue = specValue;
        }

        /**
         * Compares realValue on the left with specValue on the right, e.g. ">=" with specValue
         * 4000 accepts 4000 but not 3999; an operator other than the five listed, such as "!=",
         * never matches.
         */
        public boolean matches(int realValue) {
            if (">".equals(comparator)) {
                return realValue > specValue;
            } else if (">=".equals(comparator)) {
                return realValue >= specValue;
            } else if ("==".equals(comparator)) {
                return realValue == specValue;
            } else if ("<=".equals(comparator)) {
                return realValue <= specValue;
            } else if ("<".equals(comparator)) {
                return realValue < specValue;
            }
            return false;
        }
    }

    private final static String TAG = "PerformanceController";

    /**
     * Count of cpuN entries in sysfs, or 1 when they can't be listed; it also bounds the per-core
     * frequency loop in the constructor.
     */
    private int cpuCores;
    /**
     * Text after the Hardware label in /proc/cpuinfo, empty when it couldn't be read.
     */
    private String cpuManufactor;
    /**
     * Highest per-core maximum, in MHz once the constructor divides the kHz readings by 1000;
     * rules under cpu_frequency and cpu_freq are compared with this value.
     */
    private int maxCpuFrequency;
    /**
     * One entry per core index in kHz, with 0 where that core's sysfs file couldn't be read.
     */
    private ArrayList<Integer> cpuFrequencies;
    /**
     * MemTotal in kB; rules see it divided by 1000, so 3,900,000 kB is tested as 3900.
     */
    private int memSize;
    /**
     * Rule table read by computeStreamDescription and matchShareFps; it holds the built-in JSON
     * until updateConfig swaps in a new object, and stays null if the built-in text fails to
     * parse.
     */
    private JSONObject configTable;
    private VideoStreamDescription streamDescription;
    /**
     * Context passed to the constructor, used only for the cache_fps preference; every other
     * preference access goes through ContextManager instead.
     */
    private Context context;

    /**
     * Accepts only names that are wholly "cpu" followed by digits, so cpu0 and cpu12 count as
     * cores while cpufreq and cpuidle in the same directory don't.
     */
    public class CpuFilter implements FileFilter {
        CpuFilter() {}

        @Override
        public boolean accept(File pathname) {
            if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                return true;
            }
            return false;
        }
    };

    /**
     * Returns one core's maximum frequency in kHz, taken first from the key_cpu_freq_<index> cache
     * and otherwise from cpuinfo_max_freq in sysfs. An unreadable file gives 0.
     */
    private int getCpuFrequency(int core_index) {
        RtcPreferences preferences = getPreferences();
        if (preferences != null) {
            // The lock is an interned string literal, so every block in the process that
            // synchronizes on the same literal shares it with this cache read and the write below.
            synchronized ("key_cpu_freq_") {
                if (preferences.contains("key_cpu_freq_" + core_index)) {
                    int ret = preferences.getInt("key_cpu_freq_" + core_index, 0);
                    // A stored 0 or negative value counts as a miss and falls through to the sysfs
                    // read.
                    if (ret > 0) {
                        return ret;
                    }
                }
            }
        }

        String scaling_max_freq_path = "/sys/devices/system/cpu/cpu" + core_index + "/cpufreq/scaling_max_freq";
        String scaling_available_frequencies_path = "/sys/devices/system/cpu/cpu" + core_index + "/cpufreq/scaling_available_frequencies";
        String cpuinfo_max_freq_path = "/sys/devices/system/cpu/cpu" + core_index + "/cpufreq/cpuinfo_max_freq";

        String scaling_available_frequencies_str = readSystemFile(scaling_available_frequencies_path);
        int scaling_max_freq = readSystemFileInt(scaling_max_freq_path);
        int cpuinfo_max_freq = readSystemFileInt(cpuinfo_max_freq_path);
        // -1 marks that no maximum was parsed from the available-frequency list.
        int available_max_freq = -1;

        // The available frequency list may be sorted either way; take the larger of its two ends.
        Pattern p = Pattern.compile("^(\\d+)\\s+.*\\s+(\\d+)\\s*$");
        // E.g. "300000 600000 1200000 " gives group 1 = 300000 and group 2 = 1200000, so
        // available_max_freq becomes 1200000; text with no leading number, such as an empty read,
        // leaves it at -1.
        Matcher m = p.matcher(scaling_available_frequencies_str);
        if (m.find()) {
            try {
                int first_frequency = Integer.parseInt(m.group(1));
                int last_frequency = Integer.parseInt(m.group(2));
                available_max_freq = first_frequency > last_frequency ? first_frequency : last_frequency;
            } catch (NumberFormatException nfe) {
                available_max_freq = -1;
                LogUtil.d(TAG, "freqtest, NumberFormatException");
                nfe.printStackTrace();
            }
        } else {
            LogUtil.d(TAG, "freqtest, for core :[" + core_index + "], not find");
        }

        if (available_max_freq == -1) {
            LogUtil.d(TAG, "freqtest, scaling_available_frequencies:[" + scaling_available_frequencies_str + "]");
            if (m.find()) {
                LogUtil.d(TAG, "freqtest, scaling_available_frequencies_first:[" + m.group(1) + "]");
                LogUtil.d(TAG, "freqtest, scaling_available_frequencies_last:[" + m.group(2) + "]");
            }
        }

        LogUtil.d(TAG, "freqtest, scaling_max_freq:" + scaling_max_freq);
        LogUtil.d(TAG, "freqtest, available_max_freq:" + available_max_freq);
        LogUtil.d(TAG, "freqtest, cpuinfo_max_freq:" + cpuinfo_max_freq);

        // Only a positive reading is cached, so a failed read is retried on the next profile
        // instead of being pinned at 0.
        if (cpuinfo_max_freq > 0 && preferences != null) {
            synchronized ("key_cpu_freq_") {
                preferences.putInt("key_cpu_freq_" + core_index, cpuinfo_max_freq);
            }
        }

        return cpuinfo_max_freq;
    }

    /**
     * Counts cores as the cpuN entries in sysfs, cached under key_cpu_cores. When listFiles yields
     * no array, reading files.length throws; that is caught and the method returns 1.
     */
    private int getCpuCores() {
        RtcPreferences preferences = getPreferences();
        if (preferences != null) {
            synchronized ("key_cpu_cores") {
                if (preferences.contains("key_cpu_cores")) {
                    int ret = preferences.getInt("key_cpu_cores", 0);
                    // A stored 0 is not taken as a hit, so a listing that found no cores is
                    // repeated next time.
                    if (ret > 0) {
                        return ret;
                    }
                }
            }
        }

        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            LogUtil.d(TAG, "get cpu cores: " + files.length);

            if (preferences != null) {
                synchronized ("key_cpu_cores") {
                    preferences.putInt("key_cpu_cores", files.length);
                }
            }

            return files.length;
        } catch (Exception e) {
            LogUtil.d(TAG, "GetCpuCores failed:" + e.getMessage());
        }
        return 1;
    }

    /**
     * Returns the text after "Hardware:" in /proc/cpuinfo, or an empty string when that line isn't
     * within the first 3000 characters or the read fails. Only a non-empty result is cached under
     * key_cpu_manufactor.
     */
    private String getCpuManufactor() {
        RtcPreferences preferences = getPreferences();
        if (preferences != null) {
            synchronized ("key_cpu_manufactor") {
                if (preferences.contains("key_cpu_manufactor")) {
                    String ret = preferences.getString("key_cpu_manufactor", "");
                    if (!TextUtils.isEmpty(ret)) {
                        return ret;
                    }
                }
            }
        }

        String cpu = "";
        InputStream inputStream = null;
        Process process = null;

        try {
            process = new ProcessBuilder().command("/system/bin/cat", "/proc/cpuinfo").start();
            inputStream = process.getInputStream();
            if (null != inputStream) {
                Scanner scanner = new Scanner(inputStream);
                // The group takes everything after the colon up to the newline, e.g. the line
                // "Hardware\t: X1\n" yields "X1".
                if (null != scanner.findWithinHorizon("Hardware[\\s]*:[\\s]*(.*)\n", 3000)) {
                    MatchResult matchResult = scanner.match();
                    if (matchResult.groupCount() > 0) {
                        try {
                            LogUtil.d(TAG, "capture group:" + matchResult.group(1));
                            cpu = matchResult.group(1);
                        } catch (NumberFormatException nfe) {
                            LogUtil.d(TAG, "GetCpuManufactor NumberFormatException:" + nfe.getMessage());
                        }
                    }
                }
                scanner.close();
            }
        } catch (IOException e) {
            LogUtil.d(TAG, "GetCpuManufactor IOException:" + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception eClose) {
                    LogUtil.d(TAG, "GetCpuManufactor close input stream fail:" + eClose.getMessage());
                }
            }
            if (null != process) {
                try {
                    process.destroy();
                } catch (Exception eClose) {
                    LogUtil.d(TAG, "GetCpuManufactor close process fail:" + eClose.getMessage());
                }
            }
        }

        if (!TextUtils.isEmpty(cpu) && preferences != null) {
            synchronized ("key_cpu_manufactor") {
                preferences.putString("key_cpu_manufactor", cpu);
            }
        }

        return cpu;
    }

    /**
     * Returns MemTotal in kB from /proc/meminfo, or 0 when the line isn't within the first 1000
     * characters, isn't numeric or can't be read. Unlike the CPU values, it is read afresh on
     * every call, with no preference cache.
     */
    private int getMemSize() {
        int mem_size = 0;

        InputStream inputStream = null;
        Process process = null;

        try {
            process = new ProcessBuilder().command("/system/bin/cat", "/proc/meminfo").start();
            inputStream = process.getInputStream();
            if (null != inputStream) {
                Scanner scanner = new Scanner(inputStream);
                // The line must end in "kB" followed by a newline, e.g. "MemTotal:  7862344 kB"
                // yields 7862344, which the rules see as 7862.
                if (null != scanner.findWithinHorizon("MemTotal[\\s]*:[\\s]*(\\d+)[\\s]*kB\n", 1000)) {
                    MatchResult matchResult = scanner.match();
                    if (matchResult.groupCount() > 0) {
                        try {
                            mem_size = Integer.parseInt(matchResult.group(1));
                        } catch (NumberFormatException nfe) {
                            LogUtil.d(TAG, "GetMemSize NumberFormatException:" + nfe.getMessage());
                        }
                    }
                }
                scanner.close();
            }
        } catch (IOException e) {
            LogUtil.d(TAG, "GetMemSize IOException:" + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception eClose) {
                    LogUtil.d(TAG, "GetMemSize close input stream fail:" + eClose.getMessage());
                }
            }
            if (null != process) {
                try {
                    process.destroy();
                } catch (Exception eClose) {
                    LogUtil.d(TAG, "GetMemSize close process fail:" + eClose.getMessage());
                }
            }
        }

        return mem_size;
    }

    /**
     * Runs cat on the path and returns all output lines joined together; an IOException leaves the
     * empty string, which the frequency pattern then fails to match.
     */
    private String readSystemFile(String path) {
        String value = "";

        InputStream inputStream = null;
        Process process = null;

        try {
            process = new ProcessBuilder().command("/system/bin/cat", path).start();
            inputStream = process.getInputStream();
            value = readStream(inputStream);
        } catch (IOException e) {
            LogUtil.d(TAG, "read system file IOException:" + e.getMessage());
        } catch (NumberFormatException nfe) {
            LogUtil.d(TAG, "read system file NumberFormatException:" + nfe.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception eClose) {
                    LogUtil.d(TAG, "read system file close input stream fail:" + eClose.getMessage());
                }
            }
            if (null != process) {
                try {
                    process.destroy();
                } catch (Exception eClose) {
                    LogUtil.d(TAG, "read system file close process fail:" + eClose.getMessage());
                }
            }
        }

        return value;
    }

    /**
     * Same read as readSystemFile but parsed as an int. An empty read, any non-digit text or a
     * failed start all end as 0, because the exception is only logged.
     */
    private int readSystemFileInt(String path) {
        int value = 0;

        InputStream inputStream = null;
        Process process = null;

        try {
            process = new ProcessBuilder().command("/system/bin/cat", path).start();
            inputStream = process.getInputStream();
            value = Integer.parseInt(readStream(inputStream));
        } catch (IOException e) {
            LogUtil.d(TAG, "read system file IOException:" + e.getMessage());
        } catch (NumberFormatException nfe) {
            LogUtil.d(TAG, "read system file NumberFormatException:" + nfe.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception eClose) {
                    LogUtil.d(TAG, "read system file close input stream fail:" + eClose.getMessage());
                }
            }
            if (null != process) {
                try {
                    process.destroy();
                } catch (Exception eClose) {
                    LogUtil.d(TAG, "read system file close process fail:" + eClose.getMessage());
                }
            }
        }

        return value;
    }

    /**
     * Joins lines with no separator, so "12\n34\n" becomes "1234" and multi-line content merges
     * into one value. Closing the scanner also closes the stream before the caller's own close.
     */
    private final String readStream(InputStream inputStream) {
        StringBuilder ret = new StringBuilder();
        Scanner scanner = new Scanner(inputStream);
        while (scanner.hasNextLine()) {
            ret.append(scanner.nextLine());
        }
        scanner.close();
        return ret.toString();
    }

    /**
     * Profiles in a fixed order: cores come first because their count bounds the frequency loop,
     * then the maximum over all cores is taken and converted from kHz to MHz, e.g. 2,208,000
     * becomes 2208. The built-in table is parsed afterwards, and its share rate is saved as the
     * default.
     */
    public PerformanceController(Context ctx) {
        context = ctx;

        cpuCores = getCpuCores();
        cpuFrequencies = new ArrayList<Integer>();
        maxCpuFrequency = 0;
        for (int i = 0; i < cpuCores; ++i) {
            cpuFrequencies.add(getCpuFrequency(i));
        }
        memSize = getMemSize();

        LogUtil.d(TAG, "machine config, cpu_cores:" + cpuCores + ", mem_size:" + memSize);

        for (int i = 0; i < cpuFrequencies.size(); ++i) {
            if (cpuFrequencies.get(i) > maxCpuFrequency) {
                maxCpuFrequency = cpuFrequencies.get(i);
            }
            LogUtil.d(TAG, "cpu_frequency for core[" + i + "]: " + cpuFrequencies.get(i));
        }
        // Integer division drops the remainder: 1,804,800 kHz becomes 1804 MHz.
        maxCpuFrequency /= 1000;
        LogUtil.d(TAG, "max_cpu_frequency:" + maxCpuFrequency);

        cpuManufactor = getCpuManufactor();
        LogUtil.d(TAG, "CpuManufactor:" + cpuManufactor);

        try {
            // Under "30" each condition is an array of two objects, the form validateItem reads,
            // while the -fps-share entries use a plain [operator, value] array, the form
            // matchShareFps reads.
            configTable = new JSONObject("{\n" +
                    "  \"30\": [\n" +
                    "    {\n" +
                    "      \"mem_size\": [\n" +
                    "        {\n" +
                    "          \"comparator\": \">\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"param\": 1000\n" +
                    "        }\n" +
                    "      ],\n" +
                    "      \"cpu_frequency\": [\n" +
                    "        {\n" +
                    "          \"comparator\": \">=\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"param\": 1000\n" +
                    "        }\n" +
                    "      ],\n" +
                    "      \"cpu_cores\": [\n" +
                    "        {\n" +
                    "          \"comparator\": \">=\"\n" +
                    "        },\n" +
                    "        {\n" +
                    "          \"param\": 8\n" +
                    "        }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"8-fps-share\": [\n" +
                    "    {\n" +
                    "      \"mem_size\": [\n" +
                    "        \">=\",\n" +
                    "        4000\n" +
                    "      ],\n" +
                    "      \"cpu_cores\": [\n" +
                    "        \">=\",\n" +
                    "        4\n" +
                    "      ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"mem_size\": [\n" +
                    "        \">=\",\n" +
                    "        4000\n" +
                    "      ],\n" +
                    "      \"cpu_cores\": [\n" +
                    "        \">=\",\n" +
                    "        2\n" +
                    "      ],\n" +
                    "      \"hyper_times\": [\n" +
                    "        \">=\",\n" +
                    "        2\n" +
                    "      ],\n" +
                    "      \"cpu_freq\": [\n" +
                    "        \">=\",\n" +
                    "        1600\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"15-fps-share\": [\n" +
                    "    {\n" +
                    "      \"mem_size\": [\n" +
                    "        \">=\",\n" +
                    "        8000\n" +
                    "      ],\n" +
                    "      \"cpu_cores\": [\n" +
                    "        \">=\",\n" +
                    "        4\n" +
                    "      ]\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"mem_size\": [\n" +
                    "        \">=\",\n" +
                    "        8000\n" +
                    "      ],\n" +
                    "      \"cpu_cores\": [\n" +
                    "        \">=\",\n" +
                    "        2\n" +
                    "      ],\n" +
                    "      \"hyper_times\": [\n" +
                    "        \">=\",\n" +
                    "        2\n" +
                    "      ],\n" +
                    "      \"cpu_freq\": [\n" +
                    "        \">=\",\n" +
                    "        2200\n" +
                    "      ]\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}\n");
        } catch (JSONException e) {
            LogUtil.d(TAG, "config table to object error");
            e.printStackTrace();
        }

        try {
            // A null table left by a parse failure throws here and is caught; -1, meaning nothing
            // matched, stores nothing.
            int maxFramerate = matchShareFps(configTable);
            if (maxFramerate > 0)
                saveShareFrameRate(true, maxFramerate);
        } catch (Exception e) {
            LogUtil.d(TAG, "get default max share fps fail.", e);
        }

    }

    /**
     * Reports frequency in GHz and memory in thousands of kB, e.g. 2208 MHz as 2.208 and 7,862,344
     * kB as 7862.
     */
    public void reportStatistics() {
        double max_cpu_frequency = ((double) maxCpuFrequency) / 1000;
        StatisticsReport.reportMetaInfo(cpuCores, (float) max_cpu_frequency, cpuManufactor, memSize / 1000);
    }

    /**
     * Replaces the whole rule table rather than merging, so keys the new object lacks no longer
     * apply. The chosen camera fps is cached as cache_fps, and a matched share rate is saved under
     * the non-default key that getShareFrameRate reads first.
     */
    public void updateConfig(JSONObject confObj) {
        configTable = confObj;

        LogUtil.d(TAG, "android:" + confObj);

        streamDescription = computeStreamDescription();
        LogUtil.d(TAG, "dynamic fps:" + streamDescription.frameRate);

        // Stored so that fillStreamDescriptions uses this rate even on an instance still holding
        // the built-in table.
        RtcPreferences.getInstance(context).putInt("cache_fps", streamDescription.frameRate);

        try {
            int maxFramerate = matchShareFps(configTable);
            if (maxFramerate > 0)
                saveShareFrameRate(false, maxFramerate);
        } catch (Exception e) {
            LogUtil.d(TAG, "get max share fps fail.", e);
        }
    }

    /**
     * Writes slots 0 and 1, so the array needs at least two. Slot 0 is the 360x640 stream chosen
     * from the current table; slot 1 is a 180x320 stream at the same rate.
     */
    public void fillStreamDescriptions(VideoStreamDescription[] streams) {
        int cache_fps = 0;
        streams[0] = computeStreamDescription();

        cache_fps = RtcPreferences.getInstance(context).getInt("cache_fps", 0);
        LogUtil.d(TAG, "cache_fps:" + cache_fps);
        // A nonzero cache_fps from an earlier updateConfig overrides the rate computed from the
        // table; 0 means nothing was cached.
        if (cache_fps != 0 && cache_fps != streams[0].frameRate) {
            LogUtil.d(TAG, "cache fps:" + cache_fps + ", current fps:" + streams[0].frameRate);
            streams[0].frameRate = cache_fps;
        }

        VideoStreamDescription highQualityStream = new VideoStreamDescription();
        highQualityStream.resolution = new Pair<Integer, Integer>(180, 320);
        highQualityStream.frameRate = streams[0].frameRate;
        highQualityStream.maxKbps = 150;
        // E.g. slot 0 at 30 fps gives slot 1 200 kbps, and at 15 fps it gets 150 kbps.
        if (highQualityStream.frameRate == 30)
            highQualityStream.maxKbps = 200;
        highQualityStream.scaleMode = VideoStreamDescription.ScaleMode.Auto;
        streams[1] = highQualityStream;
    }

    /**
     * Reads item as [{"comparator": op}, {"param": n}] and tests spec op n. A missing object or
     * key throws JSONException, which is logged and treated as a failure; an unknown operator also
     * fails.
     */
    private boolean validateItem(JSONArray item, int spec) {
        JSONObject comparator;
        JSONObject param;

        try {
            comparator = item.getJSONObject(0);
            param = item.getJSONObject(1);
            String s_comparator = comparator.getString("comparator");
            int s_param = param.getInt("param");

            LogUtil.d(TAG, "comparator:" + s_comparator + ", param:" + s_param + ", spec:" + spec);
            if ((s_comparator.equals(">") && spec > s_param) ||
                    (s_comparator.equals(">=") && spec >= s_param) ||
                    (s_comparator.equals("==") && spec == s_param) ||
                    (s_comparator.equals("<=") && spec <= s_param) ||
                    (s_comparator.equals("<") && spec < s_param)) {
                return true;
            }
        } catch (JSONException e) {
            LogUtil.d(TAG, "ValidateItem exception");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * ANDs the rules for mem_size, cpu_cores and cpu_frequency, with memory in thousands of kB and
     * frequency in MHz. Absent keys are skipped, so {} passes and any other key is ignored.
     */
    private boolean checkConditions(JSONObject conditions) {
        boolean ret = true;

        LogUtil.d(TAG, "current conditions:" + conditions);

        try {
            if (conditions.has("mem_size")) {
                // The non-short-circuit & still evaluates and logs every present rule after one
                // has failed.
                ret = ret & validateItem(conditions.getJSONArray("mem_size"), memSize / 1000);
            }

            if (conditions.has("cpu_cores")) {
                ret = ret & validateItem(conditions.getJSONArray("cpu_cores"), cpuCores);
            }

            if (conditions.has("cpu_frequency")) {
                ret = ret & validateItem(conditions.getJSONArray("cpu_frequency"), maxCpuFrequency);
            }
        } catch (JSONException e) {
            LogUtil.d(TAG, "CheckConditions exception");
            e.printStackTrace();
            return false;
        }

        return ret;
    }

    /**
     * Only "30" is tried: the first entry under it that passes checkConditions gives 30 fps at 600
     * kbps. Anything else, including a table without that key, falls back to 15 fps at 400 kbps.
     * E.g. with the built-in table, 8 cores, 2208 MHz and memory 7862 pass all three rules and
     * give 30.
     */
    private VideoStreamDescription computeStreamDescription() {
        VideoStreamDescription desc = new VideoStreamDescription();
        desc.resolution = new Pair<Integer, Integer>(360, 640);
        desc.scaleMode = VideoStreamDescription.ScaleMode.Auto;

        String[] fps = { "30" };
        String final_fps = "15";

        LogUtil.d(TAG, "current config_object:" + configTable);

        for (String tmp : fps) {
            try {
                if (configTable.has(tmp)) {
                    JSONArray cur_fps_array = configTable.getJSONArray(tmp);

                    for (int i = 0; i < cur_fps_array.length(); ++i) {
                        JSONObject conditions = cur_fps_array.getJSONObject(i);
                        if (checkConditions(conditions)) {
                            final_fps = tmp;
                            break;
                        }
                    }
                }

                // Leaves the loop once a candidate has matched, so the order of the fps array
                // decides precedence.
                if (final_fps.equals(tmp)) {
                    break;
                }
            } catch (JSONException e) {
                LogUtil.d(TAG, "check conditions exception");
                e.printStackTrace();
            }
        }

        LogUtil.d(TAG, "final_fps:" + final_fps);

        if (final_fps.equals("30")) {
            desc.frameRate = 30;
            desc.maxKbps = 600;
        } else {
            desc.frameRate = 15;
            desc.maxKbps = 400;
        }

        return desc;
    }

    /**
     * Scans keys ending in -fps-share in the order keys() yields them, and returns the number
     * before the suffix for the first entry whose rules all pass, or -1. E.g. "8-fps-share" gives
     * 8, while "x-fps-share" fails parseInt and is skipped.
     */
    private int matchShareFps(final JSONObject configTable) {
        final Iterator<String> keys = configTable.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            if (TextUtils.isEmpty(key) || !key.endsWith("-fps-share"))
                continue;
            int minFrameRate;
            try {
                minFrameRate = Integer.parseInt(key.replace("-fps-share", "").trim());
            } catch (Exception e) {
                continue;
            }
            // optJSONArray gives null when the value isn't an array, and that key is skipped.
            final JSONArray shareConfigs = configTable.optJSONArray(key);
            if (null == shareConfigs)
                continue;

            for (int i = 0; i < shareConfigs.length(); ++i) {
                final List<ShareConfigCondition> els = new ArrayList<>();
                final JSONObject cond = shareConfigs.optJSONObject(i);
                if (null != cond) {
                    Iterator<String> iel = cond.keys();
                    while (iel.hasNext()) {
                        String ek = iel.next();
                        String ec = "";
                        int ev = 0;
                        JSONArray el = cond.optJSONArray(ek);
                        // A rule with fewer than two elements leaves the operator empty and is
                        // dropped, as is one whose first element is empty; a non-numeric threshold
                        // reads as 0 through optInt.
                        if (null != el && el.length() >= 2) {
                            ec = el.optString(0);
                            ev = el.optInt(1);
                        }
                        if (TextUtils.isEmpty(ek) || TextUtils.isEmpty(ec)) {
                            continue;
                        }
                        els.add(new ShareConfigCondition(ek, ec, ev));
                    }
                }

                // An entry whose rules were all dropped, or an empty object, keeps match true and
                // is accepted.
                boolean match = true;
                for (final ShareConfigCondition el : els) {
                    // Rules may name mem_size, cpu_cores or cpu_freq; any other key, such as
                    // hyper_times, makes the entry fail. With the built-in table, 4 cores and
                    // memory 4200 match the first 8-fps-share entry, while 2 cores fail both
                    // entries under that key.
                    if ("mem_size".equals(el.key)) {
                        match = match & el.matches(memSize / 1000);
                    } else if ("cpu_cores".equals(el.key)) {
                        match = match & el.matches(cpuCores);
                    } else if ("cpu_freq".equals(el.key)) {
                        match = match & el.matches(maxCpuFrequency);
                    } else {
                        match = false;
                    }
                    if (!match) {
                        break;
                    }
                }

                if (match) {
                    LogUtil.d(TAG, "find the share fps from match condition, fps = " + minFrameRate);
                    return minFrameRate;
                }
            }
        }

        return -1;
    }

    /**
     * Writes under key_share_frame_rate_default when def is true and under key_share_frame_rate
     * otherwise; without a context from ContextManager it writes nothing.
     */
    static public void saveShareFrameRate(boolean def, int max) {
        Context ctx = ContextManager.getInstance().getContext();
        if (ctx != null) {
            final RtcPreferences pref = RtcPreferences.getInstance(ctx);
            if (def) {
                synchronized ("key_share_frame_rate_default") {
                    pref.putInt("key_share_frame_rate_default", max);
                }
            } else {
                synchronized ("key_share_frame_rate") {
                    pref.putInt("key_share_frame_rate", max);
                }
            }
        }
    }

    /**
     * Prefers the rate saved by updateConfig, then the one saved from the built-in table, then 5;
     * it also returns 5 when ContextManager has no context.
     */
    static public int getShareFrameRate() {

        int maxShareFps = 5;
        Context ctx = ContextManager.getInstance().getContext();
        if (ctx != null) {
            RtcPreferences pref = RtcPreferences.getInstance(ctx);
            synchronized ("key_share_frame_rate") {
                if (pref.contains("key_share_frame_rate")) {
                    return pref.getInt("key_share_frame_rate", 5);
                }
            }
            synchronized ("key_share_frame_rate_default") {
                if (pref.contains("key_share_frame_rate_default")) {
                    return pref.getInt("key_share_frame_rate_default", 5);
                }
            }
        }

        return maxShareFps;
    }

    /**
     * Returns null when ContextManager holds no context; the CPU getters then skip their caches
     * and read the system every time.
     */
    RtcPreferences getPreferences() {
        Context ctx = ContextManager.getInstance().getContext();
        if (ctx != null) {
            return RtcPreferences.getInstance(ctx);
        }

        return null;
    }
}
