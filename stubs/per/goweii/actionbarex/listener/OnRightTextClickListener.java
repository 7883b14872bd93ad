// Stand-in for ActionBarEx: called when the right text of a SimpleActionBar is clicked.
package per.goweii.actionbarex.listener;

public interface OnRightTextClickListener {
    void onClick();
}
