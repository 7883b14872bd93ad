// Stand-in for BaseRecyclerViewAdapterHelper 2.9: an item whose sub items BaseQuickAdapter.expandAll() lays out after it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
