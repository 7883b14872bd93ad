/*
 * Reports a finished H5 flow to the platform, then closes DeepLinkActivity whatever the outcome.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;

import com.taldalix.taldalix_agent.activity.DeepLinkActivity;
import com.taldalix.taldalix_agent.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeepLinkPresenter extends XPresent<DeepLinkActivity> {

    /**
     * Sends mid, memo and sign with the fixed platform value "android" and the current time in
     * milliseconds as a string; the call runs on an IO thread, and both callbacks close the
     * activity on the main thread.
     */
    public void notifyH5Success(String mid, String memo, String sign) {
        Api.getApiService().h5Suc(mid, memo, "android", 
                String.valueOf(System.currentTimeMillis()), sign)
                .compose(getV().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Regardless of success or failure, close the Activity
                    getV().closeActivity();
                }, throwable -> {
                    // Regardless of success or failure, close the Activity
                    getV().closeActivity();
                });
    }
}
