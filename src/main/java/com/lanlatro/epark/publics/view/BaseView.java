/*
 * Lists the screen operations that presenters and network subscribers call: short messages, a
 * loading indicator, and confirm or tip dialogs. BaseSubscriber reports failures through
 * showMessage, and RxUtils pairs showLoading with hideLoading.
 */
package com.lanlatro.epark.publics.view;

import com.lanlatro.epark.publics.helper.DialogHelper.ConfirmDialogListener;

/**
 * What presenters and subscribers use of a screen
 */
public interface BaseView {

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    /**
     * A null listener leaves that button with no action besides closing the dialog.
     */
    void showConfirmDialog(String message, ConfirmDialogListener confirmListener, ConfirmDialogListener cancelListener,
                           boolean cancelable, String confirmText, String cancelText);

    void showTipDialog(String message, String title, ConfirmDialogListener listener, boolean cancelable);
}
