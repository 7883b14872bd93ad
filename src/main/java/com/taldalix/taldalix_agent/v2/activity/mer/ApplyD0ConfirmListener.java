/*
 * Handles OK on the D0 confirmation dialog in ActSelectMer. It starts ActMerchantApplyD0 through
 * the activity's context with the chosen merchant's merchantId, KEY_TYPE 0 and request code 10001,
 * so ActSelectMer.onActivityResult refreshes the list on return.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.taldalix.taldalix_agent.modelv2.MerEntity;

class ApplyD0ConfirmListener implements OnDialogButtonClickListener{
    final ActSelectMer activity;
    /**
     * The merchant captured when the row was tapped; its id is read only when OK is pressed.
     */
    final MerEntity entity;
    ApplyD0ConfirmListener(ActSelectMer ActSelectMer, MerEntity entity) {
        this.activity = ActSelectMer;
        this.entity = entity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", entity.getMerchantId());
        bundle.putInt("KEY_TYPE", 0);
        ActivityUtils.startActivityForResult(bundle, activity.context, ActMerchantApplyD0.class, 10001);
        return false;
    }
}
