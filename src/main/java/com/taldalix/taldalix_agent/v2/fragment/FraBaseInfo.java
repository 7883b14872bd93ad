/*
 * Shows a merchant's basic details read-only, with the contact name and phone masked according to
 * the user's data desensitization level. onCreate pulls the MerDetailEntity from the "info"
 * argument, bindUI finds the views, and initData applies the masking and then calls fillData.
 * initData uses the views found in bindUI, so bindUI must run first. fillData is public and does
 * nothing for a null entity, so it can also be called later with fresh data.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.StoreType;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.HideTextView;

public class FraBaseInfo extends XFragment {
	TextView businessNameView;
	/**
	 * Contact name and phone are HideTextViews, so what they display follows the mask level set in
	 * initData.
	 */
	HideTextView contactNameView;
	HideTextView contactPhoneView;
	TextView servicePhoneView;
	TextView loginNameView;
	TextView projectNameView;
	EditText remarkInput;
	ImageView remarkIcon;
	LinearLayout markLayout;
	TextView storeTypeView;
	LinearLayout storeTypeLayout;
	TextView storeTypeHintView;

	public static FraBaseInfo newInstance(MerDetailEntity merDetail) {
		Bundle args = new Bundle();
		args.putSerializable("info", merDetail);
		FraBaseInfo fragment = new FraBaseInfo();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void bindUI(View rootView) {
		businessNameView = ((TextView) rootView.findViewById(R.id.et_business_name));
		contactNameView = ((HideTextView) rootView.findViewById(R.id.contact_name));
		contactPhoneView = ((HideTextView) rootView.findViewById(R.id.tv_contact_phone));
		servicePhoneView = ((TextView) rootView.findViewById(R.id.et_service_phone));
		loginNameView = ((TextView) rootView.findViewById(R.id.tv_login_name));
		projectNameView = ((TextView) rootView.findViewById(R.id.tvPayChanel));
		remarkInput = ((EditText) rootView.findViewById(R.id.et_remark));
		remarkIcon = ((ImageView) rootView.findViewById(R.id.iv_remark));
		markLayout = ((LinearLayout) rootView.findViewById(R.id.ll_mark));
		storeTypeView = ((TextView) rootView.findViewById(R.id.tvStoreType));
		storeTypeLayout = ((LinearLayout) rootView.findViewById(R.id.llStoreType));
		storeTypeHintView = ((TextView) rootView.findViewById(R.id.tvStoreTypeHint));
	}

	public void fillData(MerDetailEntity merDetail) {
		if (merDetail != null) {
			loginNameView.setText(merDetail.getBasic().getMerinfo().getLoginName());
			businessNameView.setText(merDetail.getBasic().getMerinfo().getMerName());
			contactNameView.setText(merDetail.getBasic().getMerinfo().getLinkMan());
			// The service phone is cleared on each fill rather than taken from the entity.
			servicePhoneView.setText("");
			contactPhoneView.setText(merDetail.getBasic().getMerinfo().getLinkPhone());
			// An empty remark leaves the input as laid out instead of writing an empty string over
			// it.
			if (!TextUtils.isEmpty(merDetail.getBasic().getMerinfo().getRemark())) {
				remarkInput.setText(merDetail.getBasic().getMerinfo().getRemark());
			}
			// The store type text is parsed to an int: empty text gives 0, non-numeric text is
			// caught and also leaves 0, and "3" gives 3 for the lookup.
			int judgeStoreType = 0;
			try {
				judgeStoreType = !TextUtils.isEmpty(merDetail.getBasic().getMerinfo().getStoreType()) ?
						Integer.parseInt(merDetail.getBasic().getMerinfo().getStoreType()) : 0;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			StoreType type = StoreType.getStoreTypeByid(judgeStoreType);
			// Only a known store type hides the mark row and shows the store type row with its
			// hint; otherwise visibility stays as laid out.
			if (type != null) {
				markLayout.setVisibility(View.GONE);
				storeTypeView.setText(type.getPickerViewText());
				storeTypeLayout.setVisibility(View.VISIBLE);
				storeTypeHintView.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(merDetail.getBasic().getMerinfo().getProjectName())) {
				projectNameView.setText(merDetail.getBasic().getMerinfo().getProjectName());
			}
		}
	}

	MerDetailEntity merDetail;

	@Override
	public void initData(Bundle savedInstanceState) {
		int maskLevel = UserSession.getUser().getDataDesensitizationLevel();
		contactNameView.setMaskLevel(maskLevel);
		contactPhoneView.setMaskLevel(maskLevel);
		// Only level 2 attaches a show listener to the two masked views, each listener holding a
		// reference to this fragment.
		if (maskLevel == 2) {
			contactNameView.setOnShowListener(new BaseInfoShowListener(this));
			contactPhoneView.setOnShowListener(new BaseInfoShowListener(this));
		}
		if (merDetail != null) {
			fillData(merDetail);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Expects the Serializable MerDetailEntity that newInstance stored under "info".
			merDetail = (MerDetailEntity) getArguments().getSerializable("info");
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.layout_base_info;
	}

	@Override
	public Object newP() {
		return null;
	}
}
