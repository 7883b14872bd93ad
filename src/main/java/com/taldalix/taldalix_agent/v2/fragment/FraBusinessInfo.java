/*
 * Displays a merchant's business licence, legal person ID, store photos and contract signing
 * details, masking sensitive fields according to the user's desensitization level. onCreate takes
 * the MerDetailEntity from the "info" argument, bindUI finds every view and wires the copy button,
 * and initData sets the masking before calling fillData. fillData fills the views from the entity
 * and asks BusinessInfoPresenter for the MCC entry and the licence validity types. showMcc and
 * showBusinessType are the public methods that put those answers on screen. showBusinessType reads
 * the merDetail field rather than a parameter, so it relies on onCreate having set that field.
 */
package com.taldalix.taldalix_agent.v2.fragment;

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
import com.taldalix.taldalix_agent.model.MccSmallBean;
import com.taldalix.taldalix_agent.modelv2.BusnieesTypeBean;
import com.taldalix.taldalix_agent.modelv2.ImageUpEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.presenter.BusinessInfoPresenter;
import com.taldalix.taldalix_agent.view.HideTextView;

import java.util.List;

public class FraBusinessInfo extends XFragment<BusinessInfoPresenter> {
	public CardTypeEnum cardType = CardTypeEnum.SFZ;
	private RadioButton unityBusinessRadio;
	private RadioButton businessRadio;
	private RadioGroup companyGroup;
	private RadioButton businessYesRadio;
	private RadioButton businessNoRadio;
	private RadioGroup legalNameGroup;
	private LinearLayout legalNameLayout;
	private ImageView businessImage;
	private FrameLayout businessImageFrame;
	private HideTextView businessNameText;
	private HideTextView businessNoText;
	private TextView validTimeStartText;
	private TextView validTimeEndText;
	private TextView mccText;
	private TextView mccBigText;
	private TextView addressText;
	private HideTextView detailAddressText;
	private ImageView idCardFrontImage;
	private FrameLayout idCardFrontFrame;
	private ImageView idCardBackImage;
	private FrameLayout idCardBackFrame;
	private HideTextView realNameText;
	private HideTextView realPhoneText;
	private HideTextView idCardNoText;
	private TextView idCardStartText;
	private TextView idCardEndText;
	private ImageView innerShopImage;//内景
	private ImageView merAgreeImage;//商户协议
	private FrameLayout innerShopFrame;
	private ImageView collectMoneyImage;
	private ImageView idCardHandImage;
	private ImageView doorLicenseImage;
	private FrameLayout collectMoneyFrame;
	private ImageView doorImage;
	private FrameLayout doorFrame;
	private RadioButton xiaoweiRadio;
	private LinearLayout businessContentLayout;
	private TextView headerText;
	private FrameLayout agreement1Frame;
	private FrameLayout agreement2Frame;
	private LinearLayout specificAgreementLayout;
	private LinearLayout cardTypeLayout;
	private TextView businessTypeText;
	private LinearLayout agreementLayout;
	private ImageView agreement1Image;
	private ImageView agreement2Image;
	private CheckBox notSignCheck;
	private CheckBox paperSignCheck;
	private CheckBox httpSignCheck;
	private LinearLayout paperSignLayout;
	private LinearLayout httpSignLayout;
	private TextView agreementNoText;
	private LinearLayout signUrlLayout;
	private TextView signUrlText;
	private RadioGroup joinActiveGroup;
	private LinearLayout joinActiveLayout;
	private TextView clickCardText;
	private TextView businessNoLabel;
	private TextView cardNameLabel;
	private TextView cardTimeLabel;
	private TextView idCardTypeText;
	private View copyButton;

