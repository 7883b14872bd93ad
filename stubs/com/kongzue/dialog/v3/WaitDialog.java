// Stand-in for kongzue DialogV3: a modal "loading" dialog (an android ProgressDialog) with a message. Showing it again
// on the same activity while one is up changes the message of the one on screen. TipDialog.dismiss() closes it.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;

public class WaitDialog extends TipDialog {

    private CharSequence message;

    protected WaitDialog(AppCompatActivity context) {
        super(context);
    }

    public static WaitDialog show(AppCompatActivity context, CharSequence message) {
        TipDialog last = last();
        if (last instanceof WaitDialog && last.getContext() == context && last.isShow()) {
            WaitDialog waitDialog = (WaitDialog) last;
            waitDialog.message = message;
            ((ProgressDialog) waitDialog.getDialog()).setMessage(message);
            return waitDialog;
        }
        WaitDialog waitDialog = new WaitDialog(context);
        waitDialog.message = message;
        waitDialog.showDialog();
        return waitDialog;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog createDialog() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    public WaitDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public WaitDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
