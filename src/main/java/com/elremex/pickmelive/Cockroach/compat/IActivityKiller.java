/*
 * Declares four methods, each given an android.os.Message, for finishing an activity at one
 * lifecycle stage.
 */
package com.elremex.pickmelive.Cockroach.compat;

import android.os.Message;

public interface IActivityKiller {

    void finishLaunchActivity(Message msg);
    void finishResumeActivity(Message msg);
    void finishPauseActivity(Message msg);
    void finishStopActivity(Message msg);
}
