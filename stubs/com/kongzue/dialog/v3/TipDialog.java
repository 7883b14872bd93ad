// Stand-in for kongzue DialogV3: the tip/wait dialog family. TipDialog.dismiss() closes every wait dialog on screen.
package com.kongzue.dialog.v3;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class TipDialog extends BaseDialog {

    /** The tip dialogs on screen, in the order they were shown. */
    protected static final List<TipDialog> showing = new ArrayList<>();

    protected TipDialog(AppCompatActivity context) {
        super(context);
        this.cancelable = false;
    }

    @Override
    protected void onShown() {
        showing.add(this);
    }

    @Override
    protected void onDismissed() {
        showing.remove(this);
    }

    /** Closes every tip or wait dialog that is showing; those of a destroyed activity are gone already. */
    public static void dismiss() {
        for (TipDialog tipDialog : new ArrayList<>(showing)) {
            if (tipDialog.context.isDestroyed()) {
                showing.remove(tipDialog);
            } else {
                tipDialog.doDismiss();
            }
        }
    }

    protected static TipDialog last() {
        return showing.isEmpty() ? null : showing.get(showing.size() - 1);
    }

    protected Dialog getDialog() {
        return dialog;
    }
}
