/*
 * Wraps store data as rows for the adapter library's SectionEntity: either a header row with a
 * title or an item row carrying an AllStoreBean.DataBean.
 */
package com.taldalix.taldalix_agent.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AllStoreEntity extends SectionEntity<AllStoreBean.DataBean> {

    private AllStoreBean.DataBean dataBean;

    /**
     * Header rows leave dataBean null; only the item constructor below fills it.
     */
    public AllStoreEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AllStoreBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(AllStoreBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Passes the item to the superclass and also keeps it in dataBean, so getDataBean returns that
     * same instance.
     */
    public AllStoreEntity(AllStoreBean.DataBean dataBean) {
        super(dataBean);
        this.dataBean = dataBean;
    }
}
