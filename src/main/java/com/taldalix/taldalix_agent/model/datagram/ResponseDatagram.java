/*
 * Decodes signed, hex-encrypted responses and reports their status to the network layer through
 * IModel. The instance method checks the signature over data plus key, decrypts, parses the JSON
 * and stores the result back into data. The two-argument overload parses a raw response JSON
 * itself and returns the decrypted text without touching this object. In both methods every
 * failure, from a bad signature to bad hex or bad JSON, is rethrown as DatagramException carrying
 * the original message.
 */
package com.taldalix.taldalix_agent.model.datagram;

import android.text.TextUtils;

import com.taldalix.taldalix_agent.model.datagram.exception.DatagramException;
import com.taldalix.taldalix_agent.utils.DesUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import cn.taldalix.xdroidmvp.net.IModel;
import signature.SignatureUtils;

/**
 * V1 响应报文：code/msg 加公共报文字段，成功时 data 为 hex des 加密的 json。
 * T 为接口声明的数据类型；data 解密后是 json 对象（map、list 或数值），按 Object 取用。
 */
public class ResponseDatagram<T> extends AbstractDatagram implements ResponseInfo, IModel {
    //成功
    public static final String CODE_SUCCESS = "0000";
    //登录失效
    public static final String CODE_AUTH_ERROR = "401";

    private String code;
    private String msg;

    public ResponseDatagram() {
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 解密方式为hex des：校验签名后把 data 解成 json 对象（map、list 或数值）
     *
     * @param mk 密钥
     */
    public ResponseDatagram<T> decryptHexDes(String mk) throws DatagramException {
        try {
            String signStr = SignatureUtils.sign(getData() + mk);// 签名
            // 校验
            if (!getSignature().equalsIgnoreCase(signStr)) {
                throw new IllegalArgumentException("signature error!");
            }
            // After this line data is no longer a String, so the method works only once per
            // instance; a second call would sign the parsed object's text instead of the hex.
            setData(JsonUtils2.fromJson(DesUtils.decryptHex((String) getData(), mk), Object.class));
            return this;
        } catch (Exception e) {
            throw new DatagramException(e.getMessage(), e);
        }
    }

    /**
     * 解密方式为hex des 反序列化，返回解密后的 data json 串
     *
     * @param json 响应报文json字符串
     * @param mk   密钥
     */
    public String decryptHexDes(String json, String mk) throws DatagramException {
        try {
            ResponseDatagram datagram = JsonUtils2.fromJson(json, ResponseDatagram.class);
            // Checks the signature of the freshly parsed datagram, not of this instance, and
            // returns the decrypted JSON text unparsed.
            String signStr = SignatureUtils.sign(datagram.getData() + mk);// 签名
            if (!datagram.getSignature().equalsIgnoreCase(signStr)) {// 校验
                throw new IllegalArgumentException("signature error!");
            }
            return DesUtils.decryptHex((String) datagram.getData(), mk);
        } catch (Exception e) {
            throw new DatagramException(e.getMessage(), e);
        }
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        // Code "401" is reported as an auth error and, because it is not "0000", also as a
        // business error.
        return TextUtils.equals(CODE_AUTH_ERROR, code);
    }

    @Override
    public boolean isBizError() {
        return !TextUtils.equals(CODE_SUCCESS, code);
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}
