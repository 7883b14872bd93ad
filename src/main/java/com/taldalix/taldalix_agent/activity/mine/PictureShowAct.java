/*
 * Shows one image with a title. The intent extras give the title text under "name" and an image
 * resource id under "picture", which Glide loads into the image view with fit-center scaling.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class PictureShowAct extends XActivity {
    private SimpleActionBar actionBar;
    private ImageView pictureView;

    /**
     * fitCenter scales the picture to fit inside the view while keeping its aspect ratio.
     */
    private RequestOptions glideOptions = new RequestOptions().fitCenter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_show;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        pictureView = (ImageView) rootView.findViewById(R.id.iv_show_picture);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());
        Bundle extras = getIntent().getExtras();
        // With no extras at all, the title and the image stay as the layout sets them.
        if (extras != null) {
            String name = extras.getString("name");
            // getInt gives 0 when "picture" is absent.
            int picture = extras.getInt("picture");
            actionBar.getTitleTextView().setText(name);
            Glide.with(this).load(picture).apply(glideOptions).into(pictureView);
        }
    }
}
