/*
 * Displays one merchant's settlement account record in a fragment that has no presenter.
 * newInstance serializes the entity into the arguments, onCreate restores it into merchantDetail,
 * bindUI looks up every view, and initData applies the user's masking level to the sensitive text
 * fields before rendering. Rendering happens in showMerchantDetail, which picks one of three
 * layouts from the account type code, toggles extra sections by merchant type and pay channel,
 * fills the text fields and hands each listed image to loadImage. merchantDetail is the shared
 * state: it is set in onCreate, replaced by every showMerchantDetail call, and read later by
 * showPublicLegalLayout.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.taldalix.taldalix_agent.modelv2.BeAuthInfoBean;
import com.taldalix.taldalix_agent.modelv2.ImageUpEntity;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.HideTextView;
import com.taldalix.taldalix_agent.view.MarkImageView;

import java.util.List;

/**
 * desc: 商户结算信息
 */

public class FraSettleInfo extends XFragment {

    /**
     * View references filled in by bindUI; every other method dereferences them without checks, so
     * bindUI must have run first.
     */
    private RadioButton publicLegalRadio;
    private RadioButton privateLegalRadio;
    private RadioButton privateNoLegalRadio;
    private RadioGroup accountSelectGroup;
    private ImageView idCardFrontImage;
    private FrameLayout idCardFrontFrame;
    private ImageView idCardBackImage;
    private FrameLayout idCardBackFrame;
    private HideTextView receiveNameText;
    private HideTextView receiveIdCardText;
    private LinearLayout cardValidityLayout;
    private TextView cardValidityStartText;
    private TextView cardValidityEndText;
    private ImageView settleImage;
    private FrameLayout settleImageFrame;
    private HideTextView accountNameText;
    private HideTextView bankNoText;
    private TextView bankNameText;
    private TextView selectAddressText;
    private TextView subBankNameText;
    private ImageView authorizeImage;
    private ImageView openAccountImage;
    private ImageView idCardHandImage;
    private LinearLayout authorizeLayout;
    private LinearLayout idCardImageLayout;
    private LinearLayout openAccountLayout;
    private LinearLayout settleCardLayout;
    private HideTextView settlePhoneText;
    private LinearLayout accountNameLayout;
    private LinearLayout accountTypeLayout;
    private LinearLayout shipExplainLayout;
    private ImageView shipExplainImage;
    private LinearLayout shipProveLayout;
    private ImageView shipProveImage;
    private LinearLayout authLayout;
    private TextView reasonTypeText;
    private MarkImageView frontIdCardAuthImage;
    private MarkImageView backIdCardAuthImage;
    private EditText realNameEdit;
    private EditText realPhoneEdit;
    private TextView idCardTypeText;
    private LinearLayout cardTypeLayout;
    private EditText idCardNoEdit;
    private TextView idCardStartText;
    private TextView idCardEndText;
    /**
     * Null until onCreate finds the "info" argument or showMerchantDetail is called; while it
     * stays null, initData renders nothing.
     */
    MerDetailEntity merchantDetail;

    /**
     * Leaves privateLegalRadio as the only visible choice; nothing in this class makes the two
     * hidden buttons visible again.
     */
    private void hideRadioButtons() {
        publicLegalRadio.setVisibility(View.GONE);
        privateNoLegalRadio.setVisibility(View.GONE);
    }

