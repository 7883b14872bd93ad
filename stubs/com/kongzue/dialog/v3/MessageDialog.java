// Stand-in for kongzue DialogV3: a message dialog (an android AlertDialog) with title, message, an ok button and
// an optional cancel button. A button click calls its OnDialogButtonClickListener and closes the dialog unless
// the listener returns true. A custom view is shown under the message.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

/**
 * Unlike DialogV3, which draws its message dialogs in the style chosen in its dialog settings,
 * this stub always shows a stock AlertDialog and follows no style setting.
 */
public class MessageDialog extends BaseDialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence okButton = "确定";
    private CharSequence cancelButton;
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;
    private TextInfo buttonPositiveTextInfo;
    private TextInfo messageTextInfo;
    private FrameLayout customViewLayout;

    protected MessageDialog(AppCompatActivity context) {
        super(context);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message) {
        return show(context, title, message, null, null);
    }

    public static MessageDialog show(AppCompatActivity context, int titleResId, int messageResId) {
        return show(context, context.getString(titleResId), context.getString(messageResId));
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message, CharSequence okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message, CharSequence okButton, CharSequence cancelButton) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.title = title;
        messageDialog.message = message;
        if (okButton != null) {
            messageDialog.okButton = okButton;
        }
        messageDialog.cancelButton = cancelButton;
        messageDialog.showDialog();
        return messageDialog;
    }

    @Override
    protected Dialog createDialog() {
        customViewLayout = new FrameLayout(context);
        // Both buttons are created; refreshView() hides the one without text.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(customViewLayout)
                .setPositiveButton(" ", null)
                .setNegativeButton(" ", null)
                .create();
    }

    @Override
    protected void onShown() {
        AlertDialog alertDialog = (AlertDialog) dialog;
        bindButton(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), true);
        bindButton(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), false);
        refreshView();
    }

    private void bindButton(Button button, final boolean ok) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDialogButtonClickListener listener = ok ? onOkButtonClickListener : onCancelButtonClickListener;
                if (listener == null || !listener.onClick(MessageDialog.this, v)) {
                    doDismiss();
                }
            }
        });
    }

    private void refreshView() {
        if (dialog == null) {
            return;
        }
        AlertDialog alertDialog = (AlertDialog) dialog;
        showButton(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), okButton);
        showButton(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelButton);
        if (buttonPositiveTextInfo != null) {
            buttonPositiveTextInfo.applyTo(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        if (messageTextInfo != null) {
            messageTextInfo.applyTo((TextView) alertDialog.findViewById(android.R.id.message));
        }
    }

    private static void showButton(Button button, CharSequence text) {
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    public MessageDialog setCancelButton(OnDialogButtonClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
        return this;
    }

    public MessageDialog setButtonPositiveTextInfo(TextInfo buttonPositiveTextInfo) {
        this.buttonPositiveTextInfo = buttonPositiveTextInfo;
        refreshView();
        return this;
    }

    public MessageDialog setMessageTextInfo(TextInfo messageTextInfo) {
        this.messageTextInfo = messageTextInfo;
        refreshView();
        return this;
    }

    /** Shows the view under the message. */
    public MessageDialog setCustomView(View view) {
        customViewLayout.removeAllViews();
        if (view != null) {
            customViewLayout.addView(view);
        }
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public MessageDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
