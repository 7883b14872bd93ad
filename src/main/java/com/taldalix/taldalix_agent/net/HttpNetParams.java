/*
 * Builds request payloads in two formats. The legacy format puts the stored token into the
 * caller's map, wraps it in a RequestDatagram with the stored device number, and encrypts it with
 * a key derived from that number. commonKey returns the same derived key, which
 * CustomLogInterceptor uses to decrypt logged bodies. The V2 format only merges fresh public
 * fields into the caller's map and applies no encryption. Both formats change and return the
 * caller's own map.
 */
package com.taldalix.taldalix_agent.net;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.model.datagram.RequestDatagram;
import com.taldalix.taldalix_agent.utils.DeviceKeyUtils;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HttpNetParams {

    /**
     * 组装加密请求报文
     */
    public static RequestDatagram commonAndTokenParams(Map<String, Object> map) {
        //token
        map.put("token", SPUtils.getInstance().getString("token_key"));

        String deviceNo = SPUtils.getInstance().getString("device_no_key");
        RequestDatagram requestDatagram = new RequestDatagram();
        requestDatagram.setDeviceNo(deviceNo);
        requestDatagram.setData(map);
        // 加密，传递给服务端的是 des(hex(map))
        requestDatagram.encryptDesHex(DeviceKeyUtils.deriveKey(deviceNo));
        return requestDatagram;
    }

    /**
     * putAll overwrites any caller keys named version, serialNo, timestamp or extras.
     */
    public static Map<String, Object> commonAndTokenParamsV2(Map<String, Object> map) {
        map.putAll(commonPublic());
        return map;
    }

    public static String commonKey() {
        String deviceNo = SPUtils.getInstance().getString("device_no_key");
        return DeviceKeyUtils.deriveKey(deviceNo);
    }

    /**
     * Same steps as commonAndTokenParams: it adds the token, sets the device number, and encrypts
     * with the derived key.
     */
    public static RequestDatagram commonParams(Map<String, Object> map) {

        //token
        map.put("token", SPUtils.getInstance().getString("token_key"));

        String deviceNo = SPUtils.getInstance().getString("device_no_key");
        RequestDatagram requestDatagram = new RequestDatagram();
        requestDatagram.setDeviceNo(deviceNo);
        requestDatagram.setData(map);
        // 加密，传递给服务端的是 des(hex(map))
        requestDatagram.encryptDesHex(DeviceKeyUtils.deriveKey(deviceNo));
        return requestDatagram;
    }

    /**
     * Same as commonAndTokenParamsV2: it merges commonPublic into the given map and returns that
     * map.
     */
    public static Map<String, Object> commonParamsV2(Map<String, Object> map) {
        map.putAll(commonPublic());
        return map;
    }

    public static HashMap<String, Object> commonPublic(){
        HashMap<String, Object> public_params = new HashMap<>();
        String version = AppUtils.getAppVersionName();
        public_params.put("version", version);
        // A random UUID without dashes gives 32 uppercase hex characters; the prefix makes 40, and
        // the value is new on every call.
        String serialNo = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        public_params.put("serialNo", "android-"+serialNo);
        // Local time to the millisecond, 17 digits. A new SimpleDateFormat is created per call
        // because the class is not thread-safe.
        public_params.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()));

        Map<String, String> extras = new HashMap<>();
        // With no session user, the channel falls back to a fixed default.
        if (null != UserSession.getUser()) {
            extras.put("appChannel",UserSession.getUser().getAppChannel());
        }else{
            extras.put("appChannel", "WPGJ");
        }
        public_params.put("extras", extras);
        return public_params;
    }

}
