/*
 * Adapts device choices for a sectioned list by extending SectionEntity from the
 * BaseRecyclerViewAdapterHelper library. A row is either a header with a title or an item that
 * wraps a SelDeviceBean, and which constructor is used decides which kind it is.
 */
package com.taldalix.taldalix_agent.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NetDeviceBean extends SectionEntity<SelDeviceBean> {
    private String title;
    private SelDeviceBean selDeviceBean;

    /**
     * The header constructor also copies header into title, so getTitle returns it while
     * selDeviceBean stays null.
     */
    public NetDeviceBean(boolean isHeader, String header) {
        super(isHeader, header);
        title = header;
    }

    /**
     * The item constructor leaves title null, so getTitle returns an empty string for item rows.
     */
    public NetDeviceBean(SelDeviceBean selDeviceBean) {
        super(selDeviceBean);
        this.selDeviceBean = selDeviceBean;
    }

    public SelDeviceBean getSelDeviceBean() {
        return selDeviceBean;
    }

    public void setSelDeviceBean(SelDeviceBean selDeviceBean) {
        this.selDeviceBean = selDeviceBean;
    }

    public String getTitle() {
        // Turns null into an empty string, which is what item rows always return unless setTitle
        // is called.
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
