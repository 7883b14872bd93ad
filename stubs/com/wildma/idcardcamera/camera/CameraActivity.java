// Stand-in for IDCardCamera (com.wildma.idcardcamera), a camera device: the camera screen. The camera is a device, so the stand-in takes a blank photo: it writes a JPEG to the
// cache folder and returns RESULT_CODE with its path under IMAGE_PATH. It must be declared in the app manifest.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(IDCardCamera.TAKE_TYPE, 0);
        File file = new File(getCacheDir(), "idcard_" + type + "_" + System.currentTimeMillis() + ".jpg");
        // No camera preview or crop frame is shown: a white 640×400 bitmap is saved at once, where
        // IDCardCamera lets the user shoot the card.
        Bitmap photo = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(IDCardCamera.IMAGE_PATH, file.getAbsolutePath());
        setResult(IDCardCamera.RESULT_CODE, result);
        finish();
    }
}
