/*
 * Fills a read-only basic-information screen from the sticky NetInfoShowBean posted on EventBus;
 * the fragment has no presenter and does no init work of its own. bindUI looks up every view first
 * and then registers, so when EventBus replays the last sticky bean into onNetInfoMsg, the fields
 * it writes already exist. onDestroy ends the registration. Company, contact, phone and login name
 * are always overwritten, while pay channel, remark and the store-type row change only when the
 * bean supplies a value.
 */
package com.taldalix.taldalix_agent.fragment;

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
import com.taldalix.taldalix_agent.model.NetInfoShowBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseInfoFragment extends XFragment {

    private TextView businessNameView;
    private TextView contactNameView;
    private TextView contactPhoneView;
    private TextView servicePhoneView;
    private TextView loginNameView;
    private TextView payChannelView;
    private EditText remarkEdit;
    private ImageView remarkIcon;
    private LinearLayout markLayout;
    private TextView storeTypeView;
    private TextView storeTypeHintView;
    private LinearLayout storeTypeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_info;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindUI(View rootView) {
        businessNameView = (TextView) rootView.findViewById(R.id.et_business_name);
        contactNameView = (TextView) rootView.findViewById(R.id.contact_name);
        contactPhoneView = (TextView) rootView.findViewById(R.id.tv_contact_phone);
        servicePhoneView = (TextView) rootView.findViewById(R.id.et_service_phone);
        loginNameView = (TextView) rootView.findViewById(R.id.tv_login_name);
        payChannelView = (TextView) rootView.findViewById(R.id.tvPayChanel);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_remark);
        remarkIcon = (ImageView) rootView.findViewById(R.id.iv_remark);
        markLayout = (LinearLayout) rootView.findViewById(R.id.ll_mark);
        storeTypeView = (TextView) rootView.findViewById(R.id.tvStoreType);
        storeTypeLayout = (LinearLayout) rootView.findViewById(R.id.llStoreType);
        storeTypeHintView = (TextView) rootView.findViewById(R.id.tvStoreTypeHint);
        // Guarded because EventBus throws when the same subscriber registers twice, which would
        // happen if bindUI ran again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindUI, so the bus stops holding and calling this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views. Sticky delivery means a bean posted
     * before this fragment existed still arrives at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNetInfoMsg(NetInfoShowBean bean) {
        if (bean != null) {
            businessNameView.setText(bean.getCompanyName());
            contactNameView.setText(bean.getContacts());
            contactPhoneView.setText(bean.getContactsTel());
            loginNameView.setText(bean.getMerLoginName());
            // An empty or null channel name leaves the layout's default text instead of blanking
            // it, and the remark below follows the same rule.
            if (!TextUtils.isEmpty(bean.getPayChannelName())) {
                payChannelView.setText(bean.getPayChannelName());
            }
            if (!TextUtils.isEmpty(bean.getRemarkContent())) {
                remarkEdit.setText(bean.getRemarkContent());
            }
            StoreType storeType = StoreType.getStoreTypeByid(bean.getStoreType());
            // Only a store type id that maps to a StoreType swaps the mark row for the store-type
            // row and its hint; otherwise the visibility set by the layout is left untouched.
            if (storeType != null) {
                markLayout.setVisibility(View.GONE);
                storeTypeView.setText(storeType.getPickerViewText());
                storeTypeLayout.setVisibility(View.VISIBLE);
                storeTypeHintView.setVisibility(View.VISIBLE);
            }
        }
    }
}
