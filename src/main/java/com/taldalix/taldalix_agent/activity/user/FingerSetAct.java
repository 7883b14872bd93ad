/*
 * Fingerprint setup screen that prompts right away on open and offers a skip straight to MainAct.
 * initData generates the key and builds the cipher once. Later taps on the icon or title reuse
 * that stored cipher instead of regenerating it. If the first cipher could not be created, every
 * later tap shows the not-supported toast instead of a dialog. Dialog results only produce a
 * success or failure toast; nothing here navigates after a successful scan.
 */
package com.taldalix.taldalix_agent.activity.user;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.MainAct;
import com.taldalix.taldalix_agent.persenter.DefaultPresenter;
import com.taldalix.taldalix_agent.utils.FingerprintUtils;
import com.taldalix.taldalix_agent.view.FingerDialogFragment;

import javax.crypto.Cipher;

import router.ActivityJumper;

public class FingerSetAct extends XActivity<DefaultPresenter> {
    private View skipView;
    private View iconView;
    private View titleView;

    /**
     * Set only in verifyFingerprint during initData; the tap handler reads it but never rebuilds
     * it.
     */
    private Cipher cipher;

    @Override
    public void bindUI(View rootView) {
        skipView = rootView.findViewById(R.id.tv_skip_finger);
        iconView = rootView.findViewById(R.id.iv_finger_icon);
        titleView = rootView.findViewById(R.id.tv_finger_title);

        // The three views share one onClick that dispatches on the view id.
        skipView.setOnClickListener(v -> onClick(v));
        iconView.setOnClickListener(v -> onClick(v));
        titleView.setOnClickListener(v -> onClick(v));
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip_finger:
                // Skipping opens MainAct and pops this screen, so Back does not return to setup.
                ActivityJumper.newIntent(this)
                        .to(MainAct.class)
                        .launch();
                ActivityJumper.pop(this);
                break;
            case R.id.iv_finger_icon:
            case R.id.tv_finger_title:
                // Both conditions must hold for the dialog to open. Example: the device supports
                // fingerprints but createCipher returned null at startup, so cipher stays null and
                // a tap shows the not-supported toast even on capable hardware.
                if (FingerprintUtils.supportFingerprint(this) && cipher != null) {
                    showFingerprintDialog(cipher);
                } else {
                    ToastUtils.showShort("该版本不支持指纹登录");
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        verifyFingerprint();
    }

    private void verifyFingerprint() {
        if (FingerprintUtils.supportFingerprint(this)) {
            // This is the only place the key is generated, so it happens once per initData and not
            // on each retry.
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
        fingerDialogFragment.show(getSupportFragmentManager(), "fingerprint");
        // The listener only shows a toast; the screen stays open after success or failure.
        fingerDialogFragment.setOnFingerprintListener(isSuccess -> {
            if (isSuccess) {
                ToastUtils.showShort("指纹解锁成功！");
            } else {
                ToastUtils.showShort("指纹解锁失败！");
            }
        });
    }

    @Override
    public DefaultPresenter newP() {
        return new DefaultPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_set;
    }
}
