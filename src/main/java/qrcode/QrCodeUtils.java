/*
 * Draws QR codes as Android bitmaps with ZXing. createQrCode encodes the text into a square bit
 * matrix using the shared HINTS and paints each module in the foreground or background color. It
 * then passes the bitmap to overlayLogo, which centers a scaled logo on top. Any failure along the
 * way is printed and yields null.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 复用容器
     * <p>
     * 编码参数
     */
    public final static Map HINTS = new EnumMap(EncodeHintType.class);

    // 初始化容器
    static {
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is the highest error correction, leaving the most redundancy for modules the
        // logo covers; margin 0 drops the quiet border so the code fills the requested width.
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    private QrCodeUtils() {
        super();
    }

    private static Bitmap overlayLogo(Bitmap qr, Bitmap logo) {
        if (qr == null || logo == null) {
            return qr;
        }
        Bitmap bitmap = null;
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        int logoWidth = logo.getWidth();

        int logoHeight = logo.getHeight();
        // Scales the logo to one fifth of the QR width, using the same factor for height so the
        // aspect ratio holds: for a 500 px code and a 200 px logo, the factor is 100 / 200 = 0.5.
        float logoResize = (1.0F * qrWidth / 5.0F) / logoWidth;
        bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            // Scaling about the center and then drawing the logo at the centered offset keeps it
            // centered: the 200 px logo placed at 150..350 shrinks by 0.5 about 250 to 200..300.
            Canvas canvas = new Canvas(bitmap);
            // 二维码原图
            canvas.drawBitmap(qr, 0, 0, null);
            // 缩放Logo比例
            canvas.scale(logoResize, logoResize, qrWidth / 2, qrHeight / 2);
            // logo 图
            canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * @param data    二维码内容
     * @param width   二维码宽高
     * @param fgColor 前景色
     * @param bgColor 背景色
     * @param logo    中央图标
     * @return 二维码图片, 失败时为null
     */
    public static Bitmap createQrCode(String data, int width, int fgColor, int bgColor, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            // 生成二维矩阵, 编码时指定大小
            BitMatrix matrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, width, width,
                    HINTS);
            // 像素数组
            int[] pixels = new int[width * width];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are row-major, so (x, y) lands at y * width + x; with width 3, (1, 2)
                    // is index 7.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = fgColor;
                    } else {
                        pixels[y * width + x] = bgColor;
                    }
                }
            }
            // 生成二维码图片
            bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, width);

            return overlayLogo(bitmap, logo);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Same as createQrCode, with a white background.
     */
    public static Bitmap createQrCodeDefault(String content, int size, int fgColor, Bitmap logo) {
        return createQrCode(content, size, fgColor, Color.WHITE, logo);
    }
}
