/*
 * Declares a settle-account screen that only inflates activity_settle_account and attaches an
 * EmptyPresenter; initData is empty, so no data is loaded and no view is populated.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.persenter.EmptyPresenter;

public class SettleAccountAct extends XActivity<EmptyPresenter> {

    @Override
    public EmptyPresenter newP() {
        return new EmptyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
