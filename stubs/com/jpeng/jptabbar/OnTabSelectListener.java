// Stand-in for JPTabBar (com.jpeng.jptabbar): asked before a tab is selected (true stops the selection), then told
// the index of the selected tab.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    boolean onInterruptSelect(int index);
}
