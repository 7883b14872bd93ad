/*
 * Provides shared helpers that drive the app's screens under Robolectric against the server
 * reached through server.store(). They sign in, find the home tab, type and click, answer dialogs,
 * and build PNG files whose text chunks carry the fields that recognition reads back. Screens
 * never actually start one another; each start is recorded on the application's started-activity
 * list. open() and result() remove the next entry, so a test must consume starts in the order they
 * were made, while started() only waits for one. The step helpers form a chain from verifyPhone
 * through stepOne to stepFour, each returning the screen started next.
 */
package com.taldalix.taldalix_agent.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.taldalix.taldalix_agent.AppTest;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.mer.ActNetInfoAuth;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthFour;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthThree;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthTwo;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActMcc;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.FraPrivateAccount;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Helpers of the onboarding tests: the home screen's entries, screens started by any screen, typing and clicking,
 * dialogs, and pictures with text printed on them (what the stand-in's recognition reads).
 */
abstract class OnboardingTest extends AppTest {

    /**
     * home() uses these as the direct agent's sign-in credentials.
     */
    static final String DIRECT = "13800000020";
    static final String PASSWORD = "Abc12345";

    /** The user has allowed location, camera and storage when the app asked. */
    @Before
    public void grantPermissions() {
        // Granting the permissions before any screen starts lets the screens' permission checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Like waitFor, but the screen's clock runs too (50 ms a turn), so delayed work (a debounce, a countdown) happens
     * as it would while the user waits.
     */
    static void await(BooleanSupplier condition) {
        // A 15-second wall-clock limit turns a condition that never holds into a "timed out"
        // failure instead of a hang.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each turn advances the main looper's clock by 50 ms and runs whatever became due,
            // including callbacks posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep gives other threads time to progress between turns.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the message dialog showing this text and presses its ok button. */
    static void confirm(String message) {
        // The dialog is looked up again because await only reports whether it exists.
        await(() -> dialogWith(message) != null);
        dialogWith(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static AlertDialog dialogWith(String message) {
        // Only AlertDialogs still showing are searched. The first whose view tree contains the
        // message as a substring is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && showsText(dialog.getWindow().getDecorView(), message)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** A fresh process: the picker's double-tap guard forgets the last tap of an earlier test. */
    @Before
    public void resetPickerTapGuard() throws ReflectiveOperationException {
        // The field is private and static, so it is reached by reflection and set with a null
        // target. A zero last tap puts the next tap well past the guard's window.
        java.lang.reflect.Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /** Signs in as the direct agent and returns the home tab of the shell. */
    static FraHome home() {
        FragmentActivity shell = signIn(DIRECT, PASSWORD);
        // The first FraHome among the shell's fragments is returned. A shell without one fails the
        // test.
        for (Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FraHome) {
                return (FraHome) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the home screen's tool tile at this position (0 "商户入网"). */
    static void clickTool(FraHome home, int position) {
        RecyclerView tools = home.getView().findViewById(R.id.rv_tools);
        // The RecyclerView binds view holders only once laid out. Without this call,
        // findViewHolderForAdapterPosition returns null and the click throws.
        layout(tools);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Starts the activity some screen started last (through ActivityUtils or an activity), as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open() {
        // This removes the next recorded start, so a later open() sees the one after it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started");
        }
        try {
            // The class comes from the intent's component, so the cast to T is checked only where
            // the caller assigns the result. A mismatch throws ClassCastException there.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The same intent is passed to the built activity, so the screen reads its extras as
            // it would in the app.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until some screen starts an activity and returns its intent, without taking it off the list. */
    static Intent started() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // peek leaves the intent on the list for the open() that follows.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Hands the screen the result of the activity it started last for a result, as that activity returns it. */
    static void result(Activity screen, int resultCode, Intent data) {
        // The next recorded start must be the request this screen made for a result; otherwise the
        // result is delivered against the wrong request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(screen).receiveResult(request, resultCode, data);
    }

    static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView firstText(View root) {
        if (root instanceof TextView) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses the item of the menu (an item list dialog) shown last. */
    static void chooseMenuItem(int index) {
        // a second's thought, as a user takes it (the picker ignores a second tap within 600 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dialog shown last takes the click, and idle then runs the work the click posted.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the confirm text of the picker shown last. */
    static void pick() {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched, so an older dialog still open is ignored.
        withText(picker.getWindow().getDecorView(), "确定").performClick();
    }

    /** Whether a view below root shows text containing part. */
    static boolean showsText(View root, String part) {
        // A substring match counts, so "确定" also matches longer texts. The search is depth-first
        // and stops at the first match.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the view out at phone size, so lists bind their rows. */
    static void layout(View view) {
        // The width is exactly 1080. The height may reach 20000, so a long list binds all its
        // rows, and layout uses the measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    // ---- the four steps of a new merchant, as the user fills them ----

    static final String LOGIN = "shop0001";
    static final String PHONE = "13700000099";

    /** ActNetInfoAuth: the login name and phone, the SMS code the stand-in sent to that phone; returns step one. */
    ActAuthOne verifyPhone(ActNetInfoAuth auth) {
        type(auth, R.id.et_login_name, LOGIN);
        type(auth, R.id.et_input_phone, PHONE);
        click(auth, R.id.tv_send_code);
        // The server records the code per kind and phone, and the code can only be read once the
        // send request has reached it.
        await(() -> server.store().smsCode("merchant", PHONE) != null);
        type(auth, R.id.et_msg_code, server.store().smsCode("merchant", PHONE));
        click(auth, R.id.btn_next_step);
        // started waits for step one to be launched, and open then takes that start.
        started();
        return open();
    }

    /** Step one: the project comes with the agent's projects, the user gives short name and contact. */
    static ActAuthTwo stepOne(ActAuthOne one) {
        // The project arrives asynchronously from the agent's projects, and it must be present
        // before "next" is accepted.
        await(() -> !text(one, R.id.tvProject).isEmpty());
        type(one, R.id.et_business_name, "阳光便利店");
        type(one, R.id.contact_name, "王阳光");
        click(one, R.id.btn_next_step);
        // Step two is started only after this question is confirmed.
        confirm("小票抬头");
        started();
        return open();
    }

    /**
     * Step two: the licence photo (read by the recognition), the ID card shot on both sides (read too), three shop
     * photos, the MCC, the region and the legal person's phone.
     */
    static ActAuthThree stepTwo(ActAuthTwo two) {
        pickPicture(two, two.getWindow().getDecorView(), R.id.fl_upload_business, picture("licence",
                "companyName", "深圳市南山区阳光便利店", "socialCreditCode", "92440300MA5G000099",
                "companyAddr", "深圳市南山区科技园南路十八号阳光大厦", "establishDate", "2020年01月01日", "expireDate", "永久"));
        // The licence's recognised fields fill the business name, so its text marks the licence as
        // read.
        await(() -> !text(two, R.id.et_business_name).isEmpty());
        shootCard(two, R.id.fl_idcard_front_image, "custName", "王阳光", "custCertNo", "44030519900101001X");
        // Each upload adds its key to imageBeanMap once it completes. The front side lands under 3
        // and the back under 4.
        await(() -> two.imageBeanMap.containsKey(3));
        confirm("是否识别身份证信息");
        await(() -> !text(two, R.id.et_idcard_no).isEmpty());
        shootCard(two, R.id.fl_img_idcard_verso, "validitydate", "20200101-长期");
        await(() -> two.imageBeanMap.containsKey(4));
        confirm("是否识别身份证信息");
        await(() -> !text(two, R.id.tv_id_card_time).isEmpty());
        // Each pair holds a frame id and the imageBeanMap key its upload lands under, for example
        // the door photo under 10.
        int[][] shopPhotos = {{R.id.fl_inner_shop_image, 1}, {R.id.fl_collect_money_image, 13}, {R.id.fl_door_image, 10}};
        for (int[] photo : shopPhotos) {
            pickPicture(two, two.getWindow().getDecorView(), photo[0], picture("shop" + photo[1]));
            await(() -> two.imageBeanMap.containsKey(photo[1]));
        }
        click(two, R.id.tv_select_mcc);
        // The MCC screen is built from its request intent directly instead of through open(), so
        // the same intent can later be passed to receiveResult.
        Intent mccRequest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActMcc mcc = Robolectric.buildActivity(ActMcc.class, mccRequest).setup().get();
        RecyclerView mccList = mcc.findViewById(R.id.rv);
        await(() -> mccList.getAdapter().getItemCount() > 0);
        layout(mccList);
        mccList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This hands step two the result and data the MCC screen set when its first row was
        // tapped.
        shadowOf(two).receiveResult(mccRequest, shadowOf(mcc).getResultCode(), shadowOf(mcc).getResultIntent());
        click(two, R.id.tv_select_address);
        pickCity();
        type(two, R.id.et_real_phone, PHONE);
        click(two, R.id.btn_next_step);
        started();
        return open();
    }

    /** Step three: the bank card photo (read, then the bank looked up), the bank's region; the branch follows. */
    static ActAuthFour stepThree(ActAuthThree three) {
        // Idling lets FraPrivateAccount attach and create its view before the view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View account = fragment(three, FraPrivateAccount.class).getView();
        pickPicture(three, account, R.id.fl_settle_image, picture("card", "bankCardNo", "6222020200001234567"));
        confirm("是否识别银行卡信息");
        // The bank name appears only after the card number is recognised and the bank is looked
        // up.
        await(() -> !text(account, R.id.tv_bank_name).isEmpty());
        click(account, R.id.tv_select_address);
        pickCity();
        // The branch fills in only once a region is chosen.
        await(() -> !text(account, R.id.tv_sub_bank_name).isEmpty());
        click(account, R.id.btn_next_step);
        started();
        return open();
    }

    /** Step four: the project's rates as offered, submitted right away with the project's virtual device. */
    static void stepFour(ActAuthFour four) {
        RecyclerView rates = four.findViewById(R.id.rcv_pay_rate);
        await(() -> rates.getAdapter().getItemCount() > 0);
        // After the rates load, a further second of clock lets delayed work run before submitting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(four, R.id.btn_commit_net);
        confirm("是否需要现在选择设备");
        // The caller opens the result screen that this start leads to.
        started();
    }

    /** Taps the photo frame, chooses the album and hands the picture back as the picker returns it. */
    static void pickPicture(Activity screen, View root, int frameId, String path) {
        click(root, frameId);
        // Item 1 of the menu is the album.
        chooseMenuItem(1);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // putIntentResult builds the data intent the picker returns. result() consumes the
        // picker's recorded start and delivers that intent.
        result(screen, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** Taps the ID card frame; the card camera shoots a card with these fields printed on it. */
    static void shootCard(Activity screen, int frameId, String... fields) {
        click(screen, frameId);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The file is written at the output path the screen handed to the camera, so the screen
        // finds it on RESULT_OK. An empty Intent therefore suffices.
        picture(new File(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)), fields);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** Waits for the region picker and confirms its first province, city and district. */
    static void pickCity() {
        // The wait holds until the latest dialog is showing and contains the picker's title text,
        // and only then is it confirmed.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "城市选择") != null);
        pick();
    }

    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows of a list screen's RecyclerView. */
    static List<?> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // getData holds only the adapter's data items; header views are not included.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the list's row (0 the first data row). */
    static void clickRow(Activity screen, int listId, int index) {
        // The whole window is laid out so the list binds its rows before a view holder is looked
        // up.
        layout(screen.getWindow().getDecorView());
        RecyclerView list = screen.findViewById(listId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Headers come before the data rows, so with one header, index 0 maps to adapter position
        // 1.
        list.findViewHolderForAdapterPosition(index + adapter.getHeaderLayoutCount()).itemView.performClick();
    }

    /**
     * Writes a small PNG (one white pixel) with these fields printed on it as text chunks (keyword, value, ...), and
     * returns its path.
     */
    static String picture(String name, String... fields) {
        // The file lives in the app's cache directory, and a later picture with the same name
        // overwrites it.
        return picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png"), fields);
    }

    /** Writes the picture (see picture(String, String...)) to this file, as a camera does. */
    static String picture(File file, String... fields) {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
            // Fields are read in pairs. A trailing keyword without a value is skipped, so three
            // fields give one chunk.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                text.write(fields[i].getBytes(StandardCharsets.ISO_8859_1));
                // The zero bytes follow the iTXt layout: they end the keyword, mark the text as
                // uncompressed, and leave the language tag and translated keyword empty.
                text.write(new byte[]{0, 0, 0, 0, 0});
                text.write(fields[i + 1].getBytes(StandardCharsets.UTF_8));
                chunk(png, "iTXt", text.toByteArray());
            }
            Deflater deflater = new Deflater();
            deflater.setInput(new byte[]{0, (byte) 255, (byte) 255, (byte) 255});
            deflater.finish();
            // 64 bytes leaves room for four deflated bytes. length is the compressed size actually
            // written.
            byte[] pixels = new byte[64];
            int length = deflater.deflate(pixels);
            chunk(png, "IDAT", java.util.Arrays.copyOf(pixels, length));
            chunk(png, "IEND", new byte[0]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(png.toByteArray());
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        // Each chunk is written as a big-endian length of its data, then the type, then the data,
        // then a big-endian CRC-32 computed over the type and data.
        png.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8),
                (byte) data.length});
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        png.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }
}
