/*
 * Drives a three-level country, province and city picker whose options are loaded from the region
 * endpoint one level at a time. showDefault or showWithPresets starts a chain with a country
 * request. Each successful response fills its list and requests the next level for the selected
 * index, and the city response pushes all three lists into the picker. Scrolling reloads the lower
 * levels through the selection-change listener, and confirming reports the chosen CityBean objects
 * to OnCitySelectedListener.
 */
package com.taldalix.taldalix_agent.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v3.TipDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.RegionMergeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public class CityPickerPresenter {
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    private OnCitySelectedListener listener;
    /**
     * Set once, after the first city response has been shown; it never goes back to false.
     */
    private boolean initialized = false;

    public interface OnCitySelectedListener {
        void onCitiesSelected(CityBean country,CityBean province, CityBean city);
    }
    private Context context;
    private final LifecycleTransformer lifecycle;
    boolean loading = false;

    /**
     * These are the lists handed to setNPicker, and each response clears and refills them in
     * place, so the picker callbacks index into the same objects the user is looking at.
     */
    private List countries = new ArrayList();;
    private List provinces = new ArrayList();
    private List cities = new ArrayList();

    /**
     * A non-null presetCountries replaces the server's country list outright, while
     * presetProvinces and presetCities are combined with the server lists through
     * RegionMergeUtils.merge.
     */
    List presetCountries, presetProvinces, presetCities;

    /**
     * These indexes decide which entry the next level is loaded for. The selection-change listener
     * updates countryIndex and provinceIndex, while cityIndex is never changed from 0.
     */
    private int countryIndex = 0;
    private int provinceIndex = 0;
    private int cityIndex = 0;

    public CityPickerPresenter(Context context, LifecycleTransformer lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
        initPicker();
    }

    /**
     * Requests regions of one type ("country", "province" or "city") named after the parent entry;
     * for example, type "city" is sent with the selected province's picker text. The switch
     * ignores any other type.
     */
    private void loadRegions(String name, final String type) {
        loading = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("name", name);
        Api.getApiServiceV2().postV2("juhe/getRegion", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(lifecycle)
                .subscribe(new ApiSubscriber() {
                    public void onSuccess(ResponseDatagramV2 datagram) {
                        TipDialog.dismiss();
                        String dataString = JsonUtils2.toJsonNonNull(datagram.getData());
                        Type listType = new TypeToken<List<CityBean>>() {
                        }.getType();
                        List psons = new Gson().fromJson(dataString, listType);

                        switch (type) {
                            case "country":
                                countries.clear();
                                if (presetCountries != null) {
                                    countries.addAll(presetCountries);
                                } else {
                                    countries.addAll(psons);
                                }
                                // Loading countries always continues to the provinces of the entry
                                // at countryIndex, which starts at 0.
                                loadRegions(((CityBean) countries.get(countryIndex)).getPickerViewText(),
                                        "province");
                                break;
                            case "province":
                                provinces.clear();
                                if (presetProvinces != null) {
                                    provinces.addAll(RegionMergeUtils.merge(presetProvinces, psons));
                                } else {
                                    provinces.addAll(psons);
                                }
                                // A new country may have fewer provinces than the old selection,
                                // for example index 5 with only 3 provinces, so the index falls
                                // back to 0 before it is used.
                                if (provinceIndex >= provinces.size()) {
                                    provinceIndex = 0;
                                }
                                // With no provinces, the city level is emptied and the picker
                                // refreshed without another request, which ends the chain here.
                                if (provinces.isEmpty()) {
                                    cities.clear();
                                    pickerView.setNPicker(countries, provinces, cities);
                                    break;
                                }
                                loadRegions(((CityBean) provinces.get(provinceIndex)).getPickerViewText(),
                                        "city");
                                break;
                            case "city":
                                cities.clear();
                                if (presetCities != null) {
                                    cities.addAll(RegionMergeUtils.merge(presetCities, psons));
                                } else {
                                    cities.addAll(psons);
                                }
                                // In the normal chain, only this branch refreshes the picker, so
                                // all three levels appear together once the last one arrives; the
                                // first time, the picker is also opened.
                                pickerView.setNPicker(countries, provinces, cities);
                                if (!initialized) {
                                    pickerView.show();
                                    initialized = true;
                                }

                                break;
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {
                       TipDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseDatagramV2) o);
                    }
                });
    }

    private void initPicker() {
        // Nothing is reported unless a listener is set and all three indexes fall inside their
        // lists.
        pickerView = new OptionsPickerBuilder(context, (countryIndex, options2, option3, v) -> {
            if (listener != null){
                if(countries.size() > countryIndex && provinces.size() > options2 && cities.size() > option3){
                    if (cities.get(option3) != null && !TextUtils.isEmpty(((CityBean) cities.get(option3)).getCode())
                            && !TextUtils.isEmpty(((CityBean) cities.get(option3)).getName())) {
                        listener.onCitiesSelected((CityBean)countries.get(countryIndex),
                                (CityBean)provinces.get(options2),
                                (CityBean)cities.get(option3));
                    } else {
                        // When the chosen city is null or lacks a code or a name, the province is
                        // passed in the city position, so the listener receives the province
                        // twice.
                        listener.onCitiesSelected((CityBean)countries.get(countryIndex),
                                (CityBean)provinces.get(options2),
                                (CityBean)provinces.get(options2));
                    }
                }

            }
        })
                .setTitleText("城市选择")
                .setSelectOptions(countryIndex,provinceIndex, cityIndex)
                .setSubmitColor(context.getResources().getColor(R.color.mainColor))
                .setCancelColor(context.getResources().getColor(R.color.mainColor))
                .setOptionsSelectChangeListener((optCountry, optProvince, optCity) -> {

                    // A country change resets the province to 0, empties the province list and
                    // reloads it. Returning here skips the province check, because optProvince
                    // still refers to the old list.
                    if(optCountry != countryIndex){
                        countryIndex = optCountry;
                        provinceIndex = 0;
                        provinces.clear();
                        pickerView.setSelectOptions(optCountry, 0, 0);
                        loadRegions(((CityBean)countries.get(optCountry)).getPickerViewText(),
                                "province");
                        return;
                    }

                    if (optProvince != provinceIndex) {
                        provinceIndex = optProvince;
                        pickerView.setSelectOptions(optCountry,optProvince, 0);
                        // The bound check skips the load when the province index points past a
                        // list that has just been cleared or shortened.
                        if(optProvince < provinces.size()){
                            loadRegions(((CityBean)provinces.get(optProvince)).getPickerViewText(),
                                    "city");
                        }


                    }
                })
                .build();
    }

    public boolean isCountriesEmpty() {
        return countries.size() == 0;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public void showDefault() {
        showWithPresets(null, null,null);
    }

    /**
     * Presets are stored only before the first display. Once the picker has been shown, the
     * arguments are ignored and the existing picker is opened again without reloading.
     */
    public void showWithPresets(List countries,List provinces, List cities) {
        if (initialized) {
            pickerView.show();
        } else {
            this.presetCountries = countries;
            this.presetProvinces = provinces;
            this.presetCities = cities;
            loadRegions("","country");
        }
    }

}
