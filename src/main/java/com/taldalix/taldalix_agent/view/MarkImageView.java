/*
 * Draws a resource image stretched over every bitmap drawable passed to setImageDrawable, so the
 * displayed image always carries that overlay. getImageDisplayRect works out, from the image
 * matrix, the on-screen rectangle the current drawable occupies.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.taldalix.taldalix_agent.R;

public class MarkImageView extends AppCompatImageView {
    private Canvas drawCanvas;

    public MarkImageView(Context context) {
        super(context);
    }

    public MarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The overlay is decoded from resources on each call and stretched to the exact source width
     * and height, ignoring aspect ratio. The source is drawn first and the overlay on top. The
     * overlay's transparency therefore decides how much of the source shows through.
     */
    private Bitmap addWatermark(Bitmap srcBmp) {
        Bitmap waterMark = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bg_mark);
        waterMark = Bitmap.createScaledBitmap(waterMark, srcBmp.getWidth(), srcBmp.getHeight(), true);

        Bitmap resultBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());
        Canvas watermarkCanvas = new Canvas(resultBmp);
        watermarkCanvas.drawBitmap(srcBmp, new Matrix(), null);
        watermarkCanvas.drawBitmap(waterMark, new Matrix(), null);

        return resultBmp;
    }

    /**
     * Requires a drawable to be set. Only the scale and translation entries of the matrix are
     * read, so rotation or skew is not reflected in the result.
     */
    public Rect getImageDisplayRect() {
        // Obtain the matrix of the ImageView
        Matrix imageMatrix = getImageMatrix();

        // Obtain matrix values
        float[] matrixValues = new float[10];
        imageMatrix.getValues(matrixValues);

        // Get the original dimensions of the image
        Drawable drawable = getDrawable();
        float originalWidth = drawable.getIntrinsicWidth();
        float originalHeight = drawable.getIntrinsicHeight();

        // New dimensions after scaling
        int scaledWidth = (int) (originalWidth * matrixValues[Matrix.MSCALE_X]);
        int scaledHeight = (int) (originalHeight * matrixValues[Matrix.MSCALE_Y]);

        // Calculate the displayed area
        Rect displayedRect = new Rect();
        // Positioned by the matrix translation. A 200-wide drawable at scale 0.5 translated by 30
        // gives width 100, left 30, right 130.
        displayedRect.left = (int) matrixValues[Matrix.MTRANS_X];
        displayedRect.top = (int) matrixValues[Matrix.MTRANS_Y];
        displayedRect.right = displayedRect.left + scaledWidth;
        displayedRect.bottom = displayedRect.top + scaledHeight;

        return displayedRect;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        try {
            // A null drawable casts fine and clears the image. A drawable that is not a
            // BitmapDrawable throws here; the exception is printed and the view keeps its previous
            // drawable.
            BitmapDrawable bDrawable = (BitmapDrawable) drawable;
            if (bDrawable != null) {
                super.setImageDrawable(new BitmapDrawable(addWatermark(bDrawable.getBitmap())));
            } else {
                super.setImageDrawable(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCanvas = canvas;
    }
}
