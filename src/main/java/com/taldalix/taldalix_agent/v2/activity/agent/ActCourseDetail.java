/*
 * Shows one course passed in the launching intent and lets the user open its external link or its
 * attached file. bindUI finds the views and wires the two clicks, then initData reads the course
 * and fills the views, so both click handlers rely on info having been set there. The link opens
 * WebAct with the URL and the title. The file is opened from the cache directory when it is
 * already there; otherwise the presenter is asked to download it to that same path.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.modelv2.CoureseEntity;
import com.taldalix.taldalix_agent.utils.FileCacheUtils;
import com.taldalix.taldalix_agent.v2.presenter.CourseDownloadPresenter;

import java.io.File;

import per.goweii.actionbarex.SimpleActionBar;
import router.ActivityJumper;

/**
 * 课程详情：FraCourse 传入 "info"
 */
public class ActCourseDetail extends XActivity<CourseDownloadPresenter> {

    SimpleActionBar actionBar;
    TextView tvContent;
    TextView tvOutUrl;
    ImageView ivLogo;
    TextView tvFileName;
    LinearLayout llFile;

    private CoureseEntity.ListBean info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvOutUrl = rootView.findViewById(R.id.tv_out_url);
        ivLogo = rootView.findViewById(R.id.iv_logo);
        tvFileName = rootView.findViewById(R.id.tv_file_name);
        llFile = rootView.findViewById(R.id.ll_file);
        tvOutUrl.setOnClickListener(v -> outUrl());
        llFile.setOnClickListener(v -> onViewClicked());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(() -> finish());
        // The extra must be a serialized CoureseEntity.ListBean; the lines below and both click
        // handlers read this field.
        info = (CoureseEntity.ListBean) getIntent().getSerializableExtra("info");
        actionBar.getTitleTextView().setText(info.getMainTitle());
        tvContent.setText(info.getContent());
        tvOutUrl.setText(info.getOutUrl());
        // The link row is hidden when the link is null or empty, so outUrl can only be reached
        // when there is a URL to pass on.
        tvOutUrl.setVisibility(TextUtils.isEmpty(info.getOutUrl()) ? View.GONE : View.VISIBLE);
        tvFileName.setText(info.getFileName());
        // The file row follows the same rule: with no file name, neither the open path nor the
        // download path can be triggered.
        llFile.setVisibility(TextUtils.isEmpty(info.getFileName()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public CourseDownloadPresenter newP() {
        return new CourseDownloadPresenter();
    }

    //外链
    void outUrl() {
        ActivityJumper.with(this)
                .putString("url", info.getOutUrl())
                .putString("name", info.getMainTitle())
                .to(WebAct.class)
                .launch();
    }

    //课程文件：已下载则直接打开
    void onViewClicked() {
        // The cache path is keyed only by the file name, so two courses whose files have the same
        // name share one cached file.
        File file = new File(FileCacheUtils.getCacheDir(context), info.getFileName());
        if (file.exists()) {
            openCourseFile(file);
        } else {
            // The target File is handed over so that the download lands exactly where the next
            // click's exists() check looks.
            getP().downloadCourse(info.getId(), file);
        }
    }

    public void openCourseFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type comes from the file extension alone; an unknown extension yields null, and
        // the intent is then sent without a type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file));
        intent.setDataAndType(UriUtils.file2Uri(file), type);
        // Lets the receiving viewer read the URI built from the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ActivityUtils.startActivity(intent);
    }
}
