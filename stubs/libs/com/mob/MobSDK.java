/*
 * Stand-in for MobSDK (com.mob:MobSDK), which no registry here serves and which needs Mob's
 * servers: its set-up, which has nothing to set up here (see cn.sharesdk.framework.Platform).
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
