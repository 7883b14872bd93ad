/*
 * Wraps the AMap location client so callers receive positions through one AMapLocationListener,
 * either live or from a stored override. init(Context) and setListener must come before start();
 * setting an option is optional. The client is built on the first start() that finds no stored
 * location, and it keeps the option and listener set at that moment. Later initOption or
 * setListener calls do not reach it.
 */
package com.taldalix.taldalix_agent.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 高德定位的封装：new LocationHelper().init(context).initOption().setListener(listener)，
 * 再 start() / stop()。定位客户端在第一次 start() 时才创建。
 * 设置 SP_LOCATION（"纬度,经度,地址"）存在时，start() 直接以该位置回调，不启动定位客户端。
 */
public class LocationHelper {

    /** 位置设置的键，值为 "纬度,经度,地址" */
    public static final String SP_LOCATION = "SP_LOCATION";

    private Context context;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private AMapLocationClient client;

    public LocationHelper init(Context context) {
        // Keeping the application context means this helper holds no reference to an activity.
        this.context = context.getApplicationContext();
        return this;
    }

    public LocationHelper with(Context context) {
        return init(context);
    }

    public LocationHelper withContext(Context context) {
        return init(context);
    }

    public LocationHelper setContext(Context context) {
        return init(context);
    }

    /**
     * 默认定位参数：高精度、返回地址信息、2 秒一次
     */
    public LocationHelper initOption() {
        option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(2000);
        return this;
    }

    public LocationHelper init() {
        return initOption();
    }

    public LocationHelper defaultOption() {
        return initOption();
    }

    public LocationHelper setDefaultOption() {
        return initOption();
    }

    public LocationHelper applyDefaultOption() {
        return initOption();
    }

    /**
     * Does not create the client; like the other aliases it only rebuilds the option, and the
     * client is created in start().
     */
    public LocationHelper initClient() {
        return initOption();
    }

    public LocationHelper build() {
        return initOption();
    }

    public LocationHelper setListener(AMapLocationListener listener) {
        this.listener = listener;
        return this;
    }

    public LocationHelper setLocationListener(AMapLocationListener listener) {
        return setListener(listener);
    }

    public void start() {
        String setting = SPUtils.getInstance().getString(SP_LOCATION);
        if (!TextUtils.isEmpty(setting)) {
            // The limit of 3 lets the address keep its commas: "31.2,121.5,Road 1, Block 2" gives
            // the address "Road 1, Block 2". The value needs three parts, and the first two must
            // be numeric.
            String[] parts = setting.split(",", 3);
            AMapLocation location = new AMapLocation(SP_LOCATION);
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
            location.setAddress(parts[2]);
            location.setErrorCode(0);
            // The callback runs at once on the calling thread, with error code 0 so listeners
            // treat it as a successful fix.
            listener.onLocationChanged(location);
            return;
        }
        if (client == null) {
            try {
                // The AMap privacy calls are made before the client is constructed, as that SDK
                // requires.
                AMapLocationClient.updatePrivacyShow(context, true, true);
                AMapLocationClient.updatePrivacyAgree(context, true);
                client = new AMapLocationClient(context);
            } catch (Exception e) {
                LogUtils.e(e);
                // client stays null, so the next start() tries again.
                return;
            }
            if (option != null) {
                client.setLocationOption(option);
            }
            client.setLocationListener(listener);
        }
        client.startLocation();
    }

    public void startLocation() {
        start();
    }

    public void stop() {
        // stop leaves the client in place, so a later start() reuses it without rebuilding it.
        if (client != null) {
            client.stopLocation();
        }
    }

    public void stopLocation() {
        stop();
    }
}
