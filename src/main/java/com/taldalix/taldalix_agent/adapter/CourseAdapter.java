/*
 * Shows each course entry as a row holding its main title and subtitle.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.CoureseBean;

public class CourseAdapter extends BaseQuickAdapter<CoureseBean.ListBean, BaseViewHolder> {
    public CourseAdapter(){
        super(R.layout.layout_course_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoureseBean.ListBean item) {
        holder.setText(R.id.tv_title,item.getMainTitle());
        holder.setText(R.id.tv_sub_title,item.getSubTitle());
    }
}
