// Stand-in for BaseRecyclerViewAdapterHelper 2.9: an item that tells BaseMultiItemQuickAdapter which row type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
