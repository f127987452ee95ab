/*
 * Shows a confirm dialog saying location permission is blocked. Confirming opens this app's system
 * details page, where permissions can be changed; cancelling just closes the dialog.
 */
package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被永久拒绝后的提示：去系统设置中开启
 */
public class PermissionHelper {

    public void showDeniedTip(final Activity activity) {
        DialogHelper.showConfirmDialog(activity, "定位权限已被禁止，请在系统设置中开启", new DialogHelper.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            }
        }, null, true, "去设置", "取消");
    }
}
