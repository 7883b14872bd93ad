/*
 * Covers merchant maintenance visits. The flow reaches a merchant's maintenance log by checking a
 * device from the merchant-management page. It then adds a visit with a type, a text, a photo and
 * the stored location, and it opens the log's map. maintainLogOfScannedDevice seeds a device, a
 * stored location and permissions before signing in, and every test starts from it. The photo is
 * handed back as the album result through handPicture, and uploaded reads the form's private image
 * map to tell when the upload has finished.
 */
package com.taldalix.taldalix_agent.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.MaintainMapActivity;
import com.taldalix.taldalix_agent.model.MaintainBean;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.v2.activity.agent.ActMerManageH5;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMaintainAdd;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMaintainLog;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

public class MaintainTest extends MerchantTest {

    static final String ADDRESS = "广东省深圳市南山区桃园路8号";

    @Test
    public void visitWithPhotoAndLocationIsAddedAndShowsInTheMaintenanceLog() throws IOException {
        // The log belongs to M2001, the merchant of the device seeded by the helper.
        ActMaintainLog log = maintainLogOfScannedDevice();
        assertEquals("李记早餐店", text(log, R.id.tv_merchant_name));

        log.actionBar.getRightTextView().performClick();
        ActMaintainAdd add = open();
        // The address is filled from the location stored under LocationHelper.SP_LOCATION, so its
        // arrival shows that the form has read it.
        waitFor(() -> ADDRESS.equals(text(add, R.id.tv_address)));
        add.findViewById(R.id.ll_maintain_type).performClick();
        // Item 0 of the type dialog is stored as maintainType 1 and is shown as 日常维护 in the log.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) add.findViewById(R.id.et_input)).setText("更换打印纸，终端运行正常");
        // PictureSelector ignores a call within 600 ms (by the clock) of its last one, as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        add.findViewById(R.id.iv1).performClick();
        // Item 1 of the photo-source dialog starts the album picker, which handPicture then
        // answers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        handPicture(add, photo());
        // Confirming before the upload finishes would count as a visit without a photo, so the
        // test waits until the images map holds one entry.
        waitFor(() -> uploaded(add) == 1);
        add.findViewById(R.id.btn_confirm).performClick();
        waitFor(add::isFinishing);

        JsonObject visit = server.store().find("maintains", "merchantId", "M2001");
        assertEquals(ADDRESS, visit.get("location").getAsString());
        assertEquals(1, visit.get("maintainType").getAsInt());
        // The stored image path is the address returned by the upload, not the local file path.
        assertTrue(visit.get("maintainImagePath1").getAsString().startsWith("http"));

        // The log refreshes only on the add screen's result, and activities built one by one don't
        // pass results to each other, so the result is delivered by hand.
        shadowOf(log).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> !rows(log).isEmpty());
        MaintainBean row = (MaintainBean) rows(log).get(0);
        assertEquals("更换打印纸，终端运行正常", row.getMaintainContent());
        layoutScreen(log);
        assertEquals("日常维护", text(log, R.id.tv_title));
    }

    @Test
    public void aVisitWithoutAPhotoIsRefusedByTheForm() {
        ActMaintainLog log = maintainLogOfScannedDevice();
        log.actionBar.getRightTextView().performClick();
        ActMaintainAdd add = open();
        waitFor(() -> ADDRESS.equals(text(add, R.id.tv_address)));
        add.findViewById(R.id.ll_maintain_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) add.findViewById(R.id.et_input)).setText("巡检");
        add.findViewById(R.id.btn_confirm).performClick();
        // Without a photo the form refuses before any request, which the empty maintains
        // collection confirms.
        waitFor(() -> "请至少上传一张维护图片".equals(toast()));
        assertTrue(server.store().findAll("maintains", "merchantId", "M2001").isEmpty());
    }

    @Test
    public void theLogsMapRoutesToTheCurrentLocationWhenTheAddressIsNotFound() {
        ActMaintainLog log = maintainLogOfScannedDevice();
        layoutScreen(log);
        log.findViewById(R.id.iv_map).performClick();
        MaintainMapActivity map = open();

        // the address lookup cannot reach AMap here: the map falls back to the stored location
        View navigation = map.findViewById(R.id.ll_navigation);
        // The map's fallback to the stored location arrives later, so the navigation click is
        // retried until a dialog with a list is showing.
        waitFor(() -> {
            navigation.performClick();
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            return menu != null && menu.getListView() != null;
        });
        // Item 2 starts a route intent whose tocoord comes from the stored "22.540,113.930" and
        // reads "22.54,113.93".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Uri route = shadowOf(map).getNextStartedActivity().getData();
        assertEquals("22.54,113.93", route.getQueryParameter("tocoord"));
    }

    /**
     * Signs in, opens the home screen's "merchant management" page and scans the device of 李记早餐店 there (the page
     * calls the app's checkMaintain), which opens the merchant's maintenance log.
     */
    ActMaintainLog maintainLogOfScannedDevice() {
        JsonObject device = new JsonObject();
        device.addProperty("deviceNo", "SN20010001");
        device.addProperty("agentId", "1002");
        device.addProperty("merchantId", "M2001");
        server.store().add("devices", device);
        // The stored location is latitude, longitude and address joined by commas, the form the
        // add screen and the map read back.
        SPUtils.getInstance().put(LocationHelper.SP_LOCATION, "22.540,113.930," + ADDRESS);
        // Granting these permissions up front keeps the location and picture code from asking for
        // them during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);

        FragmentActivity shell = signInDirect();
        RecyclerView tools = fragment(shell, FraHome.class).getView().findViewById(R.id.rv_tools);
        layout(tools);
        // Tool tile 1 on the home screen opens the merchant-management page.
        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        ActMerManageH5 page = open();
        // checkMaintain is called directly with the seeded device number, in place of a scan on
        // the page.
        page.checkMaintain("SN20010001");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActMaintainLog log = open();
        // refreshLayout is set during the log's setup, so waiting for it makes sure the screen has
        // finished creating.
        waitFor(() -> log.refreshLayout != null && !log.isFinishing());
        return log;
    }

    /** The number of photos the form holds (uploaded, keyed by slot; the screen shows only the pictures). */
    static int uploaded(ActMaintainAdd add) {
        try {
            // images is a private field, so it is read by reflection, and renaming it breaks this
            // helper.
            Field images = ActMaintainAdd.class.getDeclaredField("images");
            images.setAccessible(true);
            return ((Map<?, ?>) images.get(add)).size();
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as AssertionError so the test fails instead of
            // silently reading zero.
            throw new AssertionError(e);
        }
    }

    /** A photo as the album hands it over: a small PNG file. */
    static String photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        }
        return file.getAbsolutePath();
    }

    /** Hands the screen the photo the album returns (PictureSelector's result). */
    static void handPicture(Activity screen, String path) {
        // The album result can only be delivered once the picker activity has been started, so the
        // helper waits for that intent first.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // PictureSelector.putIntentResult packs the media list the way the library's own result
        // carries it, along with RESULT_OK.
        shadowOf(screen).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }
}
