/*
 * Phone fingerprint prompt that starts as soon as the screen opens and can be retried by tapping
 * the icon or the title, with a link back to password login. verifyFingerprint checks device
 * support, generates a key, builds a cipher and hands it to FingerDialogFragment. The dialog
 * reports a single success or failure flag, which this screen only turns into a toast. Every
 * attempt regenerates the key and replaces the stored cipher.
 */
package com.taldalix.taldalix_agent.activity.user;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.persenter.PlaceholderPresenter;
import com.taldalix.taldalix_agent.utils.FingerprintUtils;
import com.taldalix.taldalix_agent.view.FingerDialogFragment;

import javax.crypto.Cipher;

import router.ActivityJumper;

public class FingerLoginAct extends XActivity<PlaceholderPresenter> {
    private View iconView;
    private View titleView;
    private View switchLoginView;

    /**
     * Holds the cipher from the latest attempt; it is null when createCipher returned null, and in
     * that case no dialog is shown.
     */
    private Cipher cipher;

    @Override
    public void bindUI(View rootView) {
        iconView = rootView.findViewById(R.id.iv_finger_icon);
        titleView = rootView.findViewById(R.id.tv_finger_title);
        switchLoginView = rootView.findViewById(R.id.tv_switch_login);

        // All three listeners go to one onClick that switches on the view id, so a new clickable
        // view needs both a listener here and a case there.
        iconView.setOnClickListener(v -> onClick(v));
        titleView.setOnClickListener(v -> onClick(v));
        switchLoginView.setOnClickListener(v -> onClick(v));
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finger_icon:
            case R.id.tv_finger_title:
                verifyFingerprint();
                break;
            case R.id.tv_switch_login:
                // Opens password login first, then pops this screen, so the user lands on LoginAct
                // instead of returning to the fingerprint prompt.
                ActivityJumper.newIntent(this)
                        .to(LoginAct.class)
                        .launch();
                ActivityJumper.pop(this);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The prompt appears on open without any tap, using the same path as the icon and title
        // taps.
        verifyFingerprint();
    }

    private void verifyFingerprint() {
        if (FingerprintUtils.supportFingerprint(this)) {
            // The key is regenerated before every cipher is created, so each attempt works from a
            // fresh key. A null cipher skips the dialog with no toast, so the user sees nothing.
            FingerprintUtils.generateKey();
            cipher = FingerprintUtils.createCipher();
            if (cipher != null) {
                showFingerprintDialog(cipher);
            }
        } else {
            ToastUtils.showShort("该版本不支持指纹登录");
        }
    }

    private void showFingerprintDialog(Cipher cipher) {
        FingerDialogFragment fingerDialogFragment = new FingerDialogFragment();
        fingerDialogFragment.setCipher(cipher);
        // The listener is attached after show(). This works because show() commits the fragment
        // transaction asynchronously, so the dialog cannot report a result before the listener is
        // set.
        fingerDialogFragment.show(getSupportFragmentManager(), "fingerprint");
        fingerDialogFragment.setOnFingerprintListener(isSuccess -> {
            if (isSuccess) {
                ToastUtils.showShort("指纹解锁成功！");
            } else {
                ToastUtils.showShort("指纹解锁失败！");
            }
        });
    }

    @Override
    public PlaceholderPresenter newP() {
        return new PlaceholderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_login;
    }
}
