package com.norriren.meeting.integrator.app;

/**
 * The build flavour of this app: which region it serves and which kind of build it is. Each flag
 * is fixed for the life of the process; the domestic, release, non-store build is the default.
 */
public class Env {
    private static boolean oversea = false;
    private static boolean debug = false;
    private static boolean googlePlay = false;
    private static boolean preRelease = false;

    private Env() {
    }

    public static boolean isOversea() {
        return oversea;
    }

    public static boolean isOverseas() {
        return isOversea();
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Store builds are only made for the oversea region.
     */
    public static boolean isGooglePlay() {
        return oversea && googlePlay;
    }

    public static boolean isPreRelease() {
        return preRelease;
    }
}
