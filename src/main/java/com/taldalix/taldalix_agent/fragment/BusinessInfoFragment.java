/*
 * Shows a merchant's submitted business details read-only, taken from the sticky NetInfoShowBean
 * that onNetInfoMsg receives once bindUI has bound the views and registered. The merchant type
 * picks which radio is checked and which sections stay visible. License, MCC, identity-document
 * and address texts are then filled, and each stored image is loaded through Glide. The pay
 * channel chooses between the two agreement images and the electronic-signature image, and the
 * sign type picks the paper, online or unsigned checkbox. newP creates the
 * ElectronicProtocolPresenter, initData asks it to check protocol status, and the copy view puts
 * the shown sign URL on the clipboard.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.bumptech.glide.Glide;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.CardTypeEnum;
import com.taldalix.taldalix_agent.model.MccBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.persenter.ElectronicProtocolPresenter;
import com.taldalix.taldalix_agent.utils.MccUtils;
import com.taldalix.taldalix_agent.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessInfoFragment extends XFragment<ElectronicProtocolPresenter> {

    private RadioButton unityBusinessRadio;
    private RadioButton businessRadio;
    private RadioGroup companyRadioGroup;
    private RadioButton businessYesRadio;
    private RadioButton businessNoRadio;
    private RadioGroup legalNameRadioGroup;
    private LinearLayout legalNameLayout;
    private FrameLayout businessUploadFrame;
    private ImageView businessUploadImage;
    private TextView businessNameView;
    private TextView businessNoView;
    private TextView validTimeStartView;
    private TextView validTimeView;
    private TextView mccView;
    private TextView mccBigView;
    private TextView addressView;
    private TextView detailAddressView;
    private FrameLayout idCardFrontFrame;
    private ImageView idCardFrontImage;
    private FrameLayout idCardVersoFrame;
    private ImageView idCardBackImage;
    private TextView realNameView;
    private TextView realPhoneView;
    private TextView idCardNoView;
    private TextView idCardStartView;
    private TextView idCardTimeView;
    private FrameLayout innerShopFrame;
    private ImageView innerShopImage;
    private ImageView merAgreeImage;
    private FrameLayout collectMoneyFrame;
    private ImageView collectMoneyImage;
    private ImageView idCardHandImage;
    private ImageView doorLicenseImage;
    private ImageView doorImage;
    private FrameLayout doorFrame;
    private RadioButton xiaoweiRadio;
    private LinearLayout businessContentLayout;
    private TextView businessHeaderView;
    private FrameLayout agreement1Frame;
    private FrameLayout agreement2Frame;
    private ImageView agreement1Image;
    private ImageView agreement2Image;
    private LinearLayout agreementLayout;
    private LinearLayout specificAgreementLayout;
    private LinearLayout paperLayout;
    private LinearLayout httpLayout;
    private CheckBox notCheckBox;
    private CheckBox paperCheckBox;
    private CheckBox httpCheckBox;
    private TextView agreementNoView;
    private RadioGroup joinActiveRadioGroup;
    private LinearLayout joinActiveLayout;
    /**
     * Defaults to SFZ and is replaced only when the bean's certificate type maps to a
     * CardTypeEnum. An unknown type on the first bean therefore keeps SFZ, and on a later bean
     * keeps the previous value. The field is public, so other code can read the type last shown.
     */
    public CardTypeEnum cardType = CardTypeEnum.SFZ;
    private TextView idCardTypeView;
    private TextView signUrlView;
    private LinearLayout signUrlLayout;
    private View copyView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_business_info;
    }

    @Override
    public ElectronicProtocolPresenter newP() {
        return new ElectronicProtocolPresenter();
    }

    /**
     * Only true has an effect, hiding the unsigned checkbox; false never makes it visible again,
     * so once hidden it stays hidden for this view.
     */
    public void hideNotCheckBox(boolean isShow) {
        if (isShow) {
            notCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the presenter's protocol status check at data init, whether or not a bean has
        // arrived yet.
        getP().checkProtocolStatus();
    }

    @Override
    public void bindUI(View rootView) {
        unityBusinessRadio = (RadioButton) rootView.findViewById(R.id.rb_unity_business);
        businessRadio = (RadioButton) rootView.findViewById(R.id.rb_business);
        companyRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_select_company);
        businessYesRadio = (RadioButton) rootView.findViewById(R.id.rb_business_yes);
        businessNoRadio = (RadioButton) rootView.findViewById(R.id.rb_business_no);
        legalNameRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_select_legal_name);
        legalNameLayout = (LinearLayout) rootView.findViewById(R.id.ll_legal_name);
        businessUploadImage = (ImageView) rootView.findViewById(R.id.iv_upload_business);
        businessUploadFrame = (FrameLayout) rootView.findViewById(R.id.fl_upload_business);
        businessNameView = (TextView) rootView.findViewById(R.id.et_business_name);
        businessNoView = (TextView) rootView.findViewById(R.id.et_business_no);
        validTimeStartView = (TextView) rootView.findViewById(R.id.tv_select_valid_time_start);
        validTimeView = (TextView) rootView.findViewById(R.id.tv_select_valid_time);
        mccView = (TextView) rootView.findViewById(R.id.tv_select_mcc);
        mccBigView = (TextView) rootView.findViewById(R.id.tv_select_mcc_big);
        addressView = (TextView) rootView.findViewById(R.id.tv_select_address);
        detailAddressView = (TextView) rootView.findViewById(R.id.et_detail_address);
        idCardFrontImage = (ImageView) rootView.findViewById(R.id.iv_idcard_front_image);
        idCardFrontFrame = (FrameLayout) rootView.findViewById(R.id.fl_idcard_front_image);
        idCardBackImage = (ImageView) rootView.findViewById(R.id.iv_idcard_back_image);
        idCardVersoFrame = (FrameLayout) rootView.findViewById(R.id.fl_img_idcard_verso);
        realNameView = (TextView) rootView.findViewById(R.id.et_real_name);
        realPhoneView = (TextView) rootView.findViewById(R.id.et_real_phone);
        idCardNoView = (TextView) rootView.findViewById(R.id.et_idcard_no);
        idCardStartView = (TextView) rootView.findViewById(R.id.tv_id_card_time_start);
        idCardTimeView = (TextView) rootView.findViewById(R.id.tv_id_card_time);
        innerShopImage = (ImageView) rootView.findViewById(R.id.iv_inner_shop_image);
        merAgreeImage = (ImageView) rootView.findViewById(R.id.iv_mer_agree);
        innerShopFrame = (FrameLayout) rootView.findViewById(R.id.fl_inner_shop_image);
        collectMoneyImage = (ImageView) rootView.findViewById(R.id.iv_collect_money_image);
        idCardHandImage = (ImageView) rootView.findViewById(R.id.iv_idcard_hand_image);
        doorLicenseImage = (ImageView) rootView.findViewById(R.id.iv_door_license_inhand_image);
        collectMoneyFrame = (FrameLayout) rootView.findViewById(R.id.fl_collect_money_image);
        doorImage = (ImageView) rootView.findViewById(R.id.iv_door_image);
        doorFrame = (FrameLayout) rootView.findViewById(R.id.fl_door_image);
        xiaoweiRadio = (RadioButton) rootView.findViewById(R.id.rb_xiaowei_business);
        businessContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_business_content);
        businessHeaderView = (TextView) rootView.findViewById(R.id.tv_business_header);
        agreement1Frame = (FrameLayout) rootView.findViewById(R.id.fl_agreement1);
        agreement2Frame = (FrameLayout) rootView.findViewById(R.id.fl_agreement2);
        specificAgreementLayout = (LinearLayout) rootView.findViewById(R.id.llSpecificAgreement);
        agreementLayout = (LinearLayout) rootView.findViewById(R.id.ll_agreement);
        agreement1Image = (ImageView) rootView.findViewById(R.id.iv_agreement1);
        agreement2Image = (ImageView) rootView.findViewById(R.id.iv_agreement2);
        notCheckBox = (CheckBox) rootView.findViewById(R.id.cb_not);
        paperCheckBox = (CheckBox) rootView.findViewById(R.id.cb_paper);
        httpCheckBox = (CheckBox) rootView.findViewById(R.id.cb_http);
        paperLayout = (LinearLayout) rootView.findViewById(R.id.ll_paper);
        httpLayout = (LinearLayout) rootView.findViewById(R.id.ll_http);
        agreementNoView = (TextView) rootView.findViewById(R.id.tv_agreement_no);
        signUrlLayout = (LinearLayout) rootView.findViewById(R.id.ll_sign_url);
        signUrlView = (TextView) rootView.findViewById(R.id.tv_sign_url);
        joinActiveRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_select_join_active);
        joinActiveLayout = (LinearLayout) rootView.findViewById(R.id.ll_join_active);
        idCardTypeView = (TextView) rootView.findViewById(R.id.tv_idcard_type);
        copyView = rootView.findViewById(R.id.tv_copy);
        // Clicks go through onClick, which dispatches on the view id.
        copyView.setOnClickListener(this::onClick);
        // Sticky registration means the last bean posted is delivered right away, so it happens
        // only once the views are bound. It is unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void onClick(View v) {
        switch (v.getId()) {
            // Copies whatever the sign URL view shows at click time. That is the URL set by
            // onNetInfoMsg for sign type 2 with a non-empty URL, and otherwise the layout's own
            // text.
            case R.id.tv_copy:
                ViewUtils.copyToClipboard(context, signUrlView.getText().toString());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration for the sticky bean happens in bindUI, after the views are bound.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in bindUI. Without it the bus keeps a reference to the
        // destroyed fragment and would still call onNetInfoMsg for later posts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because every step writes to views or starts Glide loads.
     * Because it is sticky, a bean posted before this screen opened still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNetInfoMsg(NetInfoShowBean bean) {
        // The merchant type is compared as a string. A value other than "1", "2" or "3" skips all
        // radio and section changes and leaves the layout defaults, while the rest of the method
        // still runs.
        switch (bean.getMerchantType()) {
            case "1":
                unityBusinessRadio.setChecked(true);
                int legalPerson = bean.getIsLegalPerson();
                legalNameLayout.setVisibility(View.GONE);
                businessHeaderView.setText("营业执照信息");
                // A value of 0 checks the "no" radio and 1 checks the "yes" radio; any other value
                // checks neither. The legal-name row is hidden in this case whatever the value.
                switch (legalPerson) {
                    case 0:
                        businessNoRadio.setChecked(true);
                        break;
                    case 1:
                        businessYesRadio.setChecked(true);
                        break;
                }
                break;
            case "2":
                businessRadio.setChecked(true);
                legalNameLayout.setVisibility(View.GONE);
                businessHeaderView.setText("营业执照信息");
                break;
            case "3":
                // Type "3" also hides the business-content block and the join-activity row, and it
                // uses a different header text from types "1" and "2".
                xiaoweiRadio.setChecked(true);
                legalNameLayout.setVisibility(View.GONE);
                businessContentLayout.setVisibility(View.GONE);
                joinActiveLayout.setVisibility(View.GONE);
                businessHeaderView.setText("基本信息");
                break;
        }
        // Only 0 selects "not joined"; every other value, for example 1 or 2, selects "joined".
        // For type "3" the group is still set even though its row was just hidden.
        if (bean.getIsJoinReduction() == 0) {
            joinActiveRadioGroup.check(R.id.rb_join_no);
        } else {
            joinActiveRadioGroup.check(R.id.rb_join_yes);
        }
        // Each image URL comes from the bean's imagePathMap. Glide.with(this) ties the requests to
        // this fragment's lifecycle, so they stop along with it.
        Glide.with(this).load(bean.getImagePathMap().getBusinessLicensePath().getImageUrl()).into(businessUploadImage);
        businessNameView.setText(bean.getEnterpriseName());
        businessNoView.setText(bean.getEnterpriseCode());
        validTimeStartView.setText(bean.getLicValidityBegin());
        validTimeView.setText(bean.getLicValidity());
        // Looks up the bean's MCC code. When no MccBean is found, both the MCC description and its
        // second-level description keep their previous text.
        MccBean mcc = MccUtils.getMccBean(bean.getMcc());
        if (mcc != null) {
            mccView.setText(mcc.getMcc_desc());
            mccBigView.setText(mcc.getSecond_desc());
        }

        // A certificate type that maps to an enum replaces cardType, and its picker text is shown.
        // An unmapped type shows the picker text of the current cardType instead, which is SFZ on
        // a first delivery.
        CardTypeEnum type = CardTypeEnum.getByType(bean.getCerType());
        if (type != null) cardType = type;
        idCardTypeView.setText(cardType.getPickerViewText());
        addressView.setText(bean.getMerAreaName());
        detailAddressView.setText(bean.getContactAddress());
        Glide.with(this).load(bean.getImagePathMap().getFrontImagePath().getImageUrl()).into(idCardFrontImage);
        Glide.with(this).load(bean.getImagePathMap().getVersoImagePath().getImageUrl()).into(idCardBackImage);
        realNameView.setText(bean.getLegalPerson());
        realPhoneView.setText(bean.getLegalPhone());
        idCardNoView.setText(bean.getIdCard());
        idCardStartView.setText(bean.getLegalValidityBegin());
        idCardTimeView.setText(bean.getLegalValidity());
        Glide.with(this).load(bean.getImagePathMap().getStoreImagePath().getImageUrl()).into(innerShopImage);
        Glide.with(this).load(bean.getImagePathMap().getCashierImagePath().getImageUrl()).into(collectMoneyImage);
        Glide.with(this).load(bean.getImagePathMap().getDoorwayImagePath().getImageUrl()).into(doorImage);
        Glide.with(this).load(bean.getImagePathMap().getMerchantIdImagePath().getImageUrl()).into(idCardHandImage);
        Glide.with(this).load(bean.getImagePathMap().getLegalStoreImagePath().getImageUrl()).into(doorLicenseImage);

        // This is an exact, case-sensitive match called on the literal, so a null pay channel
        // falls to the else branch. Each branch makes only its own agreement layout visible and
        // loads only that section's images.
        if ("RYX".equals(bean.getPayChannel())) {
            agreementLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getImagePathMap().getMerchantAgreementImagePath01().getImageUrl()).into(agreement1Image);
            Glide.with(this).load(bean.getImagePathMap().getMerchantAgreementImagePath02().getImageUrl()).into(agreement2Image);
        } else {
            specificAgreementLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getImagePathMap().getElectronicSignatureImagePath().getImageUrl()).into(merAgreeImage);
        }

        // Sign type 1 shows the paper section, and 2 shows the online section with its contract
        // number and sign URL. Any other value, for example 0, only checks the unsigned checkbox
        // and shows no section.
        if (bean.getSignType() == 1) {
            paperCheckBox.setChecked(true);
            paperLayout.setVisibility(View.VISIBLE);
        } else if (bean.getSignType() == 2) {
            httpCheckBox.setChecked(true);
            httpLayout.setVisibility(View.VISIBLE);
            // An empty contract number leaves the layout's default text, and the sign URL row
            // becomes visible only when the bean carries a non-empty URL.
            if (!TextUtils.isEmpty(bean.getContractNo())) {
                agreementNoView.setText(bean.getContractNo());
            }
            if (!TextUtils.isEmpty(bean.getSignUrl())) {
                signUrlLayout.setVisibility(View.VISIBLE);
                signUrlView.setText(bean.getSignUrl());
            }
        } else {
            notCheckBox.setChecked(true);
        }
    }
}
