/*
 * Handles the confirm button of the bank-card recognition dialog: pressing it passes the stored
 * image path to the fragment's presenter for card recognition, then returns false from onClick.
 */
package com.taldalix.taldalix_agent.fragment;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

class ImageConfirmListener implements OnDialogButtonClickListener {
    final PrivateAccountFragment fragment;
    final String imagePath;
    ImageConfirmListener(PrivateAccountFragment fragment, String imagePath) {
        this.fragment =fragment;

        this.imagePath = imagePath;
    }
    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        fragment.getP().identifyBank(imagePath);
        return false;
    }
}
