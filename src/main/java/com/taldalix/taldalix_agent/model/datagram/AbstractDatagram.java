/*
 * Holds the fields that every envelope shares and turns plain business data into its wire form.
 * encryptDesHex serializes data to JSON, encrypts it into hex with DesUtils, and signs that hex
 * joined with the key. ResponseDatagram extends this class and undoes the same steps. The
 * remaining members are plain accessors, so data must be set before encrypting.
 */
package com.taldalix.taldalix_agent.model.datagram;

import com.taldalix.taldalix_agent.utils.DesUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.Map;

import signature.SignatureUtils;

/**
 * 报文公共部分：版本号、流水号、时间戳、扩展信息、签名和业务数据
 */
public abstract class AbstractDatagram {
    //报文版本号
    private String version;
    //报文流水号
    private String serialNo;
    //报文时间戳 yyyyMMddHHmmssSSS
    private String timestamp;
    //扩展信息
    private Map<String, Object> extras;
    //签名
    private String signature;
    //业务数据，加密后为十六进制字符串
    private Object data;

    /**
     * 加密方式为hex des：data = hex(3DES(json(data)))，signature = sign(data + key)
     *
     * @param mk 密钥
     */
    public void encryptDesHex(String mk) {
        // Replaces data in place, so afterwards getData returns the hex string and not the
        // original object; calling the method again would encrypt that string a second time.
        String hex = DesUtils.encryptHex(JsonUtils2.toJson(data), mk);
        setData(hex);
        // The signature is computed after setData because it covers the ciphertext plus the key:
        // hex "0a1b" with key K is signed as "0a1bK".
        setSignature(SignatureUtils.sign(hex + mk));
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
