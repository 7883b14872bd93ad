// Stand-in for BGAQRCode-Android 1.3 (cn.bingoogolapple.qrcode): the scanner view. The camera is a device, so the
// stand-in has no preview: start/stop calls only keep the state, and a picture handed to decodeQRCode (a file
// path or a Bitmap, e.g. from a test) is decoded and its text reported to the Delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    protected Delegate mDelegate;
    protected ScanBoxView mScanBoxView;
    protected boolean mCameraOpen;
    protected boolean mSpotAble;
    protected boolean mFlashOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        closeFlashlight();
        mCameraOpen = false;
    }

    public void startSpot() {
        mSpotAble = true;
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    /**
     * Only the flag changes here; the library switches the camera's torch on.
     */
    public void openFlashlight() {
        mFlashOn = true;
    }

    public void closeFlashlight() {
        mFlashOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the picture at the path and reports its text to the delegate. */
    public void decodeQRCode(String picturePath) {
        decodeQRCode(BitmapFactory.decodeFile(picturePath));
    }

    /** Decodes the picture and reports its text to the delegate; scanning stops until startSpot() is called. */
    public void decodeQRCode(Bitmap bitmap) {
        // Decoding runs on the calling thread, so the delegate hears back before this returns; the
        // library decodes in a background task.
        String result = bitmap == null ? null : processBitmapData(bitmap);
        if (result != null && mDelegate != null) {
            stopSpot();
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    protected abstract String processBitmapData(Bitmap bitmap);
}
