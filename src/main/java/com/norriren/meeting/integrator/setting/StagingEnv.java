/*
 * Environment with no login path until one is set; its type code follows EnvUtils.isLarkEnv, which
 * is evaluated on each call.
 */
package com.norriren.meeting.integrator.setting;

import com.norriren.meeting.integrator.util.EnvUtils;

public class StagingEnv extends AbstractEnv {
    @Override
    public int getEnvType() {
        // 6: oversea staging, 3: staging
        return EnvUtils.isLarkEnv() ? 6 : 3;
    }

    protected StagingEnv() {
        super(null);
    }
}