    /**
     * The "info" key must match the one onCreate reads back; putSerializable requires
     * MerDetailEntity to be Serializable.
     */
    public static FraSettleInfo newInstance(MerDetailEntity entity) {

        Bundle args = new Bundle();
        args.putSerializable("info", entity);
        FraSettleInfo fragment = new FraSettleInfo();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each image type code selects one target ImageView and the path goes straight to Glide, for
     * example type 7 loads into settleImage and 33 into frontIdCardAuthImage; a code matched by no
     * branch is ignored, so that image is not shown anywhere.
     */
    private void loadImage(int imageType, String path) {
        if (imageType == 7) { // 结算图片
            Glide.with(this)
                    .load(path)
                    .into(settleImage);
        } else if (imageType == 5) {
            Glide.with(this)
                    .load(path)
                    .into(idCardFrontImage);
        } else if (imageType == 6) {
            Glide.with(this)
                    .load(path)
                    .into(idCardBackImage);
        } else if (imageType == 8) {
            Glide.with(this)
                    .load(path)
                    .into(authorizeImage);
        } else if (imageType == 9) {
            Glide.with(this)
                    .load(path)
                    .into(openAccountImage);
        } else if (imageType == 17) {
            Glide.with(this)
                    .load(path)
                    .into(idCardHandImage);
        } else if (imageType == 36) {
            Glide.with(this)
                    .load(path)
                    .into(shipExplainImage);
        } else if (imageType == 37) {
            Glide.with(this)
                    .load(path)
                    .into(shipProveImage);
        } else if (imageType == 33) {
            Glide.with(context)
                    .load(path)
                    .into(frontIdCardAuthImage);
        } else if (imageType == 34) {
            Glide.with(context)
                    .load(path)
                    .into(backIdCardAuthImage);
        }
    }

    /**
     * The receiver name and the account name views both get the same accName in
     * showMerchantDetail; this layout shows the account name row and hides receiveNameText, so
     * only one copy appears.
     */
    private void showPrivateLegalLayout() {
        authorizeLayout.setVisibility(View.GONE);
        idCardImageLayout.setVisibility(View.GONE);
        openAccountLayout.setVisibility(View.GONE);
        receiveNameText.setVisibility(View.GONE);
        accountNameLayout.setVisibility(View.VISIBLE);
        settleCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of the private legal layout: receiveNameText and the ID card images are shown
     * and the account name row is hidden, while the settle card stays visible.
     */
    private void showPrivateNoLegalLayout() {
        authorizeLayout.setVisibility(View.GONE);
        idCardImageLayout.setVisibility(View.VISIBLE);
        openAccountLayout.setVisibility(View.GONE);
        receiveNameText.setVisibility(View.VISIBLE);
        accountNameLayout.setVisibility(View.GONE);
        settleCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the merchantDetail field, which showMerchantDetail sets to the entity passed to it.
     * That field and its pay channel list must therefore be non-null.
     */
    private void showPublicLegalLayout() {
        // Shows the open account images and account name row but hides the settle card section,
        // unlike both private layouts.
        authorizeLayout.setVisibility(View.GONE);
        idCardImageLayout.setVisibility(View.GONE);
        openAccountLayout.setVisibility(View.VISIBLE);
        receiveNameText.setVisibility(View.GONE);
        accountNameLayout.setVisibility(View.VISIBLE);
        settleCardLayout.setVisibility(View.GONE);
        // The auth section appears only when the channel list holds the exact entry "JH"; if
        // beAuthInfo is null the section is shown with its fields left unchanged.
        if (merchantDetail.getBasic().getPayChannelList().contains("JH")) {
            authLayout.setVisibility(View.VISIBLE);
            BeAuthInfoBean beAuthInfo = merchantDetail.getBasic().getBeAuthInfo();
            if (beAuthInfo != null) {
                realNameEdit.setText(beAuthInfo.getLegal());
                realPhoneEdit.setText(beAuthInfo.getPhone());
                CardTypeEnum cardType = CardTypeEnum.getByType(beAuthInfo.getLegalType());
                idCardTypeText.setText(cardType.getPickerViewText());
                idCardNoEdit.setText(beAuthInfo.getLegalCode());
                idCardStartText.setText(beAuthInfo.getLegalValidityBegin());
                idCardEndText.setText(beAuthInfo.getLegalValidityEnd());
            }
        }
    }

    /**
     * Every id must exist in layout_settle_info, because findViewById returns null for a missing
     * id and the later setVisibility or setText call would then throw.
     */
    @Override
    public void bindUI(View rootView) {
        publicLegalRadio = rootView.findViewById(R.id.rb_public_legal_person);
        privateLegalRadio = rootView.findViewById(R.id.rb_private_legal_person);
        privateNoLegalRadio = rootView.findViewById(R.id.rb_private_no_legal_person);
        accountSelectGroup = rootView.findViewById(R.id.rb_select_account);
        idCardFrontImage = rootView.findViewById(R.id.iv_idcard_front_image);
        idCardFrontFrame = rootView.findViewById(R.id.fl_idcard_front_image);
        idCardBackImage = rootView.findViewById(R.id.iv_idcard_back_image);
        idCardBackFrame = rootView.findViewById(R.id.fl_idcard_back_image);
        receiveNameText = rootView.findViewById(R.id.et_receive_name);
        receiveIdCardText = rootView.findViewById(R.id.et_recevice_id_card);
        cardValidityLayout = rootView.findViewById(R.id.ll_card_validity);
        cardValidityStartText = rootView.findViewById(R.id.tv_card_validity_start);
        cardValidityEndText = rootView.findViewById(R.id.tv_card_validity);
        settleImage = rootView.findViewById(R.id.iv_settle_image);
        settleImageFrame = rootView.findViewById(R.id.fl_settle_image);
        accountNameText = rootView.findViewById(R.id.et_account_name);
        bankNoText = rootView.findViewById(R.id.et_bank_no);
        bankNameText = rootView.findViewById(R.id.tv_bank_name);
        selectAddressText = rootView.findViewById(R.id.tv_select_address);
        subBankNameText = rootView.findViewById(R.id.tv_sub_bank_name);
        authorizeImage = rootView.findViewById(R.id.iv_authorize_image);
        openAccountImage = rootView.findViewById(R.id.iv_open_account_image);
        idCardHandImage = rootView.findViewById(R.id.iv_idcard_hand_image);
        authorizeLayout = rootView.findViewById(R.id.ll_authorize_image);
        idCardImageLayout = rootView.findViewById(R.id.ll_id_card_image);
        openAccountLayout = rootView.findViewById(R.id.ll_open_account_image);
        settleCardLayout = rootView.findViewById(R.id.ll_settle_card);
        settlePhoneText = rootView.findViewById(R.id.tv_settle_phone);
        accountNameLayout = rootView.findViewById(R.id.ll_account_name);
        accountTypeLayout = rootView.findViewById(R.id.ll_account_type);
        shipExplainLayout = rootView.findViewById(R.id.ll_ship_explain);
        shipExplainImage = rootView.findViewById(R.id.iv_ship_explain);
        shipProveLayout = rootView.findViewById(R.id.ll_ship_prove);
        shipProveImage = rootView.findViewById(R.id.iv_ship_prove);
        authLayout = rootView.findViewById(R.id.ll_auth);
        reasonTypeText = rootView.findViewById(R.id.tv_reason_type11_id);
        frontIdCardAuthImage = rootView.findViewById(R.id.iv_idcard_front_image_auth);
        backIdCardAuthImage = rootView.findViewById(R.id.iv_idcard_back_image_auth);
        realNameEdit = rootView.findViewById(R.id.et_real_name);
        realPhoneEdit = rootView.findViewById(R.id.et_real_phone);
        idCardTypeText = rootView.findViewById(R.id.tv_idcard_type);
        cardTypeLayout = rootView.findViewById(R.id.ll_card_type);
        idCardNoEdit = rootView.findViewById(R.id.et_idcard_no);
        idCardStartText = rootView.findViewById(R.id.tv_id_card_time_start);
        idCardEndText = rootView.findViewById(R.id.tv_id_card_time);
    }

    /**
     * The masking level is read from the logged-in user once and applied to the five masked fields
     * before any text is set, so the values are written into views that already know how to mask
     * them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        int dataDesensitizationLevel = UserSession.getUser().getDataDesensitizationLevel();
        receiveNameText.setMaskLevel(dataDesensitizationLevel);
        settlePhoneText.setMaskLevel(dataDesensitizationLevel);
        receiveIdCardText.setMaskLevel(dataDesensitizationLevel);
        accountNameText.setMaskLevel(dataDesensitizationLevel);
        bankNoText.setMaskLevel(dataDesensitizationLevel);
        // Only at level 2 does each masked field get its own SettleInfoShowListener holding this
        // fragment; at other levels the fields get a mask level and no listener.
        if (dataDesensitizationLevel == 2) {
            receiveNameText.setOnShowListener(new SettleInfoShowListener(this));
            settlePhoneText.setOnShowListener(new SettleInfoShowListener(this));
            receiveIdCardText.setOnShowListener(new SettleInfoShowListener(this));
            accountNameText.setOnShowListener(new SettleInfoShowListener(this));
            bankNoText.setOnShowListener(new SettleInfoShowListener(this));
        }
        // Renders the entity restored in onCreate; this runs after bindUI, which the view lookups
        // in showMerchantDetail depend on.
        if (merchantDetail != null) {
            showMerchantDetail(merchantDetail);
        }
    }

    /**
     * Needs bindUI to have run, and needs the entity's basic info, account info, account type and
     * image list to be non-null: a null account type makes the String switch throw, and a null
     * image list makes the loop throw.
     */
    public void showMerchantDetail(MerDetailEntity entity) {
        merchantDetail = entity;
        if (entity.isXiaoWei()) {
            hideRadioButtons();
        }
        MerDetailEntity.BasicBean.AccInfoBean accInfo = entity.getBasic().getAccInfo();
        // Only "00", "01" and "10" are handled; any other code checks no radio button and changes
        // no visibility, but the text fields below are still filled.
        switch (accInfo.getAccType()) {
            case "00":
                privateLegalRadio.setChecked(true);
                showPrivateLegalLayout();
                // The open account images, which showPrivateLegalLayout just hid, are shown again
                // only when merchant type is "2" and pay channel is exactly "DY".
                if ("2".equals(entity.getBasic().getMerinfo().getMerchantType())) {
                    if ("DY".equals(entity.getBasic().getPayChannel())) {
                        openAccountLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "01":
                privateNoLegalRadio.setChecked(true);
                showPrivateNoLegalLayout();
                // For the three listed channels both branches show the ship explain and ship prove
                // sections; merchant type "2" adds the open account images, while any other
                // merchant type adds the card validity dates instead. Other channels keep the
                // plain private no-legal layout.
                if ("DY".equals(entity.getBasic().getPayChannel()) || "LESHUA".equals(entity.getBasic().getPayChannel()) || "FUYOU".equals(entity.getBasic().getPayChannel())) {
                    if ("2".equals(entity.getBasic().getMerinfo().getMerchantType())) {
                        shipExplainLayout.setVisibility(View.VISIBLE);
                        shipProveLayout.setVisibility(View.VISIBLE);
                        openAccountLayout.setVisibility(View.VISIBLE);
                    } else {
                        shipExplainLayout.setVisibility(View.VISIBLE);
                        shipProveLayout.setVisibility(View.VISIBLE);
                        cardValidityLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "10":
                publicLegalRadio.setChecked(true);
                showPublicLegalLayout();
                break;
        }
        receiveNameText.setText(accInfo.getAccName());
        settlePhoneText.setText(accInfo.getAccMobile());
        accountNameText.setText(accInfo.getAccName());
        bankNoText.setText(accInfo.getAccNo());
        bankNameText.setText(accInfo.getBankName());
        // Joins the three address parts with commas, so province A, city B and district C display
        // as "A,B,C".
        selectAddressText.setText(accInfo.getBankProvince() + "," + accInfo.getBankCity() + "," + accInfo.getBankDistrict());
        subBankNameText.setText(accInfo.getBranchBankName());
        receiveIdCardText.setText(accInfo.getAccLegalCode());
        cardValidityStartText.setText(accInfo.getUnincorporateCardBegin());
        cardValidityEndText.setText(accInfo.getUnincorporateCardEnd());
        // 加载图片
        List<ImageUpEntity> imageList = entity.getImageList();
        // Images are loaded in list order; when two entries share a type code, the later one is
        // loaded into the same view last.
        for (ImageUpEntity image : imageList) {
            String crfPath = image.getCrfPath();
            loadImage(image.getCrfType(), crfPath);
        }
    }

    /**
     * Restores the entity before initData runs, so a fragment built by newInstance renders without
     * any further call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            merchantDetail = (MerDetailEntity) getArguments().getSerializable("info");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_settle_info;
    }

    /**
     * No presenter: the fragment only displays the entity it is given.
     */
    @Override
    public Object newP() {
        return null;
    }
}
