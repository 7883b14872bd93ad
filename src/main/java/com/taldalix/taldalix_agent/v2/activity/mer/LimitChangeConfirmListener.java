/*
 * Handles OK on the limit change confirmation dialog in ActSelectMer. It starts ActLimitChange
 * through the activity's context with KEY_TYPE 0, the chosen merchant's merchantId and request
 * code 10001, so ActSelectMer.onActivityResult refreshes the list on return.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.taldalix.taldalix_agent.modelv2.MerEntity;

class LimitChangeConfirmListener implements OnDialogButtonClickListener{
    final ActSelectMer activity;
    /**
     * Held from the row tap; only its merchantId goes into the extras.
     */
    final MerEntity entity;
    LimitChangeConfirmListener(ActSelectMer activity, MerEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 0);
        bundle.putString("merchantId", entity.getMerchantId());
        ActivityUtils.startActivityForResult(bundle, activity.context,
                ActLimitChange.class, 10001);
        return false;
    }
}