	public static FraBusinessInfo newInstance(MerDetailEntity merDetail) {
		Bundle args = new Bundle();
		args.putSerializable("info", merDetail);
		FraBusinessInfo fragment = new FraBusinessInfo();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Maps an image's crfType to the ImageView it fills, so crfType 3 loads into idCardFrontImage
	 * and 12 into merAgreeImage. A crfType without a branch is ignored and its image is not shown.
	 */
	private void loadImage(int crfType, String path) {
		if (crfType == 2) {
			Glide.with(this).load(path).into(businessImage);
			return;
		}
		if (crfType == 3) {
			Glide.with(this).load(path).into(idCardFrontImage);
			return;
		}
		if (crfType == 4) {
			Glide.with(this).load(path).into(idCardBackImage);
			return;
		}
		if (crfType == 16) {
			Glide.with(this).load(path).into(idCardHandImage);
			return;
		}
		if (crfType == 1) {
			Glide.with(this).load(path).into(innerShopImage);
			return;
		}
		if (crfType == 13) {
			Glide.with(this).load(path).into(collectMoneyImage);
			return;
		}
		if (crfType == 10) {
			Glide.with(this).load(path).into(doorImage);
			return;
		}
		if (crfType == 18) {
			Glide.with(this).load(path).into(doorLicenseImage);
			return;
		}
		if (crfType == 31) {
			Glide.with(this).load(path).into(agreement1Image);
			return;
		}
		if (crfType == 32) {
			Glide.with(this).load(path).into(agreement2Image);
			return;
		}
		if (crfType == 12) {
			Glide.with(this).load(path).into(merAgreeImage);
			return;
		}
	}

	/**
	 * Only the copy button is routed here. It passes the sign URL currently displayed, which
	 * fillData sets for online signing, to ViewUtils.copyText.
	 */
	private void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_copy:
				ViewUtils.copyText(context, signUrlText.getText().toString());
				break;
		}
	}

	@Override
	public void bindUI(View rootView) {
		unityBusinessRadio = ((RadioButton) rootView.findViewById(R.id.rb_unity_business));
		businessRadio = ((RadioButton) rootView.findViewById(R.id.rb_business));
		companyGroup = ((RadioGroup) rootView.findViewById(R.id.rg_select_company));
		businessYesRadio = ((RadioButton) rootView.findViewById(R.id.rb_business_yes));
		businessNoRadio = ((RadioButton) rootView.findViewById(R.id.rb_business_no));
		legalNameGroup = ((RadioGroup) rootView.findViewById(R.id.rg_select_legal_name));
		legalNameLayout = ((LinearLayout) rootView.findViewById(R.id.ll_legal_name));
		businessImage = ((ImageView) rootView.findViewById(R.id.iv_upload_business));
		businessImageFrame = ((FrameLayout) rootView.findViewById(R.id.fl_upload_business));
		businessNameText = ((HideTextView) rootView.findViewById(R.id.et_business_name));
		businessNoText = ((HideTextView) rootView.findViewById(R.id.et_business_no));
		validTimeStartText = ((TextView) rootView.findViewById(R.id.tv_select_valid_time_start));
		validTimeEndText = ((TextView) rootView.findViewById(R.id.tv_select_valid_time));
		mccText = ((TextView) rootView.findViewById(R.id.tv_select_mcc));
		mccBigText = ((TextView) rootView.findViewById(R.id.tv_select_mcc_big));
		addressText = ((TextView) rootView.findViewById(R.id.tv_select_address));
		detailAddressText = ((HideTextView) rootView.findViewById(R.id.et_detail_address));
		idCardFrontImage = ((ImageView) rootView.findViewById(R.id.iv_idcard_front_image));
		idCardFrontFrame = ((FrameLayout) rootView.findViewById(R.id.fl_idcard_front_image));
		idCardBackImage = ((ImageView) rootView.findViewById(R.id.iv_idcard_back_image));
		idCardBackFrame = ((FrameLayout) rootView.findViewById(R.id.fl_img_idcard_verso));
		realNameText = ((HideTextView) rootView.findViewById(R.id.et_real_name));
		realPhoneText = ((HideTextView) rootView.findViewById(R.id.et_real_phone));
		idCardNoText = ((HideTextView) rootView.findViewById(R.id.et_idcard_no));
		idCardStartText = ((TextView) rootView.findViewById(R.id.tv_id_card_time_start));
		idCardEndText = ((TextView) rootView.findViewById(R.id.tv_id_card_time));
		innerShopImage = ((ImageView) rootView.findViewById(R.id.iv_inner_shop_image));
		merAgreeImage = ((ImageView) rootView.findViewById(R.id.iv_mer_agree));
		innerShopFrame = ((FrameLayout) rootView.findViewById(R.id.fl_inner_shop_image));
		collectMoneyImage = ((ImageView) rootView.findViewById(R.id.iv_collect_money_image));
		idCardHandImage = ((ImageView) rootView.findViewById(R.id.iv_idcard_hand_image));
		doorLicenseImage = ((ImageView) rootView.findViewById(R.id.iv_door_license_inhand_image));
		collectMoneyFrame = ((FrameLayout) rootView.findViewById(R.id.fl_collect_money_image));
		doorImage = ((ImageView) rootView.findViewById(R.id.iv_door_image));
		doorFrame = ((FrameLayout) rootView.findViewById(R.id.fl_door_image));
		xiaoweiRadio = ((RadioButton) rootView.findViewById(R.id.rb_xiaowei_business));
		businessContentLayout = ((LinearLayout) rootView.findViewById(R.id.ll_business_content));
		headerText = ((TextView) rootView.findViewById(R.id.tv_business_header));
		agreement1Frame = ((FrameLayout) rootView.findViewById(R.id.fl_agreement1));
		agreement2Frame = ((FrameLayout) rootView.findViewById(R.id.fl_agreement2));
		specificAgreementLayout = ((LinearLayout) rootView.findViewById(R.id.llSpecificAgreement));
		cardTypeLayout = ((LinearLayout) rootView.findViewById(R.id.ll_business_card_type));
		businessTypeText = ((TextView) rootView.findViewById(R.id.tv_business_type));
		agreementLayout = ((LinearLayout) rootView.findViewById(R.id.ll_agreement));
		agreement1Image = ((ImageView) rootView.findViewById(R.id.iv_agreement1));
		agreement2Image = ((ImageView) rootView.findViewById(R.id.iv_agreement2));
		notSignCheck = ((CheckBox) rootView.findViewById(R.id.cb_not));
		paperSignCheck = ((CheckBox) rootView.findViewById(R.id.cb_paper));
		httpSignCheck = ((CheckBox) rootView.findViewById(R.id.cb_http));
		paperSignLayout = ((LinearLayout) rootView.findViewById(R.id.ll_paper));
		httpSignLayout = ((LinearLayout) rootView.findViewById(R.id.ll_http));
		agreementNoText = ((TextView) rootView.findViewById(R.id.tv_agreement_no));
		signUrlLayout = ((LinearLayout) rootView.findViewById(R.id.ll_sign_url));
		signUrlText = ((TextView) rootView.findViewById(R.id.tv_sign_url));
		joinActiveGroup = ((RadioGroup) rootView.findViewById(R.id.rg_select_join_active));
		joinActiveLayout = ((LinearLayout) rootView.findViewById(R.id.ll_join_active));
		clickCardText = ((TextView) rootView.findViewById(R.id.tv_cilcik_card));
		businessNoLabel = ((TextView) rootView.findViewById(R.id.tv_business_no_name));
		cardNameLabel = ((TextView) rootView.findViewById(R.id.tv_card_name));
		cardTimeLabel = ((TextView) rootView.findViewById(R.id.tv_card_time_name));
		idCardTypeText = ((TextView) rootView.findViewById(R.id.tv_idcard_type));
		copyButton = rootView.findViewById(R.id.tv_copy);
		copyButton.setOnClickListener(view -> onClick(view));
	}

	/**
	 * Picks the first entry whose code equals the licence's validity type. A null validity type or
	 * no matching entry leaves the type text and all labels as laid out.
	 */
	public void showBusinessType(List<BusnieesTypeBean> list) {
		BusnieesTypeBean bean = null;
		for (BusnieesTypeBean b : list) {
			if (merDetail.getBasic().getLicInfo().getLicValidityType() != null &&
					b.getCode() == merDetail.getBasic().getLicInfo().getLicValidityType()) {
				bean = b;
				break;
			}
		}
		if (bean != null) {
			businessTypeText.setText(bean.getDesc());
			// 营业执照 旧文案不变,非营业执照 文案更改
			if (!TextUtils.equals(bean.getDesc(), "营业执照")) {
				headerText.setText("证件信息");
				clickCardText.setText("证件照");
				cardNameLabel.setText("证件名称");
				businessNoLabel.setText("证件代码");
				cardTimeLabel.setText("证件有效期");
			}
		}
	}

	MerDetailEntity merDetail;

	@Override
	public void initData(Bundle savedInstanceState) {
		// One level drives all six masked views: detail address, legal name, legal phone, ID
		// number, business name and business number.
		int maskLevel = UserSession.getUser().getDataDesensitizationLevel();
		detailAddressText.setMaskLevel(maskLevel);
		realNameText.setMaskLevel(maskLevel);
		realPhoneText.setMaskLevel(maskLevel);
		idCardNoText.setMaskLevel(maskLevel);
		businessNameText.setMaskLevel(maskLevel);
		businessNoText.setMaskLevel(maskLevel);

		// Only level 2 attaches a show listener, one to each masked view.
		if (maskLevel == 2) {
			detailAddressText.setOnShowListener(new BusinessInfoShowListener(this));
			realNameText.setOnShowListener(new BusinessInfoShowListener(this));
			realPhoneText.setOnShowListener(new BusinessInfoShowListener(this));
			idCardNoText.setOnShowListener(new BusinessInfoShowListener(this));
			businessNameText.setOnShowListener(new BusinessInfoShowListener(this));
			businessNoText.setOnShowListener(new BusinessInfoShowListener(this));
		}

		if (merDetail != null) {
			fillData(merDetail);
		}
	}

	@Override
	public BusinessInfoPresenter newP() {
		return new BusinessInfoPresenter();
	}

	/**
	 * Expects a non-null entity with basic, merinfo and licInfo present. It only shows, hides,
	 * checks or sets text and never resets a view, so each call builds on the state left by the
	 * layout and by earlier calls.
	 */
	public void fillData(MerDetailEntity merDetail) {
		MerDetailEntity.BasicBean.MerinfoBean merinfo = merDetail.getBasic().getMerinfo();
		MerDetailEntity.BasicBean.LicInfoBean licInfo = merDetail.getBasic().getLicInfo();
		//判断协议
		if (merDetail.getBasic().getPayChannelList().contains("RYX")) {
			agreementLayout.setVisibility(View.VISIBLE);
		} else {
			specificAgreementLayout.setVisibility(View.VISIBLE);
		}
		String merchantType = merinfo.getMerchantType();
		// merchantType decides which radio is checked and which sections show. A value other than
		// "1", "2" or "3" checks none of them and leaves the sections as laid out.
		if ("1".equals(merchantType)) {
			unityBusinessRadio.setChecked(true);
			cardTypeLayout.setVisibility(View.GONE);
			legalNameLayout.setVisibility(View.GONE);
			headerText.setText("营业执照信息");
		} else if ("2".equals(merchantType)) {
			businessRadio.setChecked(true);
			legalNameLayout.setVisibility(View.GONE);
			//RYX、JH 通道隐藏证件类型
			List<String> payChanel = merDetail.getBasic().getPayChannelList();
			Boolean bool = payChanel.contains("RYX")||payChanel.contains("JH");
			if (!bool) {
				cardTypeLayout.setVisibility(View.VISIBLE);
			}
			headerText.setText("营业执照信息");
		} else if ("3".equals(merchantType)) {
			// Type 3 hides the licence content, but the licence fields below are still filled;
			// they just stay out of view.
			xiaoweiRadio.setChecked(true);
			cardTypeLayout.setVisibility(View.GONE);
			legalNameLayout.setVisibility(View.GONE);
			businessContentLayout.setVisibility(View.GONE);//营业执照
			joinActiveLayout.setVisibility(View.GONE);
			headerText.setText("基本信息");
		}
		// The join-active choice is always shown as "no", whatever the entity holds.
		joinActiveGroup.check(R.id.rb_join_no);
		// Each image goes to the view for its crfType. If two entries share a crfType, both load
		// into the same view and the later Glide request replaces the earlier one.
		for (ImageUpEntity image : merDetail.getImageList()) {
			String baseIR = image.getCrfPath();
			int crfType = image.getCrfType();
			loadImage(crfType, baseIR);
		}
		businessNameText.setText(licInfo.getBusinName());
		businessNoText.setText(licInfo.getBusinLic());
		validTimeStartText.setText(licInfo.getLicValidityBegin());
		validTimeEndText.setText(licInfo.getLicValidityEnd());
		String merMcc = merinfo.getMerMcc();
		// The MCC lookup is requested only for a non-empty code, and its answer arrives through
		// showMcc.
		if (!TextUtils.isEmpty(merMcc)) {
			getP().queryMccByCode(merMcc);
		}
		//查询经营执照类型 根据类型显示名称
		if (licInfo.getLicValidityType() != null) {
			getP().loadLicenseValidityTypes();
		}
		//获取证件类型
		CardTypeEnum types = CardTypeEnum.getByType(licInfo.getLegalType());
		idCardTypeText.setText(types.getPickerViewText());

		// The area text is skipped when empty or when it contains the substring null anywhere, so
		// "null null" is not shown and the view keeps its layout text.
		if (!TextUtils.isEmpty(merinfo.getMerAreaName()) &&
				!merinfo.getMerAreaName().contains("null")) {
			addressText.setText(merinfo.getMerAreaName());
		}
		detailAddressText.setText(merinfo.getMerAddr());
		realNameText.setText(licInfo.getMerLegal());
		String phone = licInfo.getLegalPhone();
		realPhoneText.setText(phone);
		idCardNoText.setText(licInfo.getLegalCode());
		idCardStartText.setText(licInfo.getLegalValidityBegin());
		idCardEndText.setText(licInfo.getLegalValidityEnd());
		int signType = merinfo.getSignType();
		// signType 1 checks the paper box and shows its row, 2 checks the online box with contract
		// number and sign URL, and any other value checks the not-signed box.
		if (signType == 1) {
			paperSignCheck.setChecked(true);
			paperSignLayout.setVisibility(View.VISIBLE);
		} else if (signType == 2) {
			httpSignCheck.setChecked(true);
			httpSignLayout.setVisibility(View.VISIBLE);
			// The contract number and sign URL are each written only when non-empty. An empty URL
			// keeps its row hidden.
			if (!TextUtils.isEmpty(merinfo.getContractNo())) {
				agreementNoText.setText(merinfo.getContractNo());
			}
			if (!TextUtils.isEmpty(merinfo.getSignUrl())) {
				signUrlLayout.setVisibility(View.VISIBLE);
				signUrlText.setText(merinfo.getSignUrl());
			}
		} else {
			notSignCheck.setChecked(true);
		}
	}

	public void showMcc(MccSmallBean selectItem) {
		// Fills the MCC category description and the item's own picker text for the code fillData
		// requested.
		mccBigText.setText(selectItem.getMccMoldDesc());
		mccText.setText(selectItem.getPickerViewText());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Expects the Serializable MerDetailEntity that newInstance stored under "info";
			// showBusinessType later reads this field.
			merDetail = (MerDetailEntity) getArguments().getSerializable("info");
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.layout_business_info;
	}
}
