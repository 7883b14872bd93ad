/*
 * Shows one sub-merchant's channel detail (id, status, result message, certificate image,
 * authorization state) for the channel selected by the intent, and lets the user save the
 * certificate image. initData reads the channel type and merchant id, then asks the presenter to
 * load the detail. The presenter calls back fillDetail, which picks that channel's fields and
 * fills the views. channelType is shared state: initData must set it before fillDetail runs,
 * because fillDetail branches on it. The save button requests storage permission before writing
 * the image.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.MerWxDetailBeanOld;
import com.taldalix.taldalix_agent.utils.PermissionRequester;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.presenter.MerchantWechatPresenter;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerWxDetailOld extends XActivity<MerchantWechatPresenter> {

    private SimpleActionBar actionBar;
    private TextView tvMerNoTitle;
    private TextView tvWxCode;
    private TextView tvWxStatus;
    private TextView tvWxDetail;
    ImageView certImage;
    private Button btnSave;
    private TextView tvWxAuthStatus;
    private TextView tvCertHint;

    /**
     * Channel selector read from "BUNDLE_KEY1" and compared only against ActMerListWx.TYPE_WX;
     * every other value is treated as the Alipay side, both for the title and in fillDetail.
     */
    int channelType;

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        tvCertHint = rootView.findViewById(R.id.tv);
        tvMerNoTitle = rootView.findViewById(R.id.tv_mer_no_title);
        tvWxCode = rootView.findViewById(R.id.tv_wx_code);
        tvWxStatus = rootView.findViewById(R.id.tv_wx_status);
        tvWxDetail = rootView.findViewById(R.id.tv_wx_detail);
        certImage = rootView.findViewById(R.id.iv);
        btnSave = rootView.findViewById(R.id.btn_save);
        tvWxAuthStatus = rootView.findViewById(R.id.tv_wx_auth_status);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to TYPE_WX when the extra is absent, so an intent without it shows the Wechat
        // title and fields.
        channelType = getIntent().getIntExtra("BUNDLE_KEY1", ActMerListWx.TYPE_WX);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        String title = channelType == ActMerListWx.TYPE_WX ? "微信子商户号" : "支付宝子商户号";
        tvMerNoTitle.setText(title);
        String merchantId = getIntent().getStringExtra("merchantId");
        String merName = getIntent().getStringExtra("MER_NAME_KEY");
        // Without a merchant id no load starts, so fillDetail never runs and the fields stay as
        // inflated; only a toast is shown.
        if (!TextUtils.isEmpty(merchantId)) {
            actionBar.getTitleTextView().setText(merName);
            getP().loadMerWxDetail(merchantId);
        } else {
            ToastUtils.showShort("merid 为空，请重试");
        }
        btnSave.setOnClickListener(new ActMerWxDetailOld.StorageClickListener());


    }

    @Override
    public MerchantWechatPresenter newP() {
        return new MerchantWechatPresenter();
    }

    public void fillDetail(MerWxDetailBeanOld detail) {
        boolean isWx = channelType == ActMerListWx.TYPE_WX;
        // Each value comes from the same channel as the title, e.g. channelType == TYPE_WX reads
        // getWechatId, getWechatRetMsg, getWechatState and so on; any other value reads the
        // matching Alipay getters.
        String weChatId = isWx ? detail.getWechatId() : detail.getAlipayId();
        String retMsg = isWx ? detail.getWechatRetMsg() : detail.getAlipayRetMsg();
        String state = isWx ? detail.getWechatState() : detail.getAlipayState();
        String certUrl = isWx ? detail.getWechatCertUrl() : detail.getAlipayCertUrl();
        String authorizeState = isWx ? detail.getWechatAuthorizeState() : detail.getAlipayAuthorizeState();
        tvWxCode.setText(weChatId);
        tvWxDetail.setText(retMsg);
        // The state code is matched as a string: "0", "1", "3", "9" and "X" have fixed labels, and
        // any other code, e.g. "2", falls to the unknown label in default.
        switch (state) {
            case "0":
                tvWxStatus.setText("未开通");
                break;
            case "1":
                tvWxStatus.setText("已开通");
                break;
            case "3":
                tvWxStatus.setText("处理中");
                break;
            case "9":
                tvWxStatus.setText("商户已注销");
                break;
            case "X":
                tvWxStatus.setText("失败");
                break;
            default:
                tvWxStatus.setText("未知");
        }
        // An empty certificate URL shows the hint text; the image view's visibility and the
        // button's enabled state are left unchanged.
        if (TextUtils.isEmpty(certUrl)) {
            tvCertHint.setVisibility(View.VISIBLE);
        } else {
            certImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(certUrl).into(certImage);
            // The save button is enabled only on this branch, so saving is possible only after a
            // certificate URL exists and Glide has started loading it into certImage.
            btnSave.setEnabled(true);
        }
        // Text and colour are both looked up from the same state string; the colour is a resource
        // id resolved through getResources().
        String authTxt = BusinessConstants.getAuthStatusText(authorizeState);
        int authColor = BusinessConstants.getAuthStatusColor(authorizeState);
        tvWxAuthStatus.setText(authTxt);
        tvWxAuthStatus.setTextColor(getResources().getColor(authColor));
    }
    /**
     * Non-static inner class, so it can reach the activity's context, certImage and
     * bindToLifecycle.
     */
    private class StorageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The permission result arrives asynchronously; bindToLifecycle ends the subscription
            // with the activity's lifecycle, so the callback does not run against a finished
            // screen.
            PermissionRequester.requestStoragePermission(context)
                    .compose(ActMerWxDetailOld.this.bindToLifecycle())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // Saves whatever certImage currently shows, i.e. the image Glide
                            // loaded in fillDetail.
                            ViewUtils.saveImage(context, certImage);
                        } else {
                            ToastUtils.showShort("请在设置页面开启app存储权限");
                        }
                    });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_wx_detail_old;
    }
}
