/*
 * Builds and shows platform AlertDialogs on the given activity and returns them so callers can
 * dismiss them. Button clicks go through listen, which wraps an optional ConfirmDialogListener.
 * The dialog closes on any button press, whether or not a listener was given.
 */
package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 确认框与提示框
 */
public class DialogHelper {

    public interface ConfirmDialogListener {
        void onConfirm();
    }

    public static AlertDialog showConfirmDialog(Activity activity, String message, ConfirmDialogListener confirmListener,
                                                ConfirmDialogListener cancelListener, boolean cancelable,
                                                String confirmText, String cancelText) {
        // Confirm is the positive button and cancel the negative one, each with its own listener.
        // cancelListener runs only for the cancel button, not on back-press or a touch outside the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, listen(confirmListener))
                .setNegativeButton(cancelText, listen(cancelListener))
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showTipDialog(Activity activity, String message, String title,
                                            ConfirmDialogListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("我知道了", listen(listener));
        // Without a title only the message shows, and an empty string counts as no title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    private static DialogInterface.OnClickListener listen(final ConfirmDialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener makes the button just close the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        };
    }
}
