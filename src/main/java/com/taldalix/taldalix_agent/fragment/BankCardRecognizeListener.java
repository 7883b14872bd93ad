/*
 * Dialog OK-button handler that hands one stored image path to the presenter of the given
 * PublicAccountFragment for bank-card identification through getP().identifyBank. The fragment
 * creates one after a settlement photo upload.
 */
package com.taldalix.taldalix_agent.fragment;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class BankCardRecognizeListener implements OnDialogButtonClickListener {

    private final PublicAccountFragment publicAccountFragment;
    private final String path;

    BankCardRecognizeListener(PublicAccountFragment publicAccountFragment, String path) {
        this.publicAccountFragment = publicAccountFragment;
        this.path = path;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
         publicAccountFragment.getP().identifyBank(path);
        return false;
    }
}
