// Stand-in for kongzue DialogV3: base of the dialogs. It shows a real android dialog on the given activity, applies
// the cancelable flag, reports the dismissal to the OnDismissListener and closes the dialog on doDismiss().
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class BaseDialog {

    protected AppCompatActivity context;
    protected Dialog dialog;
    protected boolean cancelable = true;
    protected OnDismissListener onDismissListener;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** Builds the android dialog; called once, by showDialog(). */
    protected abstract Dialog createDialog();

    /** Called after the android dialog is on screen. */
    protected void onShown() {
    }

    /** Called when the android dialog is gone, before the OnDismissListener. */
    protected void onDismissed() {
    }

    protected void showDialog() {
        dialog = createDialog();
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onDismissed();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        dialog.show();
        onShown();
    }

    protected void applyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public AppCompatActivity getContext() {
        return context;
    }
}
