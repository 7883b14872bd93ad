// Stand-in for ActionBarEx: called when the right image of a SimpleActionBar is clicked.
package per.goweii.actionbarex.listener;

public interface OnRightImageClickListener {
    void onClick();
}
