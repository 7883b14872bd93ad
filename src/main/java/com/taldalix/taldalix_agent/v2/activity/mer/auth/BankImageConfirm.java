/*
 * Holds a fragment and an uploaded image path so that tapping the dialog's confirm button makes
 * the fragment's presenter run bank card recognition on that image.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class BankImageConfirm implements OnDialogButtonClickListener {
    final FraPrivateAccount account;
    final String imagePath;
    BankImageConfirm(FraPrivateAccount account, String imagePath) {
        this.account = account;
        this.imagePath = imagePath;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        account.getP().identifyBankCard(imagePath);
        return false;
    }
}
