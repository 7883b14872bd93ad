/*
 * Drives a merchant whose audit was refused through the supplement flow, from the home tile to
 * submission, and then checks the stored record. REJECTED is parsed into the server store before
 * any screen opens, so the replenish list and every auth step load their data from it. Each click
 * that leaves a screen is followed by started() and then open(), so the next screen is built from
 * the intent the previous one launched; these steps must keep their order. The final asserts read
 * the store directly, which shows what the submission changed.
 */
package com.taldalix.taldalix_agent.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantReplenish;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthFour;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthThree;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthTwo;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.FraPrivateAccount;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;

import backend.Store;

import org.junit.Test;

import java.util.List;

public class ReplenishTest extends OnboardingTest {

    /** A merchant of the direct agent the review sent back: its shop photos (audit item "1") were refused. */
    static final String REJECTED = "{'merchantId': 'M2901', 'agentId': '1002', 'agentName': '李娜直营团队',"
            + " 'merchantName': '湖畔咖啡', 'enterPriseName': '深圳市南山区湖畔咖啡店', 'contacts': '陈湖',"
            + " 'contactsTel': '13700000031', 'loginName': 'hupan001', 'address': '广东省深圳市南山区后海大道一号湖畔商业广场',"
            + " 'merchantType': 1, 'merchantStatus': '3', 'auditStatus': 2, 'settleType': 'T1',"
            + " 'yinlianMerchantNo': '898440358129001', 'projectNo': 'P001', 'projectName': '标准收单',"
            + " 'createTime': 1700600000000, 'reportTime': 1700600000000, 'auditTime': 1700700000000,"
            + " 'auditDescMap': {'auditDesc': {'1': {'pic_type': 'INSIDE', 'audit_status': '2', 'audit_fail_desc': '店内照片模糊'}}},"
            + " 'auditDescList': [{'pic_type': 'INSIDE', 'audit_status': '2', 'audit_fail_desc': '店内照片模糊'}],"
            + " 'basic': {'merinfo': {'merchantId': 'M2901', 'merName': '湖畔咖啡', 'linkMan': '陈湖', 'linkPhone': '13700000031',"
            + "   'loginName': 'hupan001', 'projectNo': 'P001', 'projectName': '标准收单', 'merchantType': '1', 'settleType': 'T1',"
            + "   'provinceCode': '440000', 'cityCode': '440300', 'districtCode': '440305', 'province': '广东省', 'city': '深圳市',"
            + "   'district': '南山区', 'merAreaName': '广东省,深圳市,南山区', 'merAddr': '南山区后海大道一号湖畔商业广场',"
            + "   'mccType': '5812', 'merMcc': '5812', 'signType': 0},"
            + "  'licInfo': {'businName': '深圳市南山区湖畔咖啡店', 'businLic': '92440300MA5G000031', 'licValidityType': 1,"
            + "   'licValidityBegin': '2021-03-01', 'licValidityEnd': '长期', 'merLegal': '陈湖', 'legalType': 0,"
            + "   'legalCode': '440305198805051234', 'legalPhone': '13700000031', 'legalValidityBegin': '2018-05-05',"
            + "   'legalValidityEnd': '长期'},"
            + "  'accInfo': {'accType': '00', 'accName': '陈湖', 'accNo': '6222020200000000031', 'bankCode': '102',"
            + "   'bankName': '中国工商银行', 'branchBankName': '中国工商银行深圳南山支行', 'branchBankNo': '102584000001',"
            + "   'bankProvince': '广东省', 'bankCity': '深圳市', 'bankDistrict': '南山区', 'bankProvinceCode': '440000',"
            + "   'bankCityCode': '440300', 'bankDistrictCode': '440305', 'accMobile': '13700000031',"
            + "   'accLegalCode': '440305198805051234'},"
            + "  'payChannel': 'WP', 'payChannelList': ['WP'], 'channelName': '旺铺'},"
            + " 'funcInfoList': [{'funcId': '02', 'rates': [{'payName': '微信-扫码', 'rate': '0.38', 'max': '10000', 'cardType': 'XXXX', 'settleType': 'T1', 'unionPaySmallRate': '0'}]},"
            + "  {'funcId': '01', 'rates': [{'payName': '支付宝-扫码', 'rate': '0.38', 'max': '10000', 'cardType': 'XXXX', 'settleType': 'T1', 'unionPaySmallRate': '0'}]},"
            + "  {'funcId': '23_D', 'rates': [{'payName': '刷卡-借', 'rate': '0.55', 'max': '20', 'cardType': '000D', 'settleType': 'T1', 'unionPaySmallRate': '0.38'}]},"
            + "  {'funcId': '23_C', 'rates': [{'payName': '刷卡-贷', 'rate': '0.60', 'max': '10000', 'cardType': '000C', 'settleType': 'T1', 'unionPaySmallRate': '0.38'}]}],"
            + " 'imageList': [{'crfType': 2, 'crfCode': 'M2901-2', 'crfPath': 'http://127.0.0.1/20231122/M2901/licence.png'},"
            + "  {'crfType': 3, 'crfCode': 'M2901-3', 'crfPath': 'http://127.0.0.1/20231122/M2901/front.png'},"
            + "  {'crfType': 4, 'crfCode': 'M2901-4', 'crfPath': 'http://127.0.0.1/20231122/M2901/back.png'},"
            + "  {'crfType': 1, 'crfCode': 'M2901-1', 'crfPath': 'http://127.0.0.1/20231122/M2901/inner.png'},"
            + "  {'crfType': 13, 'crfCode': 'M2901-13', 'crfPath': 'http://127.0.0.1/20231122/M2901/cashier.png'},"
            + "  {'crfType': 10, 'crfCode': 'M2901-10', 'crfPath': 'http://127.0.0.1/20231122/M2901/door.png'},"
            + "  {'crfType': 7, 'crfCode': 'M2901-7', 'crfPath': 'http://127.0.0.1/20231122/M2901/card.png'}],"
            + " 'deviceList': [], 'businessInfos': []}";

