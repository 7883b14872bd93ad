/*
 * Lets the user record a maintenance visit for a merchant, or view a saved one read-only, with a
 * type, an address, free text and up to three photos. initData reads the intent extras and wires
 * the character counter. For type 1 it disables the form and fills it from the passed
 * MaintainBean, and in every case it then starts a one-shot location lookup. Tapping a photo slot
 * stores that slot in currentImage and calls uploadPhoto. onImagePath uploads the chosen file, and
 * Success shows the image and records an ImageBean in images, keyed by that slot's view id. The
 * confirm button checks the fields and passes them with images to the presenter's saveMaintain.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseUploadActivity;
import com.taldalix.taldalix_agent.activity.home.LocationActivity;
import com.taldalix.taldalix_agent.model.ImageBean;
import com.taldalix.taldalix_agent.model.MaintainBean;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.LocationHelper;
import com.taldalix.taldalix_agent.utils.ViewUtils;
import com.taldalix.taldalix_agent.v2.presenter.MaintainAddPresenter;

import imageloader.ImageLoader2;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import log.AppLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMaintainAdd extends BaseUploadActivity<MaintainAddPresenter> {

    /**
     * Codes sent to saveMaintain; index i pairs with maintainTypeNames[i], so both arrays must
     * keep the same length and order, e.g. picking the third menu entry sends 3.
     */
    int[] maintainTypeValues = new int[]{1, 2, 3, 4};
    /**
     * Null until a menu entry is picked; confirm refuses to save while it is null.
     */
    Integer maintainType;
    /**
     * Used both as the bottom menu entries and to label a saved record's stored type.
     */
    public static String[] maintainTypeNames = new String[]{"日常维护", "指派维护", "专项回访", "其他"};


    /**
     * Slot last tapped; onImagePath and Success both read it when they run, so tapping another
     * slot before an upload returns changes which slot gets the result.
     */
    ImageView currentImage;

    /**
     * Read from the "type" extra; 1 switches the screen to read-only display of maintainBean, 0
     * (the default) means a new record.
     */
    int type = 0;
    MaintainBean maintainBean;
    /**
     * Sent with the save and passed to the image upload.
     */
    private String merchantId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintain_add;
    }

    private View locationButton;
    private View confirmView;
    private View maintainTypeLayout;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private LinearLayout addressLayout;
    private SimpleActionBar actionBar;
    private TextView maintainTypeText;
    private TextView numText;
    private EditText inputEdit;
    private TextView addressText;
    private ImageView rightImage;
    private ImageView image1;
    private View image1View;
    private ImageView image2;
    private View image2View;
    private ImageView image3;
    private View image3View;
    private Button confirmButton;

    private LocationHelper locator;

    /**
     * Starts as an empty AMapLocation so Success always has an object to read the address from;
     * replaced only by a fix with error code 0.
     */
    public AMapLocation location = new AMapLocation("");

    /**
     * Single click handler for every control wired in bindUI, dispatched by view id.
     */
    private void onViewClick(View view) {
        switch (view.getId()) {
            // All three photo slots behave alike: remember the slot, then let the base class pick
            // a photo, which comes back through onImagePath.
            case R.id.iv1: {
                currentImage = (ImageView) view;
                this.uploadPhoto();
                break;
            }
            case R.id.iv2: {
                currentImage = (ImageView) view;
                this.uploadPhoto();
                break;
            }
            case R.id.iv3: {
                currentImage = (ImageView) view;
                this.uploadPhoto();
                break;
            }
            // Checks stop at the first failure and show one toast, in this order: type chosen,
            // address present, text entered, at least one uploaded image.
            case R.id.btn_confirm: {
                String address = addressText.getText().toString();
                String maintainContent = inputEdit.getText().toString();
                if (maintainType == null) {
                    ToastUtils.showShort("请选择维护类型");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("定位信息缺失");
                } else if (TextUtils.isEmpty(maintainContent)) {
                    ToastUtils.showShort("请输入维护记录");
                } else if (images.keySet().size() == 0) {
                    ToastUtils.showShort("请至少上传一张维护图片");
                } else {
                    getP().saveMaintain(maintainType, merchantId, address, maintainContent, images);
                }
                break;
            }
            case R.id.ll_maintain_type: {
                BottomMenu.show(this, "请选择", maintainTypeNames, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String s, int i) {
                        if (i <= maintainTypeNames.length) {
                            maintainTypeText.setText(maintainTypeNames[i]);
                        }

                        // Both the shown name and the code come from the same index, keeping them
                        // in step.
                        maintainType = maintainTypeValues[i];
                    }
                });
                break;
            }
            case R.id.iv_loc: {
                // The result is handled in onActivityResult, which does not check this request
                // code; any returned intent with a non-empty addressName replaces the address.
                ActivityUtils.startActivityForResult(this, LocationActivity.class, 1001);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Raw map from photo slot view id to ImageBean, filled only by Success and passed whole to
     * saveMaintain.
     */
    Map images = new HashMap<>();

    /**
     * Fills the form for read-only viewing; a null bean shows a toast and leaves the form as it
     * is.
     */
    private void fillMaintainData(MaintainBean bean) {

        if (bean == null) {
            ToastUtils.showShort("数据为空");
            return;
        }
        if (bean.getMaintainType() <= maintainTypeNames.length) {
            // Stored types start at 1 while names start at index 0, so a stored 2 shows
            // maintainTypeNames[1].
            maintainTypeText.setText(maintainTypeNames[bean.getMaintainType() - 1]);
        }
        addressText.setText(bean.getLocation());
        inputEdit.setText(bean.getMaintainContent());
        // Each stored image path is loaded only when non-empty; otherwise the slot keeps its
        // layout image.
        if (!TextUtils.isEmpty(bean.getMaintainImagePath1())) {
            ImageLoader2.getInstance().displayImage(image1, bean.getMaintainImagePath1(), null);
        }
        if (!TextUtils.isEmpty(bean.getMaintainImagePath2())) {
            ImageLoader2.getInstance().displayImage(image2, bean.getMaintainImagePath2(), null);
        }
        if (!TextUtils.isEmpty(bean.getMaintainImagePath3())) {
            ImageLoader2.getInstance().displayImage(image3, bean.getMaintainImagePath3(), null);
        }


    }


    /**
     * iv1–iv3 and btn_confirm are looked up twice, into the typed fields and the plain View
     * fields, which refer to the same views; all six clickable views route to onViewClick.
     */
    @Override
    public void bindUI(View root) {
        scrollView = root.findViewById(R.id.scroll);
        contentLayout = root.findViewById(R.id.ll_content);
        addressLayout = root.findViewById(R.id.ll_address);
        actionBar = root.findViewById(R.id.action_bar);
        maintainTypeText = root.findViewById(R.id.tv_maintain_type);
        numText = root.findViewById(R.id.tv_num);
        inputEdit = root.findViewById(R.id.et_input);
        addressText = root.findViewById(R.id.tv_address);
        rightImage = root.findViewById(R.id.iv_right);
        image1 = root.findViewById(R.id.iv1);
        image2 = root.findViewById(R.id.iv2);
        image3 = root.findViewById(R.id.iv3);
        confirmButton = root.findViewById(R.id.btn_confirm);
        maintainTypeLayout = root.findViewById(R.id.ll_maintain_type);
        confirmView = root.findViewById(R.id.btn_confirm);
        locationButton = root.findViewById(R.id.iv_loc);

        image1View = root.findViewById(R.id.iv1);
        image2View = root.findViewById(R.id.iv2);
        image3View = root.findViewById(R.id.iv3);

        maintainTypeLayout.setOnClickListener(v -> onViewClick(v));
        confirmView.setOnClickListener(v -> onViewClick(v));
        locationButton.setOnClickListener(v -> onViewClick(v));
        image1View.setOnClickListener(v -> onViewClick(v));
        image2View.setOnClickListener(v -> onViewClick(v));
        image3View.setOnClickListener(v -> onViewClick(v));
    }

    @Override
    public void initData(Bundle bundle) {
        // Both extras are read before the base setup runs; merchantId stays null if the caller
        // omits it.
        type = getIntent().getIntExtra("type", 0);
        merchantId = getIntent().getStringExtra("merchantId");
        super.initData(bundle);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only displays the current length against 300, e.g. 12 characters shows "12/300";
                // this listener does not cap the input.
                numText.setText(charSequence.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Type 1 shows an existing record read-only
        if (type == 1) {
            actionBar.getTitleTextView().setText("维护记录");

            // Read-only mode disables everything inside contentLayout and hides the confirm,
            // location and address controls, so the record cannot be edited or resaved.
            ViewUtils.setViewEnabled(contentLayout, false);
            confirmButton.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);

            maintainBean = getIntent().getParcelableExtra("maintainBean");
            this.fillMaintainData(maintainBean);
        }
        // Location starts in both modes, so a failed fix or refused permission closes even a
        // read-only view.
        initLocat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address text is taken from the picker; the location field used for image
        // metadata is left unchanged.
        if (data != null) {
            String addressName = data.getStringExtra("addressName");
            if (!TextUtils.isEmpty(addressName)) {
                addressText.setText(addressName);
            }
            

        }

    }

    /**
     * Builds the locator, then asks for both location permissions; the locator is started only
     * when both are granted.
     */
    private void initLocat() {
        locator = new LocationHelper().setContext(context).build().setListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // Stopped on the first callback, so only one fix is ever taken per screen.
                locator.stop();
                if (aMapLocation != null) {
                    // An error code of 0 is AMap's success case; only then is the fix kept and its
                    // address shown.
                    if (aMapLocation.getErrorCode() == 0) {
                        location = aMapLocation;
                        addressText.setText(location.getAddress());

                    } else {
                        //定位失败
                        AppLogger.error("定位失败" + aMapLocation.getErrorCode());
                        // Any other error shows a dialog and closes the screen when it is
                        // dismissed.
                        MessageDialog.show(context, "提示", "获取定位失败，请确定是否开启位置信息").setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });

                    }
                }
            }
        });

        // bindToLifecycle ties the permission subscription to this activity's lifecycle.
        getRxPermissions()
                .request("android.permission.ACCESS_COARSE_LOCATION"
                        , "android.permission.ACCESS_FINE_LOCATION")
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        locator.start();
                    } else {

                        // Refused permission also closes the screen once the dialog is dismissed.
                        MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权")

                                .setOnDismissListener(new FinishOnDismissListener(this));


                    }
                });
    }

    /**
     * RESULT_OK makes ActMaintainLog's onActivityResult refresh its list.
     */
    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public MaintainAddPresenter newP() {
        return new MaintainAddPresenter();
    }

    /**
     * Uploads only when a slot has been tapped, under a random UUID file name; the URL comes back
     * through Success.
     */
    @Override
    protected void onImagePath(String filePath) {
        if (currentImage != null) {
            WaitDialog.show(this, "载入中...");
            mAlOSSUtils.uploadImage(UUID.randomUUID() + ".png", filePath, merchantId);
        }
    }

    @Override
    public void Success(String url, String filePath) {

        TipDialog.dismiss();
        // View changes and the images update are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoader2.getInstance().displayFile(currentImage, FileUtils.getFileByPath(filePath), null);
                // Each image records its uploaded URL, the last fix's address and the upload time
                // formatted as yyyy-MM-dd HH:mm:ss.
                images.put(currentImage.getId(), new ImageBean(url, location.getAddress(), DateUtils.format2(new Date(), "yyyy-MM-dd HH:mm:ss"), ""));

            }
        });

    }
}
