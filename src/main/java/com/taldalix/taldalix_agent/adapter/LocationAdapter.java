/*
 * Lists map POI search results in layout_location_item, showing each as snippet followed by title
 * and flagging only the first entry with the recommendation label.
 */
package com.taldalix.taldalix_agent.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public LocationAdapter(List data) {
        super(R.layout.layout_location_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_name, item.getSnippet()+item.getTitle());
        //设置推荐文案
        if (getData().indexOf(item) == 0){
            helper.setVisible(R.id.tv_rec, true);
        } else {
            helper.setVisible(R.id.tv_rec, false);
            helper.setVisible(R.id.iv_right, false);
        }
    }
}
