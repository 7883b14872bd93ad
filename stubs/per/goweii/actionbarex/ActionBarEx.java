// Stand-in for ActionBarEx: the title bar container. Its title-bar views are the children given in the layout, which
// the screens look up by id.
package per.goweii.actionbarex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ActionBarEx extends FrameLayout {

    public ActionBarEx(Context context) {
        this(context, null);
    }

    public ActionBarEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarEx(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library's ActionBarEx, this constructor reads no attributes and adds no
        // status-bar or title-bar views.
        super(context, attrs, defStyleAttr);
    }
}
