/*
 * Static helpers with no shared state. A depth-first walk sets the enabled flag on a view and on
 * every view beneath it, and seven aliases pass straight to it. The other helpers paint a
 * TextView's first character red, pass clipboard copies and phone checks to other utilities, save
 * an ImageView's snapshot as a PNG in the cache directory and the media store, and open a link
 * with a view intent.
 */
package com.taldalix.taldalix_agent.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 控件工具：整棵视图启用/禁用、必填红星、复制、手机号校验、保存图片、打开链接
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 设置 view 及其所有子 view 的可用状态
     */
    public static void setEnabledRecursively(View view, boolean enabled) {
        // A null view ends this branch of the walk without error, whether it is the root or a
        // child.
        if (view == null) {
            return;
        }
        // Each parent is set before its children. For example, a layout holding a button and a
        // nested layout with one text field gets four setEnabled calls.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursively(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * This alias and the six below pass straight through, so setTouchEnabled also changes the
     * enabled flag of the whole subtree, not only touch handling.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        setEnabledRecursively(view, enabled);
    }

    public static void setEnabledAll(View view, boolean enabled) {
        setEnabledRecursively(view, enabled);
    }

    public static void setAllEnabled(View view, boolean enabled) {
        setEnabledRecursively(view, enabled);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        setEnabledRecursively(view, enabled);
    }

    public static void setViewsEnabled(View view, boolean enabled) {
        setEnabledRecursively(view, enabled);
    }

    public static void setEnabled(View view, boolean enabled) {
        setEnabledRecursively(view, enabled);
    }

    public static void setTouchEnabled(View view, boolean enabled) {
        setEnabledRecursively(view, enabled);
    }

    /**
     * 必填标记：文字的第一个字符（*）显示为红色
     */
    public static void markRequired(TextView textView) {
        CharSequence text = textView.getText();
        // Empty text returns early, because a span from index 0 to 1 would be out of range on zero
        // characters.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Only the first character turns red, whatever it is; for "*Name" just the asterisk does,
        // and the rest keeps the view's text color.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static void showRequiredMark(TextView textView) {
        markRequired(textView);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardUtils.copy(context, text);
    }

    public static void copyText(Context context, String text) {
        ClipboardUtils.copy(context, text);
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        return RegexUtils.isMobileSimple(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean checkPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * 把 ImageView 显示的图片保存到缓存目录并加入系统相册，结果以 Toast 提示
     */
    public static void saveImage(Context context, ImageView imageView) {
        // The name is the current time in milliseconds, so two saves within the same millisecond
        // write to one file.
        File file = new File(FileManager.getCacheDir(context), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 视图未显示（宽或高为 0，如没有二维码）时抛出，提示保存失败
            Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap holds the view as drawn at its current size, with its background, not the
            // drawable at its own resolution.
            imageView.draw(new Canvas(bitmap));
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The media store gets its own copy named after the file; the cached file is not
            // removed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            ToastUtils.showShort("保存成功");
        } catch (Exception e) {
            ToastUtils.showShort("保存失败,请重试");
        }
    }

    /**
     * 用浏览器等应用打开链接
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start the activity. If no app can show the link,
        // startActivity throws ActivityNotFoundException to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
