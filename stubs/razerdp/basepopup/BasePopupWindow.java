// Stand-in for BasePopup 2.x (razerdp.basepopup): a PopupWindow whose content comes from onCreateContentView(),
// which the constructor calls (as 2.x does), shown below an anchor view or at the popup gravity of the activity
// window, with the BasePopupWindow.OnDismissListener type the callers use.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Unlike BasePopup, where BasePopupWindow wraps a PopupWindow, this stub extends one.
 */
public abstract class BasePopupWindow extends PopupWindow {
    private final Context context;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean alignBackground;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    /** width and height 0 take the size from the layout params of the content view. */
    public BasePopupWindow(Context context, int width, int height) {
        super(context);
        this.context = context;
        View contentView = onCreateContentView();
        setContentView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        setWidth(width != 0 ? width : params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(height != 0 ? height : params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    /** Inflates the layout, keeping the layout params of its root. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** Whether the dimmed background starts below the anchor; the stand-in has no dimmed background. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        setOutsideTouchable(outSideDismiss);
        return this;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    /** Shows the popup in the activity window at the popup gravity (centred when none is set). */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        View root = activity.getWindow().getDecorView();
        showAtLocation(root, popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity, 0, 0);
    }

    /** Shows the popup below the anchor view. */
    public void showPopupWindow(View anchorView) {
        // The popup gravity is ignored here; BasePopup places the popup beside the anchor, on the
        // side that gravity names.
        showAsDropDown(anchorView);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * BasePopup's version also declares onBeforeDismiss(), which this stub lacks.
     */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
