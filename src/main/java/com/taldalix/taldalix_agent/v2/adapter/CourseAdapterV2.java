/*
 * Shows each course list entry as a row with its main title and subtitle, bound from
 * CoureseEntity.ListBean into layout_course_item.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.CoureseEntity;

public class CourseAdapterV2 extends BaseQuickAdapter<CoureseEntity.ListBean, BaseViewHolder> {

    public CourseAdapterV2() {
        super(R.layout.layout_course_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CoureseEntity.ListBean entity) {
        holder.setText(R.id.tv_title,entity.getMainTitle());
        holder.setText(R.id.tv_sub_title,entity.getSubTitle());
    }



}
