/*
 * Shows one merchant's WeChat authentication details and lets the user save its QR code to the
 * gallery. initData reads the merchant id and name passed by the list screen, asks the presenter
 * for the detail and wires the save button to SaveClickListener. The result comes back through
 * bindDetail, which fills the text views, maps the state code to a label and, when there is a QR
 * payload, calls showQrCode to render it off the main thread. SaveClickListener later calls
 * captureQrBitmap and saveBitmap to copy what the image view shows into a file and into the media
 * store.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerWxDetailBean;
import com.taldalix.taldalix_agent.persenter.MerWxDetailPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import per.goweii.actionbarex.SimpleActionBar;

import qrcode.QrCodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MerWxDetailActivity extends XActivity<MerWxDetailPresenter> {
    SimpleActionBar actionBar;
    TextView tvEmpty;

    TextView tvWXcode;
    TextView tvStatus;
    TextView tvDetail;
    ImageView ivWx;
    Button btnSave;

    boolean saveBitmap(Bitmap bitmap,File dest) {
        // Rejects a null or empty bitmap and a destination that does not already exist, returning
        // false without writing, so callers must create the file first.
        if (bitmap == null || bitmap.getByteCount() == 0 || !dest.exists()) {
            return false;
        }
        try {
            FileOutputStream os = new FileOutputStream(dest);
            // PNG is lossless, so compress ignores the quality value of 90 and writes the full
            // image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
            os.flush();
            os.close();
            // Copies the saved file into the system image store, titled with the file name.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    dest.getAbsolutePath(), dest.getName(), "微信认证码");
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(UriUtils.file2Uri(dest));
            sendBroadcast(intent);
            return true;
        } catch (IOException e) {
            // A failure while writing or inserting the image falls through to return false, which
            // the caller reports with a toast.
            e.printStackTrace();
        }
        return false;

    }

    Bitmap captureQrBitmap() {
        // Draws the image view as it is currently displayed; the view must already be laid out,
        // because createBitmap rejects a width or height of zero.
        Bitmap shareBitmap = Bitmap.createBitmap(ivWx.getWidth(),
                ivWx.getHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(shareBitmap);
        ivWx.draw(canvas);
        return shareBitmap;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        tvEmpty = rootView.findViewById(R.id.tv);
        tvWXcode = rootView.findViewById(R.id.tv_wx_code);
        tvStatus = rootView.findViewById(R.id.tv_wx_status);
        tvDetail = rootView.findViewById(R.id.tv_wx_detail);
        ivWx = rootView.findViewById(R.id.iv);
        btnSave = rootView.findViewById(R.id.btn_save);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                MerWxDetailActivity.this.finish();
            }
        });
        // Extras written by MerListWxAct when a row is tapped.
        String merchantId = getIntent().getStringExtra("merchantId");
        String merName = getIntent().getStringExtra("MER_NAME_KEY");
        // Without an id the screen shows a toast and loads nothing, and the title is set only when
        // an id exists.
        if (!TextUtils.isEmpty(merchantId)) {
            actionBar.getTitleTextView().setText(merName);
            getP().loadMerchantWxDetail(merchantId);
        } else {
            ToastUtils.showShort("merid 为空，请重试");
        }
        btnSave.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    public MerWxDetailPresenter newP() {
        return new MerWxDetailPresenter();
    }

    public void showQrCode(String content) {
        // Builds the bitmap on the io scheduler and sets it on the image view on the main thread;
        // bindToLifecycle ends the subscription with the activity, and the empty error handler
        // leaves the view blank if rendering fails.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                              @Override
                              public void subscribe(ObservableEmitter<Bitmap> emitter) {
                                  // The logo is placed in a black QR code 180 dp wide, converted
                                  // to pixels for the device.
                                  Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                                  Bitmap bitmap = QrCodeUtils.createQrCodeDefault(content,
                                          BGAQRCodeUtil.dp2px(context, 180),
                                          Color.BLACK, logo);
                                  emitter.onNext(bitmap);
                              }
                          }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(bitmap -> ivWx.setImageBitmap(bitmap), throwable -> {
                });
    }

    public void bindDetail(MerWxDetailBean detailBean) {
        tvWXcode.setText(detailBean.getWechatId());
        tvDetail.setText(detailBean.getWechatAutMsg());
        String wechatApplyState = detailBean.getWechatApplyState();
        // A switch on a String compares with equals, so codes must match exactly; any other value,
        // including an empty string, shows the unknown label.
        switch (wechatApplyState) {
            case "1"://认证成功
                tvStatus.setText("已开通");

                break;
            case "X"://认证失败
                tvStatus.setText("失败");
                break;
            case "3"://认证中
                tvStatus.setText("处理中");
                break;
            case "0"://未认证
                tvStatus.setText("未开通");
                break;
            case "9"://注销
                tvStatus.setText("商户已注销");
                break;
            default:
                tvStatus.setText("未知");
                break;

        }
        // A null or empty QR payload shows the empty placeholder instead of generating a code.
        if (TextUtils.isEmpty(detailBean.getWechatQrCode())) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            ivWx.setVisibility(View.VISIBLE);
            showQrCode(detailBean.getWechatQrCode());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_wx_detail;
    }
}
