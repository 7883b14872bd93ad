/*
 * Shows one merchant's WeChat or Alipay sub-merchant number, audit status and authentication
 * status for the id passed from ActMerListWx. initData reads the type ("BUNDLE_KEY1") and the list
 * tab ("BUNDLE_KEY2") and requests the detail from MerWxDetailPresenter. showDetail fills the
 * views from a MerWxDetailBean. The tab then picks the extra panel: tab 0 shows a background
 * image, tab 1 shows the QR code if one exists plus the save button, and any other tab shows
 * neither. Saving asks for storage permission first and writes the QR image once it is granted.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.MerWxDetailBean;
import com.taldalix.taldalix_agent.utils.PermissionRequester;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.presenter.MerWxDetailPresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerWxDetail extends XActivity<MerWxDetailPresenter> {
    private SimpleActionBar actionBar;
    private TextView titleView;
    private TextView codeView;
    private TextView statusView;
    private TextView authStatusView;
    private TextView detailView;
    private Button saveButton;
    private FrameLayout qrContainer;
    private ImageView qrImage;
    private ImageView bgImage;

    /**
     * merType follows ActMerListWx's constants, and any value other than TYPE_WX is treated as
     * Alipay. authTab is the list's authState.
     */
    int merType;
    int authTab;

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        titleView = rootView.findViewById(R.id.tv_wx_title);
        codeView = rootView.findViewById(R.id.tv_wx_code);
        statusView = rootView.findViewById(R.id.tv_wx_status);
        authStatusView = rootView.findViewById(R.id.tv_wx_auth_status);
        detailView = rootView.findViewById(R.id.tv_wx_detail);
        saveButton = rootView.findViewById(R.id.btn_save);
        qrContainer = rootView.findViewById(R.id.fra_qr_code);
        qrImage = rootView.findViewById(R.id.iv_code);
        bgImage = rootView.findViewById(R.id.iv_bg);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        merType = getIntent().getIntExtra("BUNDLE_KEY1", ActMerListWx.TYPE_WX);
        authTab = getIntent().getIntExtra("BUNDLE_KEY2", 0);

        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        String merchantId = getIntent().getStringExtra("merchantId");
        String merName = getIntent().getStringExtra("MER_NAME_KEY");
        // With an empty or missing id nothing is requested and only a toast is shown, so the views
        // keep their layout defaults.
        if (!TextUtils.isEmpty(merchantId)) {
            actionBar.getTitleTextView().setText(merName);
            getP().loadMerchantWxDetail(merchantId, merType);
        } else ToastUtils.showShort("merid 为空，请重试");

        // Saves the QR code image once storage permission is granted. The button becomes visible
        // only through showDetail when authTab is 1.
        saveButton.setOnClickListener(v -> PermissionRequester.requestStoragePermission(context)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    // bindToLifecycle ties the permission subscription to this activity's
                    // lifecycle. A denial only shows a toast asking the user to enable storage in
                    // settings.
                    if (granted) {
                        ViewUtils.saveImage(context, qrImage);
                    } else {
                        ToastUtils.showShort("请在设置页面开启app存储权限");
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_wx_detail;
    }

    @Override
    public MerWxDetailPresenter newP() {
        return new MerWxDetailPresenter();
    }

    public void loadQrCode(String qrUrl) {
        // Glide loads the URL asynchronously into qrImage, with this activity as the lifecycle
        // owner. The save button later reads the image from this same view.
        Glide.with(this).load(qrUrl).into(qrImage);
    }


    public void showDetail(MerWxDetailBean dataBean) {
        if (merType == ActMerListWx.TYPE_WX) {
            titleView.setText("微信子商户号");
            codeView.setText(dataBean.getWechatId());//刷新微信商户号
            // The message replaces the layout text only when non-empty, so an empty message keeps
            // what detailView already shows.
            if (!TextUtils.isEmpty(dataBean.getWechatAutMsg())) detailView.setText(dataBean.getWechatAutMsg());

            // Text and colour come from the same state through BusinessConstants. The colour is a
            // resource id resolved with getResources.
            String auditText = BusinessConstants.getAuditStatusText(dataBean.getWechatApplyState());
            int auditColor = BusinessConstants.getAuditStatusColor(dataBean.getWechatApplyState());
            statusView.setText(auditText);
            statusView.setTextColor(getResources().getColor(auditColor));

            String statusText = BusinessConstants.getAuthStatusText(dataBean.getWechatAutState());
            int statusColor = BusinessConstants.getAuthStatusColor(dataBean.getWechatAutState());
            authStatusView.setText(statusText);
            authStatusView.setTextColor(getResources().getColor(statusColor));

            // For example, tab 0 with getChannelQrCodeType "1" shows auth_wx_lq, and any other
            // value, including null, shows auth_wx_wp.
            if (authTab == 0) {
                bgImage.setVisibility(View.VISIBLE);
                if (TextUtils.equals(dataBean.getChannelQrCodeType(), "1")) {
                    bgImage.setImageResource(R.mipmap.auth_wx_lq);
                } else bgImage.setImageResource(R.mipmap.auth_wx_wp);
            } else if (authTab == 1) {
                // With no QR URL the container keeps its layout visibility, but the save button is
                // still shown.
                if (!TextUtils.isEmpty(dataBean.getWechatQrCode())){
                    qrContainer.setVisibility(View.VISIBLE);
                    loadQrCode(dataBean.getWechatQrCode());
                }
                saveButton.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setText("支付宝子商户号");
            codeView.setText(dataBean.getAlipayId());
            if (!TextUtils.isEmpty(dataBean.getAlipayAutMsg())) detailView.setText(dataBean.getAlipayAutMsg());


            String auditText = BusinessConstants.getAuditStatusText(dataBean.getAlipayApplyState());
            int auditColor = BusinessConstants.getAuditStatusColor(dataBean.getAlipayApplyState());
            statusView.setText(auditText);
            statusView.setTextColor(getResources().getColor(auditColor));

            String statusText = BusinessConstants.getAuthStatusText(dataBean.getAlipayAutState());
            int statusColor = BusinessConstants.getAuthStatusColor(dataBean.getAlipayAutState());
            authStatusView.setText(statusText);
            authStatusView.setTextColor(getResources().getColor(statusColor));


            // Alipay uses a single fixed background image for tab 0.
            if (authTab == 0) {
                bgImage.setVisibility(View.VISIBLE);
                bgImage.setImageResource(R.mipmap.auth_ali);
            } else if (authTab == 1) {

                // As in the WeChat branch, an empty QR URL skips the container, but the save
                // button still appears on tab 1.
                if (!TextUtils.isEmpty(dataBean.getAliQrCode())){
                    qrContainer.setVisibility(View.VISIBLE);
                    loadQrCode(dataBean.getAliQrCode());
                }
                saveButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
