/*
 * Environment with type code 4 and no login path until one is set.
 */
package com.norriren.meeting.integrator.setting;

public class PreReleaseEnv extends AbstractEnv {
    @Override
    public int getEnvType() {
        return 4;
    }

    protected PreReleaseEnv() {
        super(null);
    }
}
