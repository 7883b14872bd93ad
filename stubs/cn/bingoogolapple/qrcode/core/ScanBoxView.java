// Stand-in for BGAQRCode-Android 1.3 (cn.bingoogolapple.qrcode): the scan frame over the camera preview; the
// stand-in shows only its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