    @Test
    public void rejectedMerchantIsSupplementedWithANewShopPhoto() {
        // The record must be in the store before home() builds the shell, so that the replenish
        // list request can return it.
        server.store().add("merchants", JsonParser.parseString(REJECTED).getAsJsonObject());
        FraHome home = home();
        home.getView().findViewById(R.id.ll_mer_replenish).performClick();
        ActMerchantReplenish replenish = open();
        // The list fills asynchronously. Reading rows before this wait could see an empty adapter
        // and leave rejected at -1.
        await(() -> !rows(replenish, R.id.rv_content).isEmpty());
        List<?> rows = rows(replenish, R.id.rv_content);
        // The index is searched for rather than assumed, because the store may hold other
        // merchants that are also listed. It stays -1 only if M2901 is missing from the rows.
        int rejected = -1;
        for (int i = 0; i < rows.size(); i++) {
            if ("M2901".equals(((MerEntity) rows.get(i)).getMerchantId())) {
                rejected = i;
            }
        }
        clickRow(replenish, R.id.rv_content, rejected);
        started();

        ActAuthOne one = open();
        // Both fields are filled from the loaded merchant. Waiting ensures that the next step sees
        // the merchant's answers and not an empty form.
        await(() -> !text(one, R.id.et_business_name).isEmpty() && !text(one, R.id.tvProject).isEmpty());
        click(one, R.id.btn_next_step);
        // Before the step moves on, a confirmation that mentions the receipt header has to be
        // accepted.
        confirm("小票抬头");
        started();
        ActAuthTwo two = open();
        // The reason is the audit_fail_desc of the INSIDE entry in REJECTED, prefixed with "原因：".
        // This shows that the step reads the refused item from the merchant's audit data.
        assertEquals("原因：店内照片模糊", text(two, R.id.tv_reason_type1));
        pickPicture(two, two.getWindow().getDecorView(), R.id.fl_inner_shop_image, picture("inner"));
        // Key 1 of imageBeanMap matches crfType 1 in REJECTED, whose code is M2901-1. The wait
        // ends once the new picture has replaced that entry's code.
        await(() -> !"M2901-1".equals(two.imageBeanMap.get(1).getCrfCode()));
        // the form is restored from the merchant's answers before it is sent on
        await(() -> !text(two, R.id.et_business_name).isEmpty() && !text(two, R.id.et_real_phone).isEmpty()
                && !text(two, R.id.et_idcard_no).isEmpty());
        // Next is clicked only after the wait above, because the form is restored asynchronously
        // from the merchant's answers.
        click(two, R.id.btn_next_step);
        started();
        ActAuthThree three = open();
        // The account step lives in a FraPrivateAccount fragment, so its view must exist before
        // its own next button can be clicked.
        await(() -> fragment(three, FraPrivateAccount.class).getView() != null);
        click(fragment(three, FraPrivateAccount.class).getView(), R.id.btn_next_step);
        started();
        ActAuthFour four = open();
        // The rate list is filled after the screen opens. The button is clicked only once at least
        // one rate row exists.
        await(() -> four.findViewById(R.id.rcv_pay_rate) != null
                && ((androidx.recyclerview.widget.RecyclerView) four.findViewById(R.id.rcv_pay_rate)).getAdapter().getItemCount() > 0);
        // For a merchant being supplemented, this label marks the last step as the one that
        // submits.
        assertEquals("提交审核", text(four, R.id.btn_save_next));
        click(four, R.id.btn_save_next);
        started();
        // This consumes the screen launched by the submission. The store asserts below come after
        // it, so the submit request has already been handled.
        open();

        JsonObject merchant = server.store().find("merchants", "merchantId", "M2901");
        // REJECTED was stored with merchantStatus "3", so the value "1" shows that the submission
        // changed it.
        assertEquals("1", Store.text(merchant, "merchantStatus"));
        // The refused-item map that REJECTED carried must be gone once the merchant has been
        // resubmitted.
        assertFalse(merchant.has("auditDescMap"));
        for (JsonElement image : merchant.getAsJsonArray("imageList")) {
            // crfType is stored as a number, so it is read through Store.text and compared as the
            // string "1". Only that image's code must differ from the old M2901-1.
            if ("1".equals(Store.text(image.getAsJsonObject(), "crfType"))) {
                assertNotEquals("M2901-1", Store.text(image.getAsJsonObject(), "crfCode"));
            }
        }
    }
}
