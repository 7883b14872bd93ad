// Stand-in for Android-PickerView: the common part of the pickers. It builds a bar (cancel, title, an optional
// long-term button, confirm) above a row of NumberPicker wheels, and shows it in a Dialog, or inside the ViewGroup
// given to setDecorView. Confirm calls returnData(), which reports the chosen value to the select listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected Context context;
    protected PickerOptions mPickerOptions;
    protected LinearLayout rootView;
    /** The row the subclasses put their wheels in. */
    protected ViewGroup wheelsLayout;
    protected TextView tvTitle;
    protected TextView btnSubmit;
    protected TextView btnCancel;
    protected TextView btnLongTerm;
    private Dialog mDialog;
    private boolean showing;
    private boolean keyBackCancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        ViewGroup wheelsParent = null;
        // This stub uses the custom layout whenever layoutRes is non-zero and looks for the id
        // timepicker for every picker; in the library the custom layout is inflated only when a
        // CustomListener is set, and the options picker looks for optionspicker.
        if (mPickerOptions.layoutRes != 0) {
            // A custom layout replaces the bar; the content of its ViewGroup with id "timepicker", if any, is
            // replaced by the wheels.
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, rootView, false);
            rootView.addView(custom);
            int holderId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View holder = holderId != 0 ? custom.findViewById(holderId) : null;
            if (holder instanceof ViewGroup) {
                wheelsParent = (ViewGroup) holder;
                wheelsParent.removeAllViews();
            }
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            btnCancel = barButton(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
            btnCancel.setOnClickListener(v -> {
                if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(v);
                }
                dismiss();
            });
            bar.addView(btnCancel);
            tvTitle = new TextView(context);
            tvTitle.setText(mPickerOptions.textContentTitle);
            tvTitle.setGravity(Gravity.CENTER);
            if (mPickerOptions.layoutListener != null) {
                tvTitle.setOnClickListener(v -> {
                    mPickerOptions.layoutListener.onClick(v);
                    dismiss();
                });
            }
            bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (mPickerOptions.textLongTerm != null) {
                btnLongTerm = barButton(mPickerOptions.textLongTerm, mPickerOptions.textColorConfirm);
                btnLongTerm.setOnClickListener(v -> {
                    if (mPickerOptions.longTermListener != null) {
                        mPickerOptions.longTermListener.onClick(v);
                    }
                    dismiss();
                });
                bar.addView(btnLongTerm);
            }
            btnSubmit = barButton(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
            btnSubmit.setOnClickListener(v -> {
                returnData(v);
                dismiss();
            });
            bar.addView(btnSubmit);
            rootView.addView(bar);
        }
        if (wheelsParent == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            rootView.addView(row);
            wheelsParent = row;
        }
        wheelsLayout = wheelsParent;
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Reports the value on the wheels to the select listener, as the confirm button does. */
    public void returnData() {
        returnData(btnSubmit);
    }

    protected abstract void returnData(View clickView);

    public void show() {
        // isDialog is never read here, so a Dialog is used whenever decorView is null; in the
        // library isDialog picks the Dialog, and an unset decorView falls back to the activity's
        // window decor view.
        if (mPickerOptions.decorView != null) {
            if (rootView.getParent() == null) {
                mPickerOptions.decorView.addView(rootView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            rootView.setVisibility(View.VISIBLE);
        } else {
            if (mDialog == null) {
                mDialog = new Dialog(context);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(rootView);
                mDialog.setOnDismissListener(dialog -> showing = false);
            }
            mDialog.setCancelable(keyBackCancelable);
            mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        showing = true;
    }

    public void show(boolean withAnim) {
        show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mPickerOptions.decorView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public boolean isShowing() {
        // This stub returns the flag in Dialog mode too; the library's isShowing returns false
        // whenever the picker is a dialog.
        return showing;
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        // Only the Dialog honours this here; in decorView mode the library also sets a back-key
        // listener on the root view.
        keyBackCancelable = isCancelable;
        if (mDialog != null) {
            mDialog.setCancelable(isCancelable);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
