/*
 * Shows one merchant's agreement record, taken from the intent extra "data", and lets the user
 * choose paper or online signing, upload a signed agreement photo and submit. bindUI finds the
 * views and routes clicks on the sign frame and next button to the private onClick. initData reads
 * the entity, wires the back arrow and the two checkbox listeners, and then calls showEntity to
 * fill the screen. A photo goes from uploadPhoto to onImagePath (OSS upload under a random name),
 * then to Success and the presenter's uploadCrfImage, and ends in uploadYsImgSuc, which stores
 * imageUrl and uploadId for the later submit through changeMerProtocol.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.app.Activity;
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
import com.taldalix.taldalix_agent.modelv2.MerAgreementEntity;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.presenter.MerchantProtocolPresenter;
import com.taldalix.taldalix_agent.view.MarkImageView;

import imageloader.ImageLoader2;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.Date;
import java.util.UUID;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 商户协议提交
 */
public class ActMerAgreementLog extends BaseUploadActivity<MerchantProtocolPresenter> {

    private SimpleActionBar actionBar;
    private Button nextButton;
    private TextView errorText;
    private ImageView businessIcon;
    private TextView merchantNameText;
    private SuperTextView statusText;
    private TextView merchantTypeText;
    private TextView licencesText;
    private SuperTextView licencesCopy;
    private TextView merchantNoText;
    private SuperTextView merchantNoCopy;

    private SuperTextView phoneCopy;
    private TextView merchantPhoneText;
    private TextView dateText;
    private TextView storeNumText;
    private LinearLayout storeNumLayout;
    private TextView maintainNumText;
    private LinearLayout maintainNumLayout;
    private TextView maintainTimeText;
    private LinearLayout maintainTimeLayout;
    private TextView directNameHint;
    private TextView directNameText;
    private TextView secondRedHint;
    private CheckBox paperCheck;
    private CheckBox httpCheck;

    private MarkImageView signImage;
    private FrameLayout signLayout;
    private LinearLayout paperLayout;
    private EditText phoneEdit;
    private EditText nameEdit;
    private TextView redHint;

    private LinearLayout httpLayout;
    private LinearLayout specificLayout;

    private View signView;
    private View nextView;

    /**
     * Agreement record read from the intent in initData; when it is null, showEntity shows a toast
     * and leaves every view unfilled.
     */
    MerAgreementEntity entity;
    /**
     * uploadId and imageUrl are set only in uploadYsImgSuc, so they stay null until a photo upload
     * completes; both are still passed to changeMerProtocol for online signing.
     */
    private String uploadId;
    private String imageUrl;

    @Override
    public MerchantProtocolPresenter newP() {
        return new MerchantProtocolPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_agreement_log;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        nextButton = rootView.findViewById(R.id.btn_next_step);
        errorText = rootView.findViewById(R.id.tv_info_error);
        businessIcon = rootView.findViewById(R.id.iv_business_icon);
        merchantNameText = rootView.findViewById(R.id.tv_merchant_name);
        statusText = rootView.findViewById(R.id.tv_business_status);
        merchantTypeText = rootView.findViewById(R.id.tv_merchant_type);
        licencesText = rootView.findViewById(R.id.tv_licences);
        licencesCopy = rootView.findViewById(R.id.tv_licences_copy);
        merchantNoText = rootView.findViewById(R.id.tv_merchant_no);
        merchantNoCopy = rootView.findViewById(R.id.tv_merchant_no_copy);
        phoneCopy = rootView.findViewById(R.id.tv_merchant_phone_copy);
        merchantPhoneText = rootView.findViewById(R.id.tv_merchant_phone);
        dateText = rootView.findViewById(R.id.tv_merchant_date);
        storeNumText = rootView.findViewById(R.id.tv_store_num);
        storeNumLayout = rootView.findViewById(R.id.ll_store_num);
        maintainNumText = rootView.findViewById(R.id.tv_maintain_num);
        maintainNumLayout = rootView.findViewById(R.id.ll_maintain_num);
        maintainTimeText = rootView.findViewById(R.id.tv_maintain_time);
        maintainTimeLayout = rootView.findViewById(R.id.ll_maintain_time);
        directNameHint = rootView.findViewById(R.id.tv_direct_name_hint);
        directNameText = rootView.findViewById(R.id.tv_direct_name);
        secondRedHint = rootView.findViewById(R.id.tv_red2);
        paperCheck = rootView.findViewById(R.id.cb_paper);
        httpCheck = rootView.findViewById(R.id.cb_http);
        signImage = rootView.findViewById(R.id.iv_mer_agree);
        signLayout = rootView.findViewById(R.id.fl_mer_agree);
        paperLayout = rootView.findViewById(R.id.ll_paper);
        phoneEdit = rootView.findViewById(R.id.et_code_phone);
        nameEdit = rootView.findViewById(R.id.et_bus_name);
        redHint = rootView.findViewById(R.id.tv_red);
        httpLayout = rootView.findViewById(R.id.ll_http);
        specificLayout = rootView.findViewById(R.id.llSpecificAgreement);
        // signView and nextView resolve to the same views as signLayout and nextButton, so clicks
        // on the agreement frame and the next button both reach onClick, which switches on the
        // view id.
        signView = rootView.findViewById(R.id.fl_mer_agree);
        nextView = rootView.findViewById(R.id.btn_next_step);
        signView.setOnClickListener(view -> onClick(view));
        nextView.setOnClickListener(view -> onClick(view));
    }

