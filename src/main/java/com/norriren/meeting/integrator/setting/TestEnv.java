/*
 * Environment with type code 2 and no login path until one is set.
 */
package com.norriren.meeting.integrator.setting;

public class TestEnv extends AbstractEnv {

    @Override
    public int getEnvType() {
        return 2;
    }

    protected TestEnv() {
        super(null);
    }
}
