/*
 * All work happens in onCreate, which sets no layout and finishes before returning, so callers see
 * only the result. That result is RESULT_CANCELED with no data when the JPEG cannot be written.
 */
package com.taldalix.taldalix_agent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 人脸活体采集页：采集完成后把人脸照片写入缓存目录，以 "path" 返回给调用方（RESULT_OK）。
 * 这里没有活体相机，采集结果是一张空白照片。
 */
public class FaceLivenessExpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The millisecond timestamp gives each capture its own file name, so earlier results are
        // not overwritten.
        File photoFile = new File(getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // The bitmap is compressed as JPEG at quality 90, and try-with-resources closes the stream
        // on both the success and the failure path.
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("path", photoFile.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }
}