    private void showEntity() {
        if (null == entity) {
            ToastUtils.showShort("数据为空");
            return;
        }

        merchantNameText.setText(entity.getMerchantName());
        // Types 1, 2 and 3 get a label; any other value leaves the type text as the layout defines
        // it.
        switch (entity.getMerchantType()) {
            case 1:
                merchantTypeText.setText("商户类型：个体工商户");
                break;
            case 2:
                merchantTypeText.setText("商户类型：企业");
                break;
            case 3:
                merchantTypeText.setText("商户类型：小微商户");
                break;
            default://如果类型为空或其他不做任何操作
                break;
        }

        // A missing business name becomes an empty string, so the line shows only the label and
        // its full-width colon.
        licencesText.setText("营业执照名称：" + (TextUtils.isEmpty(entity.getEnterPriseName()) ? "" : entity.getEnterPriseName()));

        merchantNoText.setText("商户编号：" + entity.getYinlianMerchantNo());

        merchantPhoneText.setText("手机号：" + entity.getLegalPhone());

        licencesCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each copy button copies the text after the full-width colon; for "商户编号：123",
                // split gives ["商户编号", "123"] and "123" is copied.
                ViewUtils.copyText(context,licencesText.getText().toString().split("：")[1]);
            }
        });
        merchantNoCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.copyText(context,merchantNoText.getText().toString().split("：")[1]);
            }
        });
        phoneCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.copyText(context,merchantPhoneText.getText().toString().split("：")[1]);
            }
        });

        // A report time of 0 means no date, so only the label is shown; any other value is treated
        // as epoch milliseconds and formatted.
        if (entity.getReportTime() != 0) {
            String dateString = DateUtils.format2(new Date(entity.getReportTime()), "yyyy-MM-dd HH:mm:ss");

            dateText.setText("入网日期：" + dateString);
        } else {
            dateText.setText("入网日期：");
        }

        directNameHint.setVisibility(View.VISIBLE);
        directNameText.setVisibility(View.VISIBLE);
        directNameText.setText(entity.getAgentName());


        // only unsigned or failed agreements stay editable
        boolean isAppoint = false;

        String statusValue = "";
        Resources resources = getResources();
        // Statuses 0 (pending) and 3 (failed) set isAppoint; 1, 2 and unknown values do not. An
        // unknown status gets the failure colour but leaves statusValue empty, so the label is
        // neither filled nor made visible.
        switch (entity.getSignStatus()) {
            case 0://待签约
                statusText.setTextColor(resources.getColor(R.color.not_issued_color));
                statusText.setStrokeColor(resources.getColor(R.color.not_issued_color));
                statusValue = "待签约";
                isAppoint = true;
                break;
            case 1://签约中
                statusText.setTextColor(resources.getColor(R.color.business_status_wait));
                statusText.setStrokeColor(resources.getColor(R.color.business_status_wait));
                statusValue = "签约中";
                break;
            case 2://已签约
                statusText.setTextColor(resources.getColor(R.color.business_status_accept));
                statusText.setStrokeColor(resources.getColor(R.color.business_status_accept));
                statusValue = "已签约";
                break;
            case 3://签约失败
                statusText.setTextColor(resources.getColor(R.color.business_status_turn));
                statusText.setStrokeColor(resources.getColor(R.color.business_status_turn));
                statusValue = "签约失败";
                isAppoint = true;
                break;
            default:
                statusText.setTextColor(resources.getColor(R.color.business_status_turn));
                statusText.setStrokeColor(resources.getColor(R.color.business_status_turn));
                break;
        }
        if (!TextUtils.isEmpty(statusValue)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(statusValue);
        }

        if (!TextUtils.isEmpty(entity.getErrorMsg())) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(entity.getErrorMsg());
        }


        // The stored image is only displayed; imageUrl is not set from it, so a paper submit still
        // requires a new upload in this session.
        if (!TextUtils.isEmpty(entity.getImagePath())) {
            ImageLoader2.getInstance().loadImage(signImage, entity.getImagePath(), null);
        }
        nameEdit.setText(entity.getLegalPerson());
        phoneEdit.setText(entity.getLegalPhone());
        // Name and phone come from the legal person and are locked, so the online-signing checks
        // in onClick always test these prefilled values.
        nameEdit.setEnabled(false);
        phoneEdit.setEnabled(false);
        // Sign type 1 selects paper; 2 and every other value select online. The checkbox listeners
        // are already attached when this runs, so the matching layout is shown and the other box
        // is cleared.
        if (entity.getSignType() == 1) {
            paperCheck.setChecked(true);
        } else if (entity.getSignType() == 2) {
            httpCheck.setChecked(true);
        } else {
            httpCheck.setChecked(true);
        }

        // Read-only records hide the submit button and disable every view in the window, then
        // re-enable the back arrow so the user can still leave the screen.
        if (!isAppoint) {
            nextButton.setVisibility(View.GONE);
            ViewUtils.setAllEnabled(getWindow().getDecorView(), false);
            actionBar.getLeftImageView().setEnabled(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The entity must be read, and the checkbox listeners attached, before showEntity runs,
        // because showEntity reads the entity and relies on those listeners firing when it checks
        // a box.
        entity = (MerAgreementEntity) getIntent().getSerializableExtra("data");

        ViewUtils.markRequired(redHint);
        ViewUtils.markRequired(secondRedHint);

        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The two checkboxes act as a radio pair: checking one unchecks the other, whose own
        // listener then hides that option's layout, and unchecking hides this option's layout.
        paperCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    httpCheck.setChecked(false);
                    paperLayout.setVisibility(View.VISIBLE);
                } else {
                    paperLayout.setVisibility(View.GONE);
                }
            }
        });

        httpCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    paperCheck.setChecked(false);
                    httpLayout.setVisibility(View.VISIBLE);
                } else {
                    httpLayout.setVisibility(View.GONE);
                }
            }
        });

        showEntity();
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_mer_agree:
                uploadPhoto();
                break;
            case R.id.btn_next_step:
                // Checks run in order (a type is chosen, a photo for paper, then name and phone
                // for online), and each failure returns before the presenter is called.
                if (!paperCheck.isChecked() && !httpCheck.isChecked()) {
                    ToastUtils.showShort("请选择协议类型");
                    return;
                }
                if (paperCheck.isChecked()) {
                    if (TextUtils.isEmpty(imageUrl)) {
                        ToastUtils.showShort("请上传图片");
                        return;
                    }
                }
                String merName = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                if (httpCheck.isChecked()) {
                    if (TextUtils.isEmpty(merName)) {
                        ToastUtils.showShort("商户名称不能为空");
                        return;
                    }
                    // An invalid phone returns without a toast here; any message comes from
                    // ViewUtils.checkPhone.
                    if (!ViewUtils.checkPhone(phone)) {
                        return;
                    }
                }

                // The type sent defaults to 2 (online) and becomes 1 only when paper is checked.
                int signType = 2;
                if(paperCheck.isChecked()){
                    signType = 1;
                }
                getP().changeMerProtocol(entity.getMerchantId(),signType,imageUrl,uploadId,phone,merName);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a success toast, returns RESULT_OK to the starting activity and closes this screen.
     */
    public void onSubmitSuccess(){
        ToastUtils.showShort("提交成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Dismisses the tip dialog and passes the uploaded image URL to the presenter's
     * uploadCrfImage; fileId is not used here.
     */
    @Override
    public void Success(String img, String fileId) {
        TipDialog.dismiss();
        getP().uploadCrfImage(img);
    }

    @Override
    protected void onImagePath(String path) {
        // Shows a blocking wait dialog, then uploads the picked file under a random UUID name with
        // a .png suffix.
        WaitDialog.show(ActMerAgreementLog.this, "载入中...");
        mAlOSSUtils.upload(UUID.randomUUID() + ".png", path);
    }

    /**
     * Runs its work through runOnUiThread, so the fields and the Glide load into signImage happen
     * on the main thread whichever thread delivers the result.
     */
    public void uploadYsImgSuc(String img, String fileId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageUrl = img;
                uploadId = fileId;
                Glide.with(context).load(img).into(signImage);
            }
        });
    }
}
