/*
 * Draws a 300 by 100 pixel captcha bitmap for text set beforehand. createImage fills a grey
 * background, then for each character picks a random color, boldness and skew, moves a shared
 * cursor and draws the glyph. It finishes with three random noise lines. getInstance hands out one
 * shared instance, and setText must run before createImage, or text.length() throws a
 * NullPointerException. The cursor fields and the reusable hex buffer are instance state, so each
 * createImage call resets the cursor first.
 */
package com.taldalix.taldalix_agent.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaImageUtils {
    private final static char[] ALPHABET = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
    private static CaptchaImageUtils instance;
    private StringBuilder hexBuilder = new StringBuilder();
    private String text;
    private int textX, textY;
    private Random random = new Random();// 初始化一个Random


    /**
     * 绘制干扰线
     */
    private void drawNoiseLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        // Coordinates fall in 0–299 and 0–99, the bounds of the bitmap createImage builds, so both
        // endpoints lie on the canvas.
        int startX = random.nextInt(300);
        int startY = random.nextInt(100);
        int endX = random.nextInt(300);
        int endY = random.nextInt(100);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    public static CaptchaImageUtils getInstance() {
        if (instance == null) {
            instance = new CaptchaImageUtils();
        }
        return instance;
    }

    private int randomColor() {
        hexBuilder.delete(0, hexBuilder.length());
        for (int i = 0; i < 3; i++) {
            // nextInt(0xFF) yields 0 to 254 per channel, and one-digit values are zero padded so
            // the string is always six hex digits; for example 10, 200 and 5 give "#0ac805".
            String hexString = Integer.toHexString(random.nextInt(0xFF));
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            hexBuilder.append(hexString);
        }
        String hexColor = "#" + hexBuilder.toString();
        // No alpha digits are given, so parseColor returns a fully opaque color.
        return Color.parseColor(hexColor);
    }

    private void advanceCursor() {
        // Each glyph starts 40 to 69 px to the right of the previous one, counting from 0, so the
        // fourth glyph starts between x 160 and 276 within the 300 px width.
        textX += random.nextInt(30) + 40; // 随机改变字体x坐标的位置
        // y is picked anew for each glyph, not accumulated, so every baseline lies between 70 and
        // 84 px.
        textY = random.nextInt(15) + 70; // 随机改变字体y坐标的位置
    }

    private void applyRandomStyle(Paint paint) {
        paint.setColor(randomColor());
        paint.setFakeBoldText(random.nextBoolean()); // true为粗体，false为非粗体
        float skewX = random.nextInt(11) / 10;
        skewX = random.nextBoolean() ? skewX : -skewX;
        paint.setTextSkewX(skewX); // float类型参数，负数表示右斜，正数左斜
    }

    public Bitmap createImage() {
        // The cursor is shared state, and without this reset a second image would continue from
        // where the previous one ended.
        this.textX = 0;
        this.textY = 0;
        int width = 300, height = 100;
        // 创建指定宽高的bitmap
        Bitmap bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建画笔，和一个bitmap进行关联，下面的操作就是基于bp，执行的
        Canvas cs = new Canvas(bp);
        cs.drawColor(Color.rgb(223, 223, 223));// 背景色
        Paint mPaint = new Paint();// 初始化画笔
        mPaint.setTextSize(60);
        for (int i = 0; i < text.length(); i++) {
            applyRandomStyle(mPaint);
            advanceCursor();
            cs.drawText("" + text.charAt(i), textX, textY, mPaint);
        }
        for (int i = 0; i < 3; i++) { // 限定干扰线的条数
            // The lines are drawn after the text so they cross the glyphs; they reuse the same
            // paint, whose color drawNoiseLine sets again for each line.
            drawNoiseLine(cs, mPaint);
        }
        cs.save(); // 保存画布,绘图结束
        cs.restore();
        return bp;
    }

    public void setText(String text) {
        this.text = text;
    }

}
