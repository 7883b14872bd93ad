/*
 * Shows a drawable resource passed in the "srcInt" extra. The screen also requires a non-empty
 * "title" extra, and if either extra is missing it shows a toast and closes.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class ImageActivity extends XActivity {
    ImageView imageView;
    SimpleActionBar actionBar;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void bindUI(View rootView) {
        imageView = rootView.findViewById(R.id.iv);
        actionBar = rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        String title = getIntent().getStringExtra("title");
        // 0 is the default because Android never assigns 0 as a valid resource id.
        int resId = getIntent().getIntExtra("srcInt",0);

        // The title is only checked here and is never displayed by this screen.
        if (TextUtils.isEmpty(title) || resId==0){
            ToastUtils.showShort("数据不全");
            finish();
            return;
        }

        // srcInt must be a drawable resource id, because setImageResource loads it directly.
        imageView.setImageResource(resId);
    }
}
