/*
 * Starts MainActivity in two ways. prepareOpen starts it only when MainState.active is false.
 * openMainItem always brings it to the front and passes an item type under EXTRA_MAIN_ITEM.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlatro.epark.main.state.MainState;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

/**
 * 页面跳转
 */
public class ActivityNavigator {
    public static final String EXTRA_MAIN_ITEM = "main_item";

    /**
     * Opens the main screen first when none is alive, so Back from the screen opened next leads
     * there.
     */
    public static void prepareOpen(Context context) {
        if (!MainState.active) {
            Intent intent = new Intent(context, MainActivity.class);
            // A non-activity context, such as the application, has no task to start into, so
            // Android needs FLAG_ACTIVITY_NEW_TASK there.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Brings the main screen to the front for the given MainItemInfo item.
     */
    public static void openMainItem(Activity activity, int itemType) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes the screens above an existing MainActivity, and SINGLE_TOP hands the
        // intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_MAIN_ITEM, itemType);
        activity.startActivity(intent);
    }
}
