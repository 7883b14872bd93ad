/*
 * Builds outgoing request envelopes and turns received encrypted envelopes back into plain data. A
 * new instance is stamped with the app version name, a random serial, a millisecond timestamp and
 * an appChannel extra. The DES methods recompute a signature over the still-encrypted data plus
 * the key and reject a mismatch before replacing data with the decrypted JSON. The RSA methods do
 * no signature check: they RSA-decrypt the signature field into an AES key and use it on data. The
 * two-argument forms first parse a JSON string and copy its header fields onto this instance,
 * which is then returned.
 */
package com.taldalix.taldalix_agent.model.datagram;

import com.blankj.utilcode.util.AppUtils;
import com.taldalix.taldalix_agent.model.datagram.exception.DatagramException;
import com.taldalix.taldalix_agent.utils.CryptoUtils;
import com.taldalix.taldalix_agent.utils.DesUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.utils.UserSession;

import signature.SignatureUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestDatagram extends AbstractDatagram {
    //设备序列号
    private String deviceNo;

    public RequestDatagram() {
        // The returned reference is discarded; all values are set on this instance, so each new
        // object gets its own serial and timestamp.
        initDatagram();
    }

    //初始化信息
    private RequestDatagram initDatagram() {
        //报文版本号，取应用版本名
        setVersion(AppUtils.getAppVersionName());

        //android为android-uuid
        setSerialNo("android-" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
        //报文时间戳。格式为yyyyMMddHHmmssSSS，如20070406112238541，含义为2007年04月06日11时22分38秒541毫秒
        setTimestamp(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()));

        //extras信息
        Map<String, Object> extras = new HashMap<>();

        // appChannel comes from the logged-in user when UserSession has one, otherwise a fixed
        // fallback code is used.
        if (UserSession.getUser() != null) {
            extras.put("appChannel", UserSession.getUser().getAppChannel());
        } else {
            extras.put("appChannel", "WPGJ");
        }

        setExtras(extras);

        return this;
    }

    /**
     * 解密方式为des
     *
     * @param mk 商户密钥
     */
    @SuppressWarnings("unchecked")
    public RequestDatagram decryptDES(String mk) throws DatagramException {
        // Every failure, including a signature mismatch, a null signature or data that is not a
        // String, is rethrown as DatagramException with the original message.
        try {
            // Data is still the encrypted string here; its string form is concatenated with the
            // key before signing, and the comparison ignores hex letter case.
            String signStr = SignatureUtils.sign(getData() + mk);// 签名
            // 校验
            if (!getSignature().equalsIgnoreCase(signStr)) {
                throw new IllegalArgumentException("signature error!");
            }
            // Decryption runs only after the signature matches; the plaintext is parsed as Object,
            // not Map as in the RSA paths.
            setData(JsonUtils2.fromJson(DesUtils.decrypt((String) getData(), mk), Object.class));
            return this;
        } catch (Exception e) {
            throw new DatagramException(e.getMessage(), e);
        }
    }

    /**
     * 解密方式为hex des
     *
     * @param mk 商户密钥
     */
    @SuppressWarnings("unchecked")
    public RequestDatagram decryptHexDes(String mk) throws DatagramException {
        try {
            String signStr = SignatureUtils.sign(getData() + mk);// 签名
            // 校验
            if (!getSignature().equalsIgnoreCase(signStr)) {
                throw new IllegalArgumentException("signature error!");
            }
            // Identical to decryptDES except that the ciphertext goes through decryptHex.
            setData(JsonUtils2.fromJson(DesUtils.decryptHex((String) getData(), mk), Object.class));
            return this;
        } catch (Exception e) {
            throw new DatagramException(e.getMessage(), e);
        }
    }

    /**
     * 解密方式为rsa
     *
     * @param privateKey 私钥
     */
    @SuppressWarnings("unchecked")
    public RequestDatagram decryptRSA(String privateKey) throws DatagramException {
        try {
            // The signature field carries the RSA-encrypted AES key rather than a digest, so
            // nothing is verified before decrypting.
            byte[] aesKey = CryptoUtils.rsaDecryptToBytes(privateKey, getSignature(), "UTF-8");
            setData(JsonUtils2.fromJson(CryptoUtils.aesDecryptString((String) getData(), aesKey, "UTF-8"), Map.class));
            return this;
        } catch (Exception e) {
            throw new DatagramException(e.getMessage(), e);
        }
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * 解密方式为rsa 反序列化
     *
     * @param json       加密后的json字符串
     * @param privateKey 私钥
     */
    @SuppressWarnings("unchecked")
    public RequestDatagram decryptRSA(String json, String privateKey) throws DatagramException {
        try {
            // The JSON is parsed into a temporary of the runtime class; header fields are copied
            // before decryption, so they are set on this even if decryption then fails.
            RequestDatagram datagram = JsonUtils2.fromJson(json, this.getClass());
            setSerialNo(datagram.getSerialNo());
            setVersion(datagram.getVersion());
            setTimestamp(datagram.getTimestamp());

            byte[] aesKey = CryptoUtils.rsaDecryptToBytes(privateKey, datagram.getSignature(), "UTF-8");
            setData(JsonUtils2.fromJson(CryptoUtils.aesDecryptString((String) datagram.getData(), aesKey, "UTF-8"), Map.class));
            // Signature is set only after data decrypts, so on failure this keeps its previous
            // signature.
            setSignature(datagram.getSignature());//把原报文中的signature也带上去
            setExtras(datagram.getExtras());
            return this;
        } catch (Exception e) {
            throw new DatagramException(e.getMessage(), e);
        }
    }

    /**
     * 解密方式为des 反序列化
     *
     * @param json 加密后的json字符串
     * @param mk   商户密钥
     */
    @SuppressWarnings("unchecked")
    public RequestDatagram decryptDES(String json, String mk) throws DatagramException {
        try {
            RequestDatagram datagram = JsonUtils2.fromJson(json, this.getClass());
            setSerialNo(datagram.getSerialNo());
            setVersion(datagram.getVersion());
            setTimestamp(datagram.getTimestamp());
            // Extras and headers are copied before the check, so a rejected message still leaves
            // them on this instance.
            setExtras(datagram.getExtras());
            String signStr = SignatureUtils.sign(datagram.getData() + mk);// 签名
            if (!datagram.getSignature().equalsIgnoreCase(signStr)) {// 校验
                throw new IllegalArgumentException("signature error!");
            }
            setData(JsonUtils2.fromJson(DesUtils.decrypt((String) datagram.getData(), mk), Object.class));
            setSignature(datagram.getSignature());//把原报文中的signature也带上去
            return this;
        } catch (Exception e) {
            throw new DatagramException(e.getMessage(), e);
        }
    }

    /**
     * 解密方式为hex des 反序列化
     *
     * @param json 加密后的json字符串
     * @param mk   商户密钥
     */
    @SuppressWarnings("unchecked")
    public RequestDatagram decryptHexDes(String json, String mk) throws DatagramException {
        try {
            RequestDatagram datagram = JsonUtils2.fromJson(json, this.getClass());
            setSerialNo(datagram.getSerialNo());
            // Only this two-argument variant also copies deviceNo from the parsed message.
            setDeviceNo(datagram.getDeviceNo());
            setVersion(datagram.getVersion());
            setTimestamp(datagram.getTimestamp());
            setExtras(datagram.getExtras());
            String signStr = SignatureUtils.sign(datagram.getData() + mk);// 签名
            if (!datagram.getSignature().equalsIgnoreCase(signStr)) {// 校验
                throw new IllegalArgumentException("signature error!");
            }
            setData(JsonUtils2.fromJson(DesUtils.decryptHex((String) datagram.getData(), mk), Object.class));
            setSignature(datagram.getSignature());//把原报文中的signature也带上去
            return this;
        } catch (Exception e) {
            throw new DatagramException(e.getMessage(), e);
        }
    }


}
