/*
 * Shows the store-opening record of one merchant, who is passed in the intent under "info", and
 * lets the user act on it. initData asks the presenter for the store's auth data by merchant id.
 * showStoreInfo takes an AliStoreBean, keeps it in storeBean and fills the labels by audit status
 * and auth status. The next-step button has two modes, chosen by its current text. In the rejected
 * state it reads "去修改" and opens AliStoreAddAct with the stored bean. Otherwise it saves a
 * snapshot of contentLayout to the cache directory once storage permission is granted. Tapping the
 * code image asks the presenter for an auth URL, and showQrCode renders it off the main thread.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AliStoreBean;
import com.taldalix.taldalix_agent.model.MerchantBean;
import com.taldalix.taldalix_agent.persenter.AliStoreDetailPresenter;
import com.taldalix.taldalix_agent.utils.FileCacheUtils;
import com.taldalix.taldalix_agent.utils.PermissionRequester;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import per.goweii.actionbarex.SimpleActionBar;

import qrcode.QrCodeUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

public class AliStoreDetailAct extends XActivity<AliStoreDetailPresenter> {
    private SimpleActionBar actionBar;
    private TextView hintText;
    private TextView aliNoText;
    private TextView auditStatusText;
    private TextView storeNoText;
    private TextView authStatusText;
    private ImageView codeImage;
    private LinearLayout authLayout;
    private LinearLayout codeLayout;
    private LinearLayout contentLayout;
    private View nextStepView;
    private View codeView;
    private Button nextStepButton;

    /**
     * Read from the "info" extra in initData and used there without a null check, so this activity
     * must always be started with that extra.
     */
    private MerchantBean merchant;
    /**
     * Null until showStoreInfo runs. showAuthStatus and showRejectedStatus dereference it, so they
     * may only be called after it is set; the edit path checks it for null.
     */
    private AliStoreBean storeBean;

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        hintText = (TextView) rootView.findViewById(R.id.tv_hint);
        aliNoText = (TextView) rootView.findViewById(R.id.tv_ali_no);
        auditStatusText = (TextView) rootView.findViewById(R.id.tv_audit_status);
        storeNoText = (TextView) rootView.findViewById(R.id.tv_store_no);
        authStatusText = (TextView) rootView.findViewById(R.id.tv_auth_status);
        codeImage = (ImageView) rootView.findViewById(R.id.iv_code);
        authLayout = (LinearLayout) rootView.findViewById(R.id.ll_auth);
        codeLayout = (LinearLayout) rootView.findViewById(R.id.ll_code);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        nextStepButton = (Button) rootView.findViewById(R.id.btn_next_step);

        // These look up the same two views as nextStepButton and codeImage, typed as plain View.
        // Both listeners send clicks to onButtonClick, which branches on the view id.
        nextStepView = rootView.findViewById(R.id.btn_next_step);
        codeView = rootView.findViewById(R.id.iv_code);

        nextStepView.setOnClickListener(view -> onButtonClick(view));
        codeView.setOnClickListener(view -> onButtonClick(view));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        merchant=(MerchantBean)getIntent().getSerializableExtra("info");
        actionBar.getTitleTextView().setText(merchant.getMerchantName());

        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });


        // Only the request goes out here; the screen stays unfilled until showStoreInfo is called
        // with the result.
        getP().getAliShopAuth(merchant.getMerchantId());
    }

    @Override
    public AliStoreDetailPresenter newP() {
        return new AliStoreDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_store_detail;
    }

    /**
     * A blank store id is shown as "暂无". Audit codes 0, 1 and 2 set a label and reveal the auth
     * section, and 3 switches to the rejected layout. Any other code leaves the audit label as it
     * is and the auth section hidden. For example, auditStatus 3 calls showRejectedStatus, and
     * authLayout stays hidden.
     */
    public void showStoreInfo(AliStoreBean bean){
        // Stored before the switch because both status helpers read storeBean instead of taking
        // the bean as an argument.
        this.storeBean=bean;
        aliNoText.setText(bean.getAliMerchantNo());
        storeNoText.setText(TextUtils.isEmpty(bean.getStoreId())?"暂无":bean.getStoreId());

        switch (bean.getAuditStatus()){
            case 1:
                auditStatusText.setText("开通中");
                showAuthStatus();
                break;
            case 2:
                auditStatusText.setText("已开通");
                showAuthStatus();
                break;
            case 0:
                auditStatusText.setText("未开通");
                showAuthStatus();
                break;
            case 3:
                showRejectedStatus();
                break;
        }
    }

    public void showRejectedStatus(){
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(storeBean.getAuditMessage());

        // The cast assumes the action bar's parent is a LinearLayout. Clearing the margins lets
        // the newly visible hint sit directly under the action bar.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)actionBar.getLayoutParams();
        params.setMargins(0,0,0,0);
        actionBar.setLayoutParams(params);

        auditStatusText.setText("已驳回");
        auditStatusText.setTextColor(ContextCompat.getColor(context,R.color.no_active_status_color));

        // This exact text is what onButtonClick compares against to pick edit mode, so the two
        // strings must stay identical.
        nextStepButton.setText("去修改");

    }

    public void showAuthStatus(){
        authLayout.setVisibility(View.VISIBLE);
        // Only status 0 ("未授权") also shows codeLayout, so the user can tap the image to fetch an
        // auth QR code. Statuses 1 and 2 only set the label, and any other value leaves it
        // unchanged.
        switch (storeBean.getAuthStatus()){
            case 1:
                authStatusText.setText("已授权");
                break;
            case 2:
                authStatusText.setText("授权失败");
                authStatusText.setTextColor(ContextCompat.getColor(context,R.color.no_active_status_color));
                break;
            case 0:
                codeLayout.setVisibility(View.VISIBLE);
                authStatusText.setText("未授权");
                authStatusText.setTextColor(ContextCompat.getColor(context,R.color.no_active_status_color));
                break;
        }
    }

    public void showQrCode(final String url){
        // An empty or null URL returns early and leaves the current image in place.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // The QR bitmap is 185dp square and is built on the io scheduler, then set on the main
        // thread. bindToLifecycle drops the result if the activity ends first.
        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) {
                        Bitmap qrbitmap = QrCodeUtils.createQrCode(url, BGAQRCodeUtil.dp2px(context, 185),Color.BLACK,0,null);
                        e.onNext(qrbitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(bitmap -> codeImage.setImageBitmap(bitmap),
                        throwable -> {
                            // a failed QR code leaves the image unchanged
                        });
    }

    private Bitmap createContentBitmap(){
        // The size is the layout's current measured size. Bitmap.createBitmap throws when width or
        // height is 0, so this may only run after the layout has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(contentLayout.getWidth(),contentLayout.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        contentLayout.draw(canvas);
        return bitmap;
    }

    private void onButtonClick(View view){
        switch (view.getId()){
            case R.id.btn_next_step:
                // The button's text decides the mode: anything except "去修改" means saving the
                // screenshot.
                if(!TextUtils.equals("去修改",nextStepButton.getText().toString())){
                    PermissionRequester.requestStorage(context)
                            .compose(bindToLifecycle())
                            .subscribe(granted->{
                                if(granted){
                                    Bitmap bitmap=createContentBitmap();
                                    File dirFile=FileCacheUtils.getCacheDir(context);
                                    // The name is the current time in milliseconds, which keeps
                                    // each save in a new file.
                                    File picFile=new File(dirFile,System.currentTimeMillis()+".jpg");
                                    // The file is created first because saveBitmapToFile returns
                                    // false for a file that does not exist.
                                    FileUtils.createOrExistsFile(picFile);

                                    if(saveBitmapToFile(bitmap,picFile)){
                                        ToastUtils.showShort("保存成功");
                                    }else {
                                        ToastUtils.showShort("保存失败,请重试");
                                    }
                                }else {
                                    ToastUtils.showShort("请在设置页面开启app存储权限");
                                }
                            });
                }else {
                    if(storeBean!=null){
                        // The original extras, including the "info" merchant, are forwarded, and
                        // the store record is added under "aliStoreBean".
                        Bundle bundle=getIntent().getExtras();
                        bundle.putParcelable("aliStoreBean",storeBean);
                        ActivityUtils.startActivity(bundle,AliStoreAddAct.class);
                    }
                }

                break;
            case R.id.iv_code:
                // The shop id is turned into a string by concatenation, so shop id 42 is sent as
                // "42".
                getP().queryMerAuthUrl(merchant.getShopId()+"");
                break;
        }
    }

    private boolean saveBitmapToFile(Bitmap bitmap, File file){
        // Fails fast on a null or zero-byte bitmap, or on a target file that was not created
        // beforehand.
        if(bitmap==null || bitmap.getByteCount()==0 || file.exists()==false){
            return false;
        }
        try{
            OutputStream outputStream=new FileOutputStream(file);
            // The quality argument is ignored for PNG, since PNG compression is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            // The stream is closed before the file is handed to MediaStore, so the gallery insert
            // reads the complete image. An IOException from any of these steps is reported as
            // false.
            outputStream.close();
            // 通知多媒体更新
            MediaStore.Images.Media.insertImage(context.getContentResolver(),file.getAbsolutePath(),file.getName(),"阿里门店详情");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, UriUtils.file2Uri(file)));
            return true;
        }catch (IOException e){
            e.printStackTrace();
            return false;
        }
    }

}
