// Stand-in for the XDroidMvp-style MVP framework cn.taldalix.xdroidmvp's image options: the image shown while loading,
// the image shown on failure, and the scale type of the target view. Built as
// new ImageOptions.ImageOptionsBuilder(loadingRes, errorRes).setScaleType(...), passed to ImageLoader2 as it is.
package imageloader;

import android.widget.ImageView;

public class ImageOptions {

    protected int loadingResId;

    protected int errorResId;

    protected ImageView.ScaleType scaleType;

    public static class ImageOptionsBuilder extends ImageOptions {

        public ImageOptionsBuilder(int loadingResId, int errorResId) {
            this.loadingResId = loadingResId;
            this.errorResId = errorResId;
        }

        public ImageOptionsBuilder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageOptionsBuilder scaleType(ImageView.ScaleType scaleType) {
            return setScaleType(scaleType);
        }
    }
}
