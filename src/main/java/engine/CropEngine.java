/*
 * Crops the source picture without showing a crop screen, and answers the selector through the
 * fragment's onActivityResult the way a crop activity would. The picture is decoded from srcUri,
 * cut to the largest centred rectangle with the configured aspect ratio, and written to
 * destinationUri as JPEG. The output URI, size, offsets and ratio go into the result intent. Any
 * IOException, including a picture that cannot be decoded, becomes a crop-error result that
 * carries the exception.
 */
package engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector crop engine: cuts the largest centred area of the aspect ratio aspectRatioX:aspectRatioY out of
 * the picture, writes it to the destination and hands the result back to the selector as a crop screen would.
 */
public class CropEngine implements CropFileEngine {
    private final int aspectRatioX;
    /**
     * Both ratio parts must be non-zero, because the crop size is divided by each of them.
     */
    private final int aspectRatioY;

    public CropEngine(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                            int requestCode) {
        Context context = fragment.requireContext();
        Intent result = new Intent();
        int resultCode;
        try {
            Bitmap source;
            try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("cannot decode " + srcUri);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            // Starts from the full width. For example, 1000x1000 at 16:9 gives 1000x562, with
            // integer division dropping the remainder.
            int cropHeight = width * aspectRatioY / aspectRatioX;
            // When the crop would be too tall, it fits the height instead: 4000x3000 at 1:1 gives
            // 4000 > 3000, so the crop becomes 3000x3000.
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * aspectRatioX / aspectRatioY;
            }
            // Centres the crop: 4000x3000 at 1:1 gives offsetX 500 and offsetY 0, and 1000x1000 at
            // 16:9 gives offsetY 219.
            int offsetX = (width - cropWidth) / 2;
            int offsetY = (height - cropHeight) / 2;
            Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, cropWidth, cropHeight);
            try (OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
                // Always written as JPEG at quality 90, whatever the destination is named.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, cropWidth);
            result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropHeight);
            result.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, offsetX);
            result.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, offsetY);
            result.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) aspectRatioX / aspectRatioY);
            resultCode = Activity.RESULT_OK;
        } catch (IOException e) {
            result.putExtra(Crop.EXTRA_ERROR, e);
            resultCode = Crop.RESULT_CROP_ERROR;
        }
        // Copied into an effectively final local so the lambda can capture it.
        int code = resultCode;
        // Posted to the main looper, so the result reaches the fragment on the main thread, and
        // only after onStartCrop has returned, even when onStartCrop itself runs on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, result));
    }
}
