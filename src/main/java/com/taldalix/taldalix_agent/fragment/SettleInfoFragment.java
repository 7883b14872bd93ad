/*
 * Displays a merchant's stored settlement account in read-only form: account type, holder and bank
 * details, ID card validity dates and six document images. The NetInfoShowBean arrives in one of
 * two ways. It can come through newInstance arguments, which onCreate reads back and initData
 * applies, or as a sticky EventBus event. Both paths go through onNetInfoMsg, which ticks the
 * radio matching the account type code and calls one of three show methods to switch section
 * visibility. It then fills the texts and loads the images with Glide. Views are found in bindUI,
 * which must run before either path.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.PictureShowAct;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettleInfoFragment extends XFragment {

    /**
     * Radio buttons for the three account types; onNetInfoMsg checks the one matching the type
     * code.
     */
    RadioButton publicLegalRadio;
    RadioButton privateLegalRadio;
    RadioButton privateNoLegalRadio;

    RadioGroup accountRadioGroup;

    ImageView idCardFrontImage;
    FrameLayout idCardFrontFrame;
    ImageView idCardBackImage;
    FrameLayout idCardBackFrame;
    TextView receiveNameText;
    TextView receiveIdCardText;
    TextView cardValidityStartText;
    TextView cardValidityText;
    ImageView settleImage;
    FrameLayout settleImageFrame;


    TextView accountNameText;
    TextView bankNoText;
    TextView bankNameText;
    TextView bankAddressText;
    TextView subBankNameText;


    /**
     * Image views for the authorization, open-account and hand-held ID documents, each inside a
     * section whose visibility depends on account type.
     */
    ImageView authorizeImage;
    ImageView openAccountImage;
    ImageView handIdCardImage;
    LinearLayout authorizeLayout;
    LinearLayout idCardLayout;
    LinearLayout openAccountLayout;
    LinearLayout settleCardLayout;
    TextView settlePhoneText;
    LinearLayout accountNameLayout;
    LinearLayout accountTypeLayout;

    /**
     * Bean taken from the fragment arguments; stays null when the fragment is created without
     * newInstance.
     */
    NetInfoShowBean netInfo;


    /**
     * Stores the bean as a Serializable under the key "info", which onCreate reads back. The
     * framework keeps fragment arguments, so the data survives fragment recreation.
     */
    public static SettleInfoFragment newInstance(NetInfoShowBean netInfo) {
        Bundle args = new Bundle();
        args.putSerializable("info", netInfo);
        SettleInfoFragment fragment = new SettleInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Private account held by the legal person: only the account name row and the settlement card
     * are shown. The authorization, ID card and open-account image sections and the receiver name
     * are hidden. Each show method sets the same six views, so switching type leaves nothing over
     * from an earlier call.
     */
    private void showPrivateLegalLayout() {
        authorizeLayout.setVisibility(View.GONE);
        idCardLayout.setVisibility(View.GONE);
        openAccountLayout.setVisibility(View.GONE);
        receiveNameText.setVisibility(View.GONE);
        accountNameLayout.setVisibility(View.VISIBLE);
        settleCardLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Private account not held by the legal person: the authorization and ID card sections and the
     * receiver name appear beside the settlement card, while the account name row is hidden.
     */
    private void showPrivateNoLegalLayout() {
        authorizeLayout.setVisibility(View.VISIBLE);
        idCardLayout.setVisibility(View.VISIBLE);
        openAccountLayout.setVisibility(View.GONE);
        receiveNameText.setVisibility(View.VISIBLE);
        accountNameLayout.setVisibility(View.GONE);
        settleCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Public legal account type: the open-account image section and the account name row show. The
     * settlement card, ID card, authorization and receiver name are hidden.
     */
    private void showPublicLegalLayout() {
        authorizeLayout.setVisibility(View.GONE);
        idCardLayout.setVisibility(View.GONE);
        openAccountLayout.setVisibility(View.VISIBLE);
        receiveNameText.setVisibility(View.GONE);
        accountNameLayout.setVisibility(View.VISIBLE);
        settleCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindUI(View rootView) {
        publicLegalRadio = rootView.findViewById(R.id.rb_public_legal_person);
        privateLegalRadio = rootView.findViewById(R.id.rb_private_legal_person);
        privateNoLegalRadio = rootView.findViewById(R.id.rb_private_no_legal_person);
        accountRadioGroup = rootView.findViewById(R.id.rb_select_account);

        idCardFrontImage = rootView.findViewById(R.id.iv_idcard_front_image);
        idCardFrontFrame = rootView.findViewById(R.id.fl_idcard_front_image);
        idCardBackImage = rootView.findViewById(R.id.iv_idcard_back_image);
        idCardBackFrame = rootView.findViewById(R.id.fl_idcard_back_image);
        receiveNameText = rootView.findViewById(R.id.et_receive_name);
        receiveIdCardText = rootView.findViewById(R.id.et_recevice_id_card);
        cardValidityStartText = rootView.findViewById(R.id.tv_card_validity_start);
        cardValidityText = rootView.findViewById(R.id.tv_card_validity);
        settleImage = rootView.findViewById(R.id.iv_settle_image);
        settleImageFrame = rootView.findViewById(R.id.fl_settle_image);

        accountNameText = rootView.findViewById(R.id.et_account_name);
        bankNoText = rootView.findViewById(R.id.et_bank_no);
        bankNameText = rootView.findViewById(R.id.tv_bank_name);
        bankAddressText = rootView.findViewById(R.id.tv_select_address);
        subBankNameText = rootView.findViewById(R.id.tv_sub_bank_name);


        authorizeImage = rootView.findViewById(R.id.iv_authorize_image);
        openAccountImage = rootView.findViewById(R.id.iv_open_account_image);
        handIdCardImage = rootView.findViewById(R.id.iv_idcard_hand_image);

        authorizeLayout = rootView.findViewById(R.id.ll_authorize_image);
        idCardLayout = rootView.findViewById(R.id.ll_id_card_image);
        openAccountLayout = rootView.findViewById(R.id.ll_open_account_image);

        settleCardLayout = rootView.findViewById(R.id.ll_settle_card);
        settlePhoneText = rootView.findViewById(R.id.tv_settle_phone);

        accountNameLayout = rootView.findViewById(R.id.ll_account_name);
        accountTypeLayout = rootView.findViewById(R.id.ll_account_type);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // When arguments were given, the account type row is hidden and the data is shown at once,
        // before any sticky event is registered for.
        if (netInfo != null) {
            accountTypeLayout.setVisibility(View.GONE);
            onNetInfoMsg(netInfo);
        }
        // Opens a picture screen with a fixed title and a bundled drawable resource id, not the
        // merchant's uploaded image.
        findViewById(R.id.tv_settle_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("name", "清算授权书展示");
                bundle.putInt("picture", R.mipmap.pic_qs);
                ActivityUtils.startActivity(bundle, PictureShowAct.class);
            }
        });
        // Registration comes after the argument path, so a sticky NetInfoShowBean, if one was
        // posted, is delivered now. It fills the same views again and replaces the argument data.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_settle_info;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built without newInstance. netInfo then stays
        // null and initData skips the argument path.
        Bundle bundle = getArguments();
        if (bundle != null) {
            netInfo = (NetInfoShowBean) bundle.getSerializable("info");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus releases this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called both directly from initData and by EventBus for sticky events. The MAIN thread mode
     * keeps the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNetInfoMsg(NetInfoShowBean netInfo) {
        // Type codes are "00" private legal, "01" private non-legal and "10" public legal. Any
        // other code changes no radio and no section visibility, leaving the layout defaults.
        switch (netInfo.getAccountType()) {
            case "00":
                privateLegalRadio.setChecked(true);
                showPrivateLegalLayout();
                break;
            case "01":
                privateNoLegalRadio.setChecked(true);
                showPrivateNoLegalLayout();
                break;
            case "10":
                publicLegalRadio.setChecked(true);
                showPublicLegalLayout();
                break;
        }
        // The company name fills both the receiver name and the account name fields; which one the
        // user sees depends on the visibility set above.
        receiveNameText.setText(netInfo.getBankCompanyName());
        settlePhoneText.setText(netInfo.getAccMobile());
        accountNameText.setText(netInfo.getBankCompanyName());
        bankNoText.setText(netInfo.getBankNo());
        bankNameText.setText(netInfo.getBankName());
        // The public bankAddress field wins when non-empty; only an empty or null field falls back
        // to getBankAddress().
        if (!TextUtils.isEmpty(netInfo.bankAddress)) {
            bankAddressText.setText(netInfo.bankAddress);
        } else {
            bankAddressText.setText(netInfo.getBankAddress());
        }

        subBankNameText.setText(netInfo.getBankSubName());

        receiveIdCardText.setText(netInfo.getAccLegalCode());
        cardValidityStartText.setText(netInfo.getAccLegalValidityBegin());
        cardValidityText.setText(netInfo.getAccLegalValidity());

        // Each image is loaded asynchronously by Glide, scoped to context. Every getter in these
        // chains must return non-null, because the URL is read directly.
        Glide.with(context).load(netInfo.getImagePathMap().getSettlementPath().getImageUrl()).into(settleImage);
        Glide.with(context).load(netInfo.getImagePathMap().getSettlementFrontImagePath().getImageUrl()).into(idCardFrontImage);
        Glide.with(context).load(netInfo.getImagePathMap().getSettlementVersoImagePath().getImageUrl()).into(idCardBackImage);
        Glide.with(context).load(netInfo.getImagePathMap().getDissolutionAuthImagePath().getImageUrl()).into(authorizeImage);
        Glide.with(context).load(netInfo.getImagePathMap().getOpenAccountAuthImagePath().getImageUrl()).into(openAccountImage);
        Glide.with(context).load(netInfo.getImagePathMap().getUnLegalIdImagePath().getImageUrl()).into(handIdCardImage);

    }
}
