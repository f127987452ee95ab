/*
 * Maps a flag to the Activity class that should open for it. Only four flags have a target; null
 * and every other flag give null, so callers must check the result before building an intent.
 * Instances come through ControlRegistry, which may supply a subclass with more mappings.
 */
package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivity;

/**
 * 跳转对应
 */
public class IntentControls {

    public Class getActivityClass(String flag) {
        // target starts as null, so both the early return for a null flag and the default branch
        // hand back null without a separate assignment.
        Class target = null;
        if (flag == null) {
            return target;
        }
        switch (flag) {
            case "ITEM_MINE_PARK_RECORD":
                target = RefreshStopRecordingActivity.class;
                break;
            case "ITEM_MINE_ABOUT_US":
                target = AboutUsActivity.class;
                break;
            case "ITEM_HOME_PAYMENT_ARREARS":
                target = RefreshBackRecordingActivity.class;
                break;
            case "ITEM_HOME_PAYMENT_OTHERS":
                target = RefreshPayForOtherRecordingActivity.class;
                break;
            default:
                break;
        }
        return target;
    }
}
