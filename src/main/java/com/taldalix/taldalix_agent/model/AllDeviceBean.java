/*
 * Groups devices under one product category name. Each device has a number, a name and a select
 * flag. setSelect is the only setter anywhere in these classes, so the selection state is the one
 * part that changes after the object is built.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 终端产品分类及其终端
 */
public class AllDeviceBean implements Serializable {
    private String productCategoryName;
    private List<DeviceListBean> deviceList;

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public static class DeviceListBean implements Serializable {
        private String deviceNo;
        private String deviceName;
        /**
         * Defaults to false. It is not transient, so a serialized copy keeps the current
         * selection.
         */
        private boolean select;

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
