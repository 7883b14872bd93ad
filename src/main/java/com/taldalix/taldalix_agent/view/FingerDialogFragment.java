/*
 * Runs one fingerprint authentication while the dialog is in the foreground and reports the
 * outcome through the listener. setCipher and setOnFingerprintListener must be called before the
 * dialog resumes, because onResume wraps the cipher in a CryptoObject and starts authentication
 * with a fresh CancellationSignal, which onPause cancels. Both success and error go through
 * notifyResult, which informs the listener and dismisses the dialog.
 */
package com.taldalix.taldalix_agent.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DialogFragment;

import javax.crypto.Cipher;

/**
 * 指纹验证对话框：用 cipher 发起指纹认证，结果通过 OnFingerprintListener 返回
 */
public class FingerDialogFragment extends DialogFragment {

    private Cipher cipher;
    private OnFingerprintListener listener;
    private CancellationSignal cancellationSignal;

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    public void setOnFingerprintListener(OnFingerprintListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("指纹验证")
                .setMessage("请按压指纹感应区")
                .setNegativeButton("取消", (dialog, which) -> dismiss())
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new signal is made on every resume, because a cancelled signal stays cancelled and
        // cannot start a new authentication.
        cancellationSignal = new CancellationSignal();
        // Only success and error are overridden, so a finger that does not match leaves the dialog
        // waiting for another try.
        FingerprintManagerCompat.from(requireContext()).authenticate(new FingerprintManagerCompat.CryptoObject(cipher),
                0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        notifyResult(true);
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        notifyResult(false);
                    }
                }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    private void notifyResult(boolean success) {
        if (listener != null) {
            listener.onFingerprint(success);
        }
        // Uses the state-loss variant because the callback can arrive after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    public interface OnFingerprintListener {
        void onFingerprint(boolean isSuccess);
    }
}
