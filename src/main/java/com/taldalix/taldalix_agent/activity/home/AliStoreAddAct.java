/*
 * Collects an Alipay login account, a province, city and district, and a store name for a
 * merchant, then asks the presenter to save the store. initData reads the merchant from the
 * intent, loads the city picker data in the background and, when the shop audit status is 3,
 * prefills the form from a passed AliStoreBean. The picker callback and fillFromBean keep
 * areaCodes and areaNames in the same three-part comma format that the save step splits.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AliStoreBean;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.persenter.AliStoreAddPresenter;

import city.CityDataLoader;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

import com.bigkoo.pickerview.view.OptionsPickerView;

/*
 * 添加支付宝门店信息
 * 蓝海
 * */
public class AliStoreAddAct extends XActivity<AliStoreAddPresenter> {


    SimpleActionBar actionBar;
    EditText aliAccountEdit;
    TextView addressView;
    EditText storeNameEdit;

    private MerchantBean merchant;
    /**
     * areaCodes and areaNames hold matching "province,city,district" parts and stay null until the
     * user picks a region or the form is prefilled.
     */
    private String areaCodes;
    private String areaNames;
    private AliStoreBean aliStoreBean;

    /**
     * Stays null until CityDataLoader delivers its data, so the address tap checks for it first.
     */
    OptionsPickerView cityPicker;

    private View addressLayout;
    private View nextStepButton;

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                KeyboardUtils.hideSoftInput(this);
                // A tap made before the data has loaded does nothing.
                if (cityPicker != null) {
                    cityPicker.show();
                }
                break;
            case R.id.btn_next_step:
                String aliAccount = aliAccountEdit.getText().toString();
                String storeName = storeNameEdit.getText().toString();

                if (TextUtils.isEmpty(aliAccount)) {
                    ToastUtils.showShort("请输入支付宝登录账号");
                    return;
                }
                // Only the names are checked. The codes are set at the same time, so a non-empty
                // areaNames means areaCodes can be split too.
                if (TextUtils.isEmpty(areaNames)) {
                    ToastUtils.showShort("请选择市区县");
                    return;
                }
                if (TextUtils.isEmpty(storeName)) {
                    ToastUtils.showShort("请输入门店名称");
                    return;
                }

                // Parts are passed in code and name pairs for province, city and district, along
                // with the merchant id and shop id from the intent's merchant.
                String[] merAreaNumber = areaCodes.split(",");
                String[] merAreaChina = areaNames.split(",");

                getP().saveAliShop(merchant.getMerchantId(), merAreaNumber[0],
                        merAreaChina[0], merAreaNumber[1], merAreaChina[1],
                        merAreaNumber[2], merAreaChina[2],
                        aliAccount, merchant.getShopId(), storeName);

                break;
        }
    }

    /**
     * Rebuilds both comma strings from the bean in the same order the picker uses, so the save
     * step can split them the same way.
     */
    private void fillFromBean(AliStoreBean bean) {
        aliAccountEdit.setText(bean.getAliLoginAccount());
        areaNames = bean.getProviceName() + "," + bean.getCityName() + "," + bean.getDistrictName();
        areaCodes = bean.getProviceCode() + "," + bean.getCityCode() + "," + bean.getDistrictCode();
        addressView.setText(areaNames);
        storeNameEdit.setText(bean.getShopName());
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        aliAccountEdit = rootView.findViewById(R.id.et_ali);
        addressView = rootView.findViewById(R.id.tv_address);
        storeNameEdit = rootView.findViewById(R.id.et_store_name);

        // The address row and its label are the same view, so one tap on the label opens the
        // picker.
        addressLayout = rootView.findViewById(R.id.tv_address);
        nextStepButton = rootView.findViewById(R.id.btn_next_step);

        addressLayout.setOnClickListener(v-> onViewClicked(v));
        nextStepButton.setOnClickListener(v-> onViewClicked(v));
    }

    public void openApplyResult() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("", 0);
        ActivityUtils.startActivity(bundle, BlueSeaApplyResultAct.class);

    }

    /*
     * 初始化
     * */
    @Override
    public void initData(Bundle savedInstanceState) {

        merchant = (MerchantBean) getIntent().getSerializableExtra("info");
        actionBar.getTitleTextView().setText(merchant.getMerchantName());
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        loadCityPicker();
        // An audit status of 3 means the intent also carries an AliStoreBean, which prefills the
        // form.
        if (merchant.getShopAuditStatus() == 3) {
            aliStoreBean = getIntent().getParcelableExtra("aliStoreBean");
            fillFromBean(aliStoreBean);
        }
    }

    public void loadCityPicker() {
        CityDataLoader loader = new CityDataLoader();
        loader.load(this, "city-yl.json");
        loader.setOnDataLoadedListener(data -> {

            List<CityBean> optionsItems = data.getProvinces();
            List<List<CityBean>> optionsItems1 = data.getCities();
            List<List<List<CityBean>>> optionsItems2 = data.getDistricts();

            cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(AliStoreAddAct.this.context, (options1, option2, options3, v) -> {
                // The three picker indexes select from nested lists: cities.get(i) holds the
                // cities of province i and districts.get(i).get(j) holds the districts of that
                // city. For example, picks (0, 1, 2) give province 0, city 1 of that province and
                // district 2 of that city.
                areaCodes = (optionsItems.get(options1).getCode() + "," + optionsItems1.get(options1).get(option2).getCode() + "," + optionsItems2.get(options1).get(option2).get(options3).getCode()).trim();
                areaNames = (optionsItems.get(options1).getPickerViewText() + "," + optionsItems1.get(options1).get(option2).getPickerViewText() + "," + optionsItems2.get(options1).get(option2).get(options3).getPickerViewText()).trim();
                addressView.setText(areaNames);
            })
                    .setTitleText("城市选择")
                    .setSubmitColor(AliStoreAddAct.this.getResources().getColor(R.color.mainColor))
                    .setCancelColor(AliStoreAddAct.this.getResources().getColor(R.color.mainColor))
                    .build();

            // Three aligned levels make the picker linked, so each column lists only the children
            // of the item chosen in the column before it.
            cityPicker.setPicker(optionsItems, optionsItems1, optionsItems2);
        });
    }

    @Override
    public AliStoreAddPresenter newP() {
        return new AliStoreAddPresenter();
    }

    /*
     * 获取界面 id
     * */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_store_add;
    }
}
