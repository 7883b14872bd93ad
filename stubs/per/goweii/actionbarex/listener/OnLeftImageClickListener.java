// Stand-in for ActionBarEx: called when the left image of a SimpleActionBar is clicked.
package per.goweii.actionbarex.listener;

public interface OnLeftImageClickListener {
    void onClick();
}
