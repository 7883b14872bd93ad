/*
 * Binds the key-18 confirm dialog: cancel only dismisses it, while OK dismisses it and sends the
 * held selection to the presenter's rejectDevices.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.view.View;

import com.kongzue.dialog.v3.CustomDialog;
import com.taldalix.taldalix_agent.R;

import java.util.List;

class ConfirmDialogBinder implements CustomDialog.OnBindView {
    /**
     * The panel's own list as passed in, held without copying.
     */
    final List selected;
    final ActSelDevice device;

    ConfirmDialogBinder(ActSelDevice device, List list) {
        this.device = device;
        this.selected = list;
    }

    @Override
    public void onBind(CustomDialog dialog, View rootView) {
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.doDismiss());
        rootView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dialog.doDismiss();
            device.getP().rejectDevices(selected);
        });
    }
}
