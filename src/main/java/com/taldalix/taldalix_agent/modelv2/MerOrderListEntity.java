/*
 * Groups one day's merchant order rows under a date header for an expandable list, through the
 * adapter library's IExpandable and MultiItemEntity interfaces. The date, the per-day amount and
 * count totals, and the row list are plain fields. getSubItems hands the rows to the adapter as
 * the header's children. The header always reports item type 0 and level 0.
 */
package com.taldalix.taldalix_agent.modelv2;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MerOrderListEntity implements IExpandable<MerOderListDataEntity>,MultiItemEntity {

    private String date;
    private List<MerOderListDataEntity> dataList;
    private double totalOrderAmount;
    private int totalOrderCount;

    public List<MerOderListDataEntity> getDataList() {
        return dataList;
    }

    public String getDate() {
        return date;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {

    }

    @Override
    public List<MerOderListDataEntity> getSubItems() {
        // A null list yields a new empty list on each call, so the adapter sees no children;
        // anything added to that returned list is not kept.
        return dataList==null?new ArrayList<>():dataList;
    }

    public double getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setDataList(List<MerOderListDataEntity> dataList) {
        this.dataList = dataList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTotalOrderAmount(double totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public void setTotalOrderCount(int totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
