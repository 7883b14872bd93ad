package com.taldalix.taldalix_agent.onboarding;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.mer.ActNetInfoAuth;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthTwo;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;

import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.Intent;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.ArrayList;
import static org.robolectric.Shadows.shadowOf;

public class NewMerchantTest extends OnboardingTest {

    static void handPicture(Activity screen, String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        result(screen, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }

    @Test
    public void probe() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { System.out.println("PROBE RXERR"); e.printStackTrace(System.out); });
        // TEMP until the agents' project rows carry the channel
        for (JsonObject b : server.store().findAll("agentProjects", "agentId", "1002")) {
            b.addProperty("payChannel", "WP");
            JsonArray list = new JsonArray(); list.add("WP");
            b.add("payChannelList", list);
        }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle b) { System.out.println("PROBE LC created " + a); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { System.out.println("PROBE LC resumed " + a); }
            public void onActivityPaused(Activity a) { System.out.println("PROBE LC paused " + a); }
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {}
            public void onActivityDestroyed(Activity a) { System.out.println("PROBE LC destroyed " + a); }
        });
        FraHome home = home();
        clickTool(home, 0);
        ActNetInfoAuth auth = open();
        type(auth, R.id.et_login_name, "shop0001");
        type(auth, R.id.et_input_phone, "13700000099");
        click(auth, R.id.tv_send_code);
        waitFor(() -> server.store().smsCode("merchant", "13700000099") != null);
        type(auth, R.id.et_msg_code, server.store().smsCode("merchant", "13700000099"));
        click(auth, R.id.btn_next_step);
        started();
        ActAuthOne one = open();
        waitFor(() -> !text(one, R.id.tvProject).isEmpty());
        System.out.println("PROBE project " + text(one, R.id.tvProject) + " login " + text(one, R.id.et_login_name));
        type(one, R.id.et_business_name, "阳光便利店");
        type(one, R.id.contact_name, "王阳光");
        click(one, R.id.btn_next_step);
        confirm();
        started();
        ActAuthTwo two = open();
        System.out.println("PROBE two " + server.store().find("merchants", "loginName", "shop0001"));
        // licence
        System.out.println("PROBE T" + (System.currentTimeMillis() % 100000));
        click(two, R.id.fl_upload_business);
        chooseMenuItem(1);
        handPicture(two, picture("licence", "companyName", "深圳市南山区阳光便利店", "socialCreditCode", "92440300MA5G000099",
                "companyAddr", "深圳市南山区科技园南路十八号阳光大厦", "establishDate", "2020年01月01日", "expireDate", "永久"));
        try { waitFor(() -> !text(two, R.id.et_business_name).isEmpty()); } catch (AssertionError e) {
            System.out.println("PROBE toast " + toast() + " field=" + two.etBusinessName.getText() + " map=" + two.imageBeanMap.keySet() + " destroyed=" + two.isDestroyed() + " finishing=" + two.isFinishing());
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.out.println("PROBE dialog " + d + " " + d.isShowing());
            for (JsonObject o : server.store().list("ossObjects")) System.out.println("PROBE obj " + Store.text(o, "key") + " " + Store.text(o, "bucket"));
            for (JsonObject o : server.store().list("images")) System.out.println("PROBE img " + Store.text(o, "crfPath"));
            throw e; }
        System.out.println("PROBE licence " + text(two, R.id.et_business_name) + " " + text(two, R.id.tv_select_valid_time_start) + " " + text(two, R.id.tv_select_valid_time));
        // id card front
        click(two, R.id.fl_idcard_front_image);
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        picture(new File(front.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)), "custName", "王阳光", "custCertNo", "44030519900101001X");
        shadowOf(two).receiveResult(front, Activity.RESULT_OK, new Intent());
        waitFor(() -> two.imageBeanMap.containsKey(3));
        confirm();
        waitFor(() -> !text(two, R.id.et_idcard_no).isEmpty());
        System.out.println("PROBE front " + text(two, R.id.et_real_name) + " " + text(two, R.id.et_idcard_no));
        // id card back
        click(two, R.id.fl_img_idcard_verso);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        picture(new File(back.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)), "validitydate", "20200101-长期");
        shadowOf(two).receiveResult(back, Activity.RESULT_OK, new Intent());
        waitFor(() -> two.imageBeanMap.containsKey(4));
        confirm();
        waitFor(() -> !text(two, R.id.tv_id_card_time).isEmpty());
        System.out.println("PROBE back " + text(two, R.id.tv_id_card_time_start) + " " + text(two, R.id.tv_id_card_time));
        for (int[] slot : new int[][]{{R.id.fl_inner_shop_image, 1}, {R.id.fl_collect_money_image, 13}, {R.id.fl_door_image, 10}}) {
            click(two, slot[0]);
            chooseMenuItem(1);
            handPicture(two, picture("shop" + slot[1]));
            waitFor(() -> two.imageBeanMap.containsKey(slot[1]));
        }
        // mcc
        click(two, R.id.tv_select_mcc);
        Intent mccRequest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.taldalix.taldalix_agent.v2.activity.mer.auth.ActMcc mcc = org.robolectric.Robolectric.buildActivity(com.taldalix.taldalix_agent.v2.activity.mer.auth.ActMcc.class, mccRequest).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = mcc.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(two).receiveResult(mccRequest, shadowOf(mcc).getResultCode(), shadowOf(mcc).getResultIntent());
        System.out.println("PROBE mcc " + text(two, R.id.tv_select_mcc_big) + " / " + text(two, R.id.tv_select_mcc));
        // address
        click(two, R.id.tv_select_address);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "城市选择") != null);
        pick();
        System.out.println("PROBE address " + text(two, R.id.tv_select_address));
        type(two, R.id.et_real_phone, "13700000099");
        click(two, R.id.btn_next_step);
        try { started(); } catch (AssertionError e) { System.out.println("PROBE toast " + toast()); throw e; }
        System.out.println("PROBE after two " + server.store().find("merchants", "loginName", "shop0001"));
        com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthThree three = open();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.taldalix.taldalix_agent.v2.activity.mer.auth.FraPrivateAccount account = null;
        for (androidx.fragment.app.Fragment f : three.getSupportFragmentManager().getFragments()) {
            System.out.println("PROBE fragment " + f);
            if (f instanceof com.taldalix.taldalix_agent.v2.activity.mer.auth.FraPrivateAccount) account = (com.taldalix.taldalix_agent.v2.activity.mer.auth.FraPrivateAccount) f;
        }
        android.view.View form = account.getView();
        System.out.println("PROBE account name " + text(form, R.id.et_account_name));
        click(form, R.id.fl_settle_image);
        chooseMenuItem(1);
        handPicture(three, picture("card", "bankCardNo", "6222020200001234567"));
        com.taldalix.taldalix_agent.v2.activity.mer.auth.FraPrivateAccount acc = account;
        try { waitFor(() -> acc.imageBeanMap.containsKey(7)); } catch (AssertionError e) { System.out.println("PROBE toast " + toast()); throw e; }
        confirm();
        waitFor(() -> !text(form, R.id.tv_bank_name).isEmpty());
        System.out.println("PROBE bank " + text(form, R.id.et_bank_no) + " " + text(form, R.id.tv_bank_name));
        click(form, R.id.tv_select_address);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "城市选择") != null);
        pick();
        waitFor(() -> !text(form, R.id.tv_sub_bank_name).isEmpty());
        System.out.println("PROBE branch " + text(form, R.id.tv_select_address) + " " + text(form, R.id.tv_sub_bank_name));
        click(form, R.id.btn_next_step);
        try { started(); } catch (AssertionError e) { System.out.println("PROBE toast " + toast()); throw e; }
        System.out.println("PROBE after three " + server.store().find("merchants", "loginName", "shop0001").get("basic"));
        com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthFour four = open();
        System.out.println("PROBE timesettle vis " + four.findViewById(R.id.llTimeSettle).getVisibility());
        androidx.recyclerview.widget.RecyclerView rates = four.findViewById(R.id.rcv_pay_rate);
        await(() -> rates.getAdapter().getItemCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(four, R.id.btn_commit_net);
        confirm("是否需要现在选择设备");
        try { started(); } catch (AssertionError e) { System.out.println("PROBE toast " + toast()); throw e; }
        System.out.println("PROBE started " + started());
        System.out.println("PROBE after four " + server.store().find("merchants", "loginName", "shop0001"));
    }
}
