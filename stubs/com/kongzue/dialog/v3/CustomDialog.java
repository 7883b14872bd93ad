// Stand-in for kongzue DialogV3: a dialog showing the given layout. The inflated view is handed to OnBindView before
// the dialog shows, so the caller wires its buttons (and closes it with doDismiss()).
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Unlike DialogV3, which shows the inflated layout as the whole dialog, this stub sets it as the
 * view of a stock AlertDialog, so the alert's own frame surrounds it.
 */
public class CustomDialog extends BaseDialog {

    private int layoutResId;
    private OnBindView onBindView;
    private View customView;

    protected CustomDialog(AppCompatActivity context) {
        super(context);
    }

    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.layoutResId = layoutResId;
        customDialog.onBindView = onBindView;
        customDialog.showDialog();
        return customDialog;
    }

    @Override
    protected Dialog createDialog() {
        customView = LayoutInflater.from(context).inflate(layoutResId, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(customView).create();
        if (onBindView != null) {
            onBindView.onBind(this, customView);
        }
        return alertDialog;
    }

    public View getCustomView() {
        return customView;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CustomDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }
}
