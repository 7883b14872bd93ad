/*
 * Runnable that explains a denied album permission in a dialog; BaseUploadFragment.takeAlbumPhoto
 * posts it with runOnUiThread because the dialog must be shown on the UI thread.
 */
package com.taldalix.taldalix_agent.activity.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class AlbumPermissionTip implements Runnable {
    final BaseUploadFragment fragment;

    AlbumPermissionTip(BaseUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageDialog.show((AppCompatActivity) fragment.context
                , "提示", "您未开启相册权限，请允许示例应用使用相册权限。您可以通过系统“设置”中开启权限", "去开启", "取消").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // The confirm button sends the user to the settings screen through the fragment so
                // the permission can be granted there.
                fragment.toSettingAct();
                return false;
            }
        }).setCancelButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();

                // Cancelling also finishes the host activity, leaving the upload screen entirely.
                fragment.context.finish();
                return false;
            }
        });
    }
}
