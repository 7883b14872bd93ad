/*
 * Drives the device screens of the agent app end to end under Robolectric: installing a device for
 * a merchant, picking and unbinding a merchant's bound devices, the device detail with its
 * activation code, the install form's checks, and binding by a scanned barcode. Each test walks
 * the UI by clicks, follows each started screen with next(), then checks both what the screens
 * show and the device records in the server's store. installForm feeds devicePicker, so a test can
 * stop at either step. scan and detail start their activities directly instead of through a row.
 */
package com.taldalix.taldalix_agent.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.QrScanActivity;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.device.ActAddDeviceInfo;
import com.taldalix.taldalix_agent.v2.activity.device.ActDeviceDetail;
import com.taldalix.taldalix_agent.v2.activity.device.ActNetSelDevice;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class DeviceTest extends DeviceCase {

    /** FraHome's devices tile -> ActDeviceManage -> 添加设备 -> ActMerList -> the merchant's row -> the install form. */
    static ActAddDeviceInfo installForm(String merchantName) {
        Activity manage = homeTile(2);
        manage.findViewById(R.id.ll_device_add).performClick();
        Activity merchants = next(manage);
        waitForRow(merchants.findViewById(R.id.rcv_content), merchantName).performClick();
        ActAddDeviceInfo form = next(merchants);
        // The form fills the device name from the chosen merchant after it opens, so waiting for
        // that text makes sure the form has loaded before callers read it or type into it.
        waitFor(() -> merchantName.equals(((EditText) form.findViewById(R.id.et_device_name)).getText().toString()));
        return form;
    }

    /** Picks the first region, types the detail address and goes on to the device picker. */
    static ActNetSelDevice devicePicker(ActAddDeviceInfo form) {
        form.findViewById(R.id.ll_use_address).performClick();
        // Accepting the region dialog without turning a wheel keeps its first entries, and that
        // region is what later checks compare with the stored device.
        clickInDialog("确定");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("桃园路8号李记早餐店收银台");
        form.findViewById(R.id.btn_next_step).performClick();
        return next(form);
    }

    @Test
    public void installInfoIsSavedOnTheDeviceBoundToTheMerchant() {
        ActAddDeviceInfo form = installForm("李记早餐店");
        // The contact field arrives prefilled from the chosen merchant, and the same name is later
        // expected on the stored device.
        assertEquals("李大勇", ((EditText) form.findViewById(R.id.et_contact_name)).getText().toString());

        // the direct agent picks from the devices in stock (no 台牌)
        ActNetSelDevice picker = devicePicker(form);
        RecyclerView devices = picker.findViewById(R.id.rcv_content);
        // The select icon in the 0004 row picks the in-stock device whose record, SN10020004, is
        // checked below.
        waitForRow(devices, "0004").findViewById(R.id.iv_machine_select).performClick();
        assertEquals("当前数量：3", ((TextView) picker.findViewById(R.id.tv_device_count)).getText().toString());
        picker.findViewById(R.id.tv_next_step).performClick();
        assertEquals("确认增加设备？", alertMessage());
        // The next step only asks for confirmation; the ok click sends the binding, and the
        // success message appears once the server has answered.
        clickOk();
        waitFor(() -> "增机成功!".equals(alertMessage()));

        JsonObject device = device("SN10020004");
        assertEquals("M2001", device.get("merchantId").getAsString());
        assertEquals("李大勇", device.get("contactName").getAsString());
        assertEquals("13700000021", device.get("contactTel").getAsString());
        assertEquals("桃园路8号李记早餐店收银台", device.get("detailAddr").getAsString());
        String region = ((TextView) form.findViewById(R.id.tv_use_address)).getText().toString();
        // The form's region text is the province, city and district names joined by commas, so
        // names a, b and c read "a,b,c", and the stored names must join back to the same string.
        assertEquals(region, device.get("provinceName").getAsString() + "," + device.get("cityName").getAsString()
                + "," + device.get("districtName").getAsString());

        // the device now shows the merchant and the region
        List<String> detail = screen(detail("SN10020004"));
        assertTrue(detail.contains("李记早餐店"));
        // The detail shows only the province and the city, so only those two are joined here.
        assertTrue(detail.contains(device.get("provinceName").getAsString() + "," + device.get("cityName").getAsString()));
    }

    @Test
    public void aLivePickAfterTheUsePickLeavesTheUseRegionOnTheDevice() {
        ActAddDeviceInfo form = installForm("李记早餐店");
        form.findViewById(R.id.ll_use_address).performClick();
        clickInDialog("确定");
        // The use region is read before the live pick, so the stored region can be compared with
        // it afterwards.
        String region = ((TextView) form.findViewById(R.id.tv_use_address)).getText().toString();

        // another district as the live address
        form.findViewById(R.id.ll_live_address).performClick();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the open region dialog's NumberPicker wheels in view order; the third one is
        // the one turned.
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // The private setValueInternal with notify true moves the wheel to its second entry and
        // fires the change listener, as a user's turn would; a plain setValue does not notify
        // listeners.
        ReflectionHelpers.callInstanceMethod(wheels.get(2), "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        clickInDialog("确定");
        // The live address text differs, so the live pick took effect before the device is saved.
        assertNotEquals(region, ((TextView) form.findViewById(R.id.tv_live_address)).getText().toString());

        ((EditText) form.findViewById(R.id.et_detail_address)).setText("桃园路8号李记早餐店收银台");
        form.findViewById(R.id.btn_next_step).performClick();
        ActNetSelDevice picker = next(form);
        waitForRow(picker.findViewById(R.id.rcv_content), "0004").findViewById(R.id.iv_machine_select).performClick();
        picker.findViewById(R.id.tv_next_step).performClick();
        clickOk();
        waitFor(() -> "增机成功!".equals(alertMessage()));
        JsonObject device = device("SN10020004");
        // The stored region still joins to the use region, so the later live pick did not replace
        // it.
        assertEquals(region, device.get("provinceName").getAsString() + "," + device.get("cityName").getAsString()
                + "," + device.get("districtName").getAsString());
    }

    @Test
    public void selectAllOnASearchedListDropsTheEarlierPickFromTheSelection() {
        // Giving 0006 the second merchant's id in the store makes it a second device in that
        // merchant's 扫码盒 list, next to 0002.
        device("SN10020006").addProperty("merchantId", "M2002");
        Activity types = merchantDeviceTypes();
        waitForRow(types.findViewById(R.id.rv_content), "扫码盒").performClick();
        ActNetSelDevice bound = next(types);
        RecyclerView devices = bound.findViewById(R.id.rcv_content);

        // 0006 picked, then select-all on the list searched down to 0002
        waitForRow(devices, "0006").findViewById(R.id.iv_machine_select).performClick();
        EditText search = bound.findViewById(R.id.et_search_device_no);
        search.setText("0002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting until 0006 leaves the list makes sure the search result has replaced the rows
        // before select-all runs.
        waitFor(() -> row(devices, "0006") == null);
        bound.findViewById(R.id.tv_sel_all_device).performClick();
        // Select-all counts only the one shown row, 0002; if the hidden 0006 had stayed selected,
        // the count would read 2.
        assertEquals("1", ((TextView) bound.findViewById(R.id.tv_sel_count)).getText().toString());

        // back on the whole list, 0006 is not selected: picking it adds it
        search.setText("");
        // Clearing the text brings back the whole list. If 0006 were still picked, this click
        // would toggle it off and the count would fall to 1 instead of rising to 2.
        waitForRow(devices, "0006").findViewById(R.id.iv_machine_select).performClick();
        assertEquals("2", ((TextView) bound.findViewById(R.id.tv_sel_count)).getText().toString());
    }

    @Test
    public void merchantDevicesShowTheirCountByTypeAndTheirListAndAreUnbound() {
        // the merchant's devices counted by type: one 扫码盒 and one 云音箱
        Activity types = merchantDeviceTypes();
        RecyclerView typeList = types.findViewById(R.id.rv_content);
        assertTrue(texts(waitForRow(typeList, "扫码盒")).contains("当前数量: 1"));
        assertTrue(texts(row(typeList, "云音箱")).contains("当前数量: 1"));
        // Exactly two type rows, so the merchant has no other device types.
        assertEquals(2, typeList.getAdapter().getItemCount());

        // the 扫码盒 bound to it
        row(typeList, "扫码盒").performClick();
        ActNetSelDevice bound = next(types);
        RecyclerView devices = bound.findViewById(R.id.rcv_content);
        assertTrue(texts(waitForRow(devices, "0002")).contains("SN1002"));
        assertEquals("当前数量：1", ((TextView) bound.findViewById(R.id.tv_device_count)).getText().toString());

        // picked and unbound, it goes back to the agent's stock
        row(devices, "0002").findViewById(R.id.iv_machine_select).performClick();
        bound.findViewById(R.id.tv_next_step).performClick();
        assertEquals("确认解绑设备？", alertMessage());
        clickOk();
        // After the ok click sends the unbind request, the dialog's message turns to the unbinding
        // text.
        waitFor(() -> alertMessage().startsWith("解绑中"));
        // The unbound device's record no longer has a merchantId, which puts it back in the
        // agent's stock.
        assertFalse(device("SN10020002").has("merchantId"));
    }

    /** 海湾便利店's devices by type, reached from the shell's merchant list. */
    private Activity merchantDeviceTypes() {
        Activity shell = signIn(DIRECT_AGENT, PASSWORD);
        shell.findViewById(R.id.ll_merchants).performClick();
        Activity merchants = next(shell);
        waitForRow(merchants.findViewById(R.id.rcv_content), "海湾便利店").performClick();
        Activity merchant = next(merchants);
        ((SimpleActionBar) merchant.findViewById(R.id.action_bar)).getRightTextView().performClick();
        return next(merchant);
    }

    @Test
    public void detailShowsTheDeviceAndFetchesItsActivationCode() {
        signIn(DIRECT_AGENT, PASSWORD);
        // Opens the detail straight from the stored record instead of from a list row.
        ActDeviceDetail detail = detail("SN10020001");
        List<String> shown = screen(detail);
        // The screen must show the record's type, name and model, its serial, the bound merchant's
        // name and id, the activation state, and its province and city.
        assertTrue(shown.containsAll(Arrays.asList("智能POS", "收银台POS", "P30", "SN10020001", "李记早餐店", "M2001",
                "已激活", "广东省,深圳市")));

        detail.findViewById(R.id.btn_get_code).performClick();
        // Fetching writes an authCode to the stored record; the button then switches to the copy
        // label, and the code shown must equal the stored one.
        waitFor(() -> device("SN10020001").has("authCode"));
        waitFor(() -> "复制激活码".equals(((Button) detail.findViewById(R.id.btn_get_code)).getText().toString()));
        assertEquals(device("SN10020001").get("authCode").getAsString(),
                ((TextView) detail.findViewById(R.id.tv_active_code)).getText().toString());
    }

    @Test
    public void installFormRefusesAMissingOrShortField() {
        ActAddDeviceInfo form = installForm("李记早餐店");
        ((EditText) form.findViewById(R.id.et_contact_name)).setText("");
        form.findViewById(R.id.btn_next_step).performClick();
        // An empty contact name is refused with a toast, and the form stays open.
        assertEquals("请输入正确的联系人姓名", toast());

        ((EditText) form.findViewById(R.id.et_contact_name)).setText("李大勇");
        form.findViewById(R.id.ll_use_address).performClick();
        clickInDialog("确定");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("桃园路8号");
        // This address has five characters, fewer than the ten that the refusal toast names.
        form.findViewById(R.id.btn_next_step).performClick();
        assertEquals("详细地址不能少于十个字", toast());
        // Neither refused click started the device picker.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void scannedSerialNumberFindsItsDevice() throws Exception {
        // the agent may bind devices by scanning in the merchant's project
        for (JsonObject flags : server.store().findAll("projectAgentFlags", "agentId", "1002")) {
            // Sets scanBind on every project flag record of agent 1002 before the form loads, so
            // that the picker offers the scan icon.
            flags.addProperty("scanBind", true);
        }
        ActNetSelDevice picker = devicePicker(installForm("李记早餐店"));
        SimpleActionBar bar = picker.findViewById(R.id.action_bar);
        // scan() clicks that icon, so it must be visible first.
        waitFor(() -> bar.getRightImageView().getVisibility() == View.VISIBLE);

        // a bound device's number is refused, a device in stock is found and picked
        scan(picker, "SN10020001");
        // SN10020001 is already bound to a merchant, so its number is refused with a toast.
        waitFor(() -> "该设备不能添加".equals(toast()));
        scan(picker, "SN10020005");
        // A device in stock brings a bind prompt; ok adds it to the selection, which makes the
        // selection count 1.
        waitFor(() -> alertMessage().equals("设备号：SN10020005\n可以使用，是否进行绑定？"));
        clickOk();
        assertEquals("1", ((TextView) picker.findViewById(R.id.tv_sel_count)).getText().toString());
        picker.findViewById(R.id.tv_next_step).performClick();
        clickOk();
        waitFor(() -> "增机成功!".equals(alertMessage()));
        assertEquals("M2001", device("SN10020005").get("merchantId").getAsString());
    }

    /** Clicks the screen's scan icon and shows the scanner a barcode of the number; the scanner's result goes back. */
    static void scan(Activity screen, String number) throws Exception {
        ((SimpleActionBar) screen.findViewById(R.id.action_bar)).getRightImageView().performClick();
        // The click started the scanner for a result; taking that intent lets the scanner be built
        // from it and lets the result be matched back to it.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, started).setup().get();
        // Encodes the number as a one-dimensional CODE_128 barcode in a 600 by 120 matrix, then
        // draws it pixel by pixel: set modules black, all others white.
        BitMatrix code = new MultiFormatWriter().encode(number, BarcodeFormat.CODE_128, 600, 120);
        Bitmap picture = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ((ZXingView) scanner.findViewById(R.id.zxingview)).decodeQRCode(picture);
        // A finishing scanner shows the picture was decoded and a result was set; otherwise the
        // screen would receive nothing.
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result code and data to the screen's onActivityResult, as the
        // framework does when the scanner returns.
        shadowOf(screen).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** Opens the device's detail as a device row does: the row's device (the stand-in's record) under "device_info". */
    ActDeviceDetail detail(String deviceNo) {
        // Turns the record's JSON into the bean type a device row carries, so the detail reads the
        // same fields it gets from a list.
        SelDeviceBean bean = JsonUtils2.fromJson(device(deviceNo).toString(), SelDeviceBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActDeviceDetail.class);
        intent.putExtra("device_info", bean);
        return Robolectric.buildActivity(ActDeviceDetail.class, intent).setup().get();
    }
}
