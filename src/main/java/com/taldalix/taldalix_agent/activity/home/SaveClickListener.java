/*
 * Handles the save button on the WeChat detail screen: it asks for storage permission, then
 * captures the QR image from the activity and writes it to a new file through the activity's
 * saveBitmap, reporting the outcome with a toast.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.utils.FileManager;
import com.taldalix.taldalix_agent.utils.PermissionRequester;

import java.io.File;

class SaveClickListener implements View.OnClickListener {
    /**
     * Gives access to the context, the lifecycle binding and the capture and save methods used in
     * onClick.
     */
    final MerWxDetailActivity activity;

    SaveClickListener(MerWxDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The permission result is bound to the activity's lifecycle, so it is tied to that
        // screen.
        PermissionRequester.requestStoragePermission(activity.context)
                .compose(activity.bindToLifecycle())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Bitmap bitmap = activity.captureQrBitmap();
                        File cachDir = FileManager.getCacheDir(activity.context);
                        // A millisecond timestamp keeps file names distinct between saves.
                        File cacheFile = new File(cachDir, System.currentTimeMillis() + ".jpg");
                        // The file is created first because saveBitmap refuses a destination that
                        // does not exist.
                        FileUtils.createOrExistsFile(cacheFile);
                        if (activity.saveBitmap(bitmap, cacheFile)) {
                            ToastUtils.showShort("保存成功");
                        } else {
                            ToastUtils.showShort("保存失败,请重试");
                        }
                    } else {
                        ToastUtils.showShort("请在设置页面开启app存储权限");
                    }
                });
    }

}
