/*
 * Shows one merchant's agreement record, passed in as the "data" intent extra, and lets the user
 * resubmit it either as a paper agreement with an uploaded photo or as an online one with a name
 * and phone. initData registers the listeners first and then calls fillData, which fills the views
 * and locks the page when the sign status does not allow editing. A tap on the photo frame starts
 * a photo pick, the upload result lands in uploadYsImgSuc, and the submit button validates and
 * hands everything to the presenter. onSubmitSuccess reports RESULT_OK and closes the page.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadActivity;
import com.taldalix.taldalix_agent.model.MerAgreementBean;
import com.taldalix.taldalix_agent.persenter.MerchantAgreementPresenter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.view.MarkImageView;

import imageloader.ImageLoader2;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.Date;
import java.util.UUID;

import per.goweii.actionbarex.SimpleActionBar;

public class MerAgreementLogActivity extends BaseUploadActivity<MerchantAgreementPresenter> {


    private SimpleActionBar actionBar;
    private Button nextStepButton;
    private TextView errorInfoText;
    private ImageView businessIcon;
    private TextView merchantNoText;
    private TextView merchantNameText;
    private SuperTextView businessStatusView;
    private TextView merchantPhoneText;
    private TextView merchantTypeText;
    private TextView storeNumText;
    private LinearLayout storeNumLayout;
    private TextView merchantDateText;
    private TextView maintainNumText;
    private LinearLayout maintainNumLayout;
    private TextView maintainTimeText;
    private LinearLayout maintainTimeLayout;
    private TextView directNameHintText;
    private TextView directNameText;
    private MarkImageView agreeImageView;
    private CheckBox paperCheckBox;
    private CheckBox httpCheckBox;
    private TextView red2Text;
    private LinearLayout paperLayout;

    private TextView licencesText;
    private SuperTextView licencesCopyView;
    private SuperTextView merchantNoCopyView;


    private FrameLayout agreeFrame;
    private EditText codePhoneEdit;
    private EditText busNameEdit;

    /**
     * Record shown on this page, read from the intent in initData; null when the extra is missing,
     * and fillData then leaves the views unfilled.
     */
    MerAgreementBean.DataBean dataBean;
    private TextView redHintText;
    private LinearLayout httpLayout;
    private LinearLayout specificAgreementLayout;

    /**
     * Set only by uploadYsImgSuc, so a paper submission stays blocked until an upload in this
     * session succeeds, even when the record already shows an image.
     */
    private String ossImageUrl;

    /**
     * Second URL from the same upload, sent with ossImageUrl on submit.
     */
    private String ysImageId;

    private View agreeFrameClickView;
    private View nextStepClickView;

    /**
     * Handles the two click views wired in bindUI: the photo frame starts a photo pick, and the
     * submit button validates and then submits.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_mer_agree:
                uploadPhoto();
                break;

            // 提交点击
            case R.id.btn_next_step:
                // The two boxes exclude each other but both can be unchecked, so this blocks a
                // submit with no type chosen.
                if (!paperCheckBox.isChecked() && !httpCheckBox.isChecked()) {
                    ToastUtils.showShort("请选择协议类型");
                    return;
                }

                if (paperCheckBox.isChecked()) {
                    if (TextUtils.isEmpty(ossImageUrl)) {
                        ToastUtils.showShort("请上传图片");
                        return;
                    }
                }

                // Name and phone are read whatever the type and are always sent, but they are
                // checked only for the online type.
                String busName = busNameEdit.getText().toString();
                String phone = codePhoneEdit.getText().toString();
                if (httpCheckBox.isChecked()) {
                    if (TextUtils.isEmpty(busName)) {
                        ToastUtils.showShort("商户名称不能为空");
                        return;
                    }
                    // An invalid phone simply stops the submit; any message comes from
                    // ViewUtils.isValidPhone.
                    if (!ViewUtils.isValidPhone(phone)) {
                        return;
                    }
                }

                // Paper maps to 1 and online to 2, the same codes fillData reads from getSignType.
                int signType;
                if (paperCheckBox.isChecked())
                    signType = 1;
                else
                    signType = 2;
                getP().changeMerchantAgreement(dataBean.getMerchantId(), signType, ossImageUrl,ysImageId, phone, busName);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_agreement_log;
    }


    /**
     * Called once the presenter reports a successful submit; RESULT_OK tells the launching screen
     * that the record changed.
     */
    public void onSubmitSuccess() {
        ToastUtils.showShort("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public MerchantAgreementPresenter newP() {
        return new MerchantAgreementPresenter();
    }

    @Override
    public void Success(String imagePath, String imageName) {
        TipDialog.dismiss();
        getP().uploadImage(imagePath);
    }

    @Override
    public void bindUI( View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        nextStepButton = (Button) rootView.findViewById(R.id.btn_next_step);
        errorInfoText = (TextView) rootView.findViewById(R.id.tv_info_error);
        businessIcon = (ImageView) rootView.findViewById(R.id.iv_business_icon);
        merchantNameText = (TextView) rootView.findViewById(R.id.tv_merchant_name);
        businessStatusView = (SuperTextView) rootView.findViewById(R.id.tv_business_status);
        merchantTypeText = (TextView) rootView.findViewById(R.id.tv_merchant_type);
        licencesText = (TextView) rootView.findViewById(R.id.tv_licences);
        licencesCopyView = (SuperTextView) rootView.findViewById(R.id.tv_licences_copy);
        merchantNoText = (TextView) rootView.findViewById(R.id.tv_merchant_no);
        merchantNoCopyView = (SuperTextView) rootView.findViewById(R.id.tv_merchant_no_copy);
        merchantPhoneText = (TextView) rootView.findViewById(R.id.tv_merchant_phone);
        merchantDateText = (TextView) rootView.findViewById(R.id.tv_merchant_date);
        storeNumText = (TextView) rootView.findViewById(R.id.tv_store_num);
        storeNumLayout = (LinearLayout) rootView.findViewById(R.id.ll_store_num);
        maintainNumText = (TextView) rootView.findViewById(R.id.tv_maintain_num);
        maintainNumLayout = (LinearLayout) rootView.findViewById(R.id.ll_maintain_num);
        maintainTimeText = (TextView) rootView.findViewById(R.id.tv_maintain_time);
        maintainTimeLayout = (LinearLayout) rootView.findViewById(R.id.ll_maintain_time);
        directNameHintText = (TextView) rootView.findViewById(R.id.tv_direct_name_hint);
        directNameText = (TextView) rootView.findViewById(R.id.tv_direct_name);
        red2Text = (TextView) rootView.findViewById(R.id.tv_red2);
        paperCheckBox = (CheckBox) rootView.findViewById(R.id.cb_paper);
        httpCheckBox = (CheckBox) rootView.findViewById(R.id.cb_http);
        agreeImageView = (MarkImageView) rootView.findViewById(R.id.iv_mer_agree);
        agreeFrame = (FrameLayout) rootView.findViewById(R.id.fl_mer_agree);
        paperLayout = (LinearLayout) rootView.findViewById(R.id.ll_paper);
        codePhoneEdit = (EditText) rootView.findViewById(R.id.et_code_phone);
        busNameEdit = (EditText) rootView.findViewById(R.id.et_bus_name);
        redHintText = (TextView) rootView.findViewById(R.id.tv_red);
        httpLayout = (LinearLayout) rootView.findViewById(R.id.ll_http);
        specificAgreementLayout = (LinearLayout) rootView.findViewById(R.id.llSpecificAgreement);
        agreeFrameClickView = rootView.findViewById(R.id.fl_mer_agree);
        nextStepClickView = rootView.findViewById(R.id.btn_next_step);
        // The frame and the button are the same views as agreeFrame and nextStepButton, and both
        // route to the shared onClick switch.
        agreeFrameClickView.setOnClickListener(v -> onClick(v));
        nextStepClickView.setOnClickListener(v -> onClick(v));
    }

    @Override
    public void initData( Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must be read before fillData runs at the end of this method.
        dataBean = (MerAgreementBean.DataBean) getIntent().getSerializableExtra("data");
        ViewUtils.markRequired(redHintText);
        ViewUtils.markRequired(red2Text);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Checking one box unchecks the other, so only one agreement panel is visible at a time.
        // Unchecking a box hides its panel.
        paperCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    httpCheckBox.setChecked(false);
                    paperLayout.setVisibility(View.VISIBLE);
                } else {
                    paperLayout.setVisibility(View.GONE);
                }
            }
        });
        httpCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    paperCheckBox.setChecked(false);
                    httpLayout.setVisibility(View.VISIBLE);
                } else {
                    httpLayout.setVisibility(View.GONE);
                }
            }
        });

        // Runs after the checkbox listeners are registered so that the setChecked calls in
        // fillData also show the matching panel.
        fillData();
    }


    /**
     * 填充信息
     */
    private void fillData() {
        // With no record the page keeps its layout defaults, and submitting would then fail on
        // dataBean.getMerchantId().
        if (dataBean == null) {
            ToastUtils.showShort("数据为空");
            return;
        }
        // Starts editable; the sign status switch below decides whether the page stays editable.
        boolean isEdit = true;
        merchantNameText.setText(dataBean.getMerchantName());
        // Type codes other than 1 to 3 leave the layout's default text.
        switch (dataBean.getMerchantType()) {
            case 1:
                merchantTypeText.setText("商户类型：个体工商户");
                break;
            case 2:
                merchantTypeText.setText("商户类型：企业");
                break;
            case 3:
                merchantTypeText.setText("商户类型：小微商户");
                break;
        }
        licencesText.setText("营业执照名称：" + (TextUtils.isEmpty(dataBean.getEnterpriseName()) ? "" : dataBean.getEnterpriseName()));
        // A null merchant number is concatenated as the text "null".
        merchantNoText.setText("商户编号：" + dataBean.getYinlianMerchantNo());
        merchantPhoneText.setText("手机号：" + dataBean.getLegalPhone());
        licencesCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text after the first full-width colon. For "营业执照名称：" with no
                // enterprise name the split gives ["营业执照名称", ""], so an empty string is copied.
                ViewUtils.copyToClipboard(context, licencesText.getText().toString().split("：", 2)[1]);
            }
        });
        merchantNoCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.copyToClipboard(context, merchantNoText.getText().toString().split("：", 2)[1]);
            }
        });
        // A report time of 0 is treated as not set and shows the bare label. Otherwise it is read
        // as epoch milliseconds.
        if (dataBean.getReportTime() != 0) {
            String dateTime = DateUtils.format2(new Date(dataBean.getReportTime()), "yyyy-MM-dd HH:mm:ss");
            merchantDateText.setText("入网日期：" + dateTime);
        } else {
            merchantDateText.setText("入网日期：");
        }
        directNameHintText.setVisibility(View.VISIBLE);
        directNameText.setVisibility(View.VISIBLE);
        directNameText.setText(dataBean.getAgentName());

        String title = "";
        Resources resources = getResources();
        // 0 (pending) and 3 (failed) stay editable. 1 (signing), 2 (signed) and any other value
        // lock the page, and the badge stays hidden for the others.
        switch (dataBean.getSignStatus()) {
            case 0:
                businessStatusView.setTextColor(resources.getColor(R.color.not_issued_color));
                businessStatusView.setStrokeColor(resources.getColor(R.color.not_issued_color));
                title = "待签约";
                isEdit = true;
                break;
            case 1:
                businessStatusView.setTextColor(resources.getColor(R.color.business_status_wait));
                businessStatusView.setStrokeColor(resources.getColor(R.color.business_status_wait));
                title = "签约中";
                isEdit = false;
                break;
            case 2:
                businessStatusView.setTextColor(resources.getColor(R.color.business_status_accept));
                businessStatusView.setStrokeColor(resources.getColor(R.color.business_status_accept));
                title = "已签约";
                isEdit = false;
                break;
            case 3:
                businessStatusView.setTextColor(resources.getColor(R.color.business_status_turn));
                businessStatusView.setStrokeColor(resources.getColor(R.color.business_status_turn));
                title = "签约失败";
                isEdit = true;
                break;
            default:
                businessStatusView.setTextColor(resources.getColor(R.color.business_status_turn));
                businessStatusView.setStrokeColor(resources.getColor(R.color.business_status_turn));
                title = "";
                isEdit = false;
                break;
        }

        if (!TextUtils.isEmpty(title)) {
            businessStatusView.setVisibility(View.VISIBLE);
            businessStatusView.setText(title);
        }
        if (!TextUtils.isEmpty(dataBean.getErrorMsg())) {
            errorInfoText.setVisibility(View.VISIBLE);
            errorInfoText.setText(dataBean.getErrorMsg());
        }
        if (!TextUtils.isEmpty(dataBean.getImagePath())) {
            ImageLoader2.getInstance().load(agreeImageView, dataBean.getImagePath(), null);
        }

        // The name and phone boxes are prefilled from the legal person and legal phone for the
        // online agreement.
        busNameEdit.setText(dataBean.getLegalPerson());
        codePhoneEdit.setText(dataBean.getLegalPhone());

        // Sign type 2 checks the online box, and its listener unchecks paper. Any other value,
        // including an unset one, falls back to paper.
        if (dataBean.getSignType() == 1) {
            paperCheckBox.setChecked(true);
        } else if (dataBean.getSignType() == 2) {
            httpCheckBox.setChecked(true);
        } else {
            paperCheckBox.setChecked(true);
        }

        // Touch is disabled on the whole window and the submit button hidden. The back icon is
        // then enabled again so the page can still be left.
        if (!isEdit) {
            ViewUtils.setTouchEnabled(getWindow().getDecorView(), false);
            nextStepButton.setVisibility(View.GONE);
            actionBar.getLeftImageView().setEnabled(true);
        }
    }

    @Override
    protected void onImagePath(String imagePath) {
        WaitDialog.show(this, "载入中...");
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", imagePath);
    }

    /**
     * Receives the two upload URLs and applies them on the UI thread, because the caller may run
     * on a worker thread. The fields and the preview are updated together.
     */
    public void uploadYsImgSuc(String backUrl, String cotaryUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ossImageUrl = backUrl;
                ysImageId = cotaryUrl;
                Glide.with(context)
                        .load(backUrl)
                        .into(agreeImageView);
            }
        });
    }

}
