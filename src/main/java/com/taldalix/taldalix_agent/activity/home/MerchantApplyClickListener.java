/*
 * Handles the OK button of the D0 application prompt that SelectMerAct shows for a tapped
 * merchant. It puts that merchant's id under merchantId and KEY_TYPE 0 into a Bundle, then starts
 * MerchantApplyD0Activity for result 10001. SelectMerAct refreshes its list afterwards, whatever
 * the result.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.taldalix.taldalix_agent.model.MerchantBean;

class MerchantApplyClickListener implements OnDialogButtonClickListener {
    final SelectMerAct activity;
    final MerchantBean merchant;

    MerchantApplyClickListener(SelectMerAct activity, MerchantBean merchant) {
        this.activity = activity;
        this.merchant = merchant;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantId",merchant.getMerchantId());
        bundle.putInt("KEY_TYPE", 0);

        ActivityUtils.startActivityForResult(bundle,activity.context, MerchantApplyD0Activity.class,10001);
        return false;
    }
}
