// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp's image loader, over Glide: loads a drawable
// resource, a url or a file into an ImageView, with the loading and error images and scale type of the ImageOptions
// (options may be null). The method names are the ones the callers use.
package imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader2 {

    private static final ImageLoader2 instance = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    public void loadResource(ImageView target, int resId, ImageOptions options) {
        into(Glide.with(target).load(resId), target, options);
    }

    public void display(ImageView target, int resId, ImageOptions options) {
        loadResource(target, resId, options);
    }

    public void displayResource(ImageView target, int resId, ImageOptions options) {
        loadResource(target, resId, options);
    }

    public void loadUrl(ImageView target, String url, ImageOptions options) {
        into(Glide.with(target).load(url), target, options);
    }

    public void load(ImageView target, String url, ImageOptions options) {
        loadUrl(target, url, options);
    }

    public void loadImage(ImageView target, String url, ImageOptions options) {
        loadUrl(target, url, options);
    }

    public void displayImage(ImageView target, String url, ImageOptions options) {
        loadUrl(target, url, options);
    }

    public void loadFile(ImageView target, File file, ImageOptions options) {
        into(Glide.with(target).load(file), target, options);
    }

    public void displayFile(ImageView target, File file, ImageOptions options) {
        loadFile(target, file, options);
    }

    private void into(RequestBuilder<Drawable> request, ImageView target, ImageOptions options) {
        if (options != null) {
            if (options.scaleType != null) {
                target.setScaleType(options.scaleType);
            }
            request = request.apply(new RequestOptions()
                    .placeholder(options.loadingResId)
                    .error(options.errorResId));
        }
        request.into(target);
    }
}
