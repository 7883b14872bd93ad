/*
 * Paged course list whose search parameter is the course type passed in at creation. Tapping a
 * course opens CourseDetailActivity with that course as the "info" extra. Paging, searching and
 * the empty view come from BasePagerFragment, which asks this class for the parameter, the adapter
 * and the empty layout.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.CourseDetailActivity;
import com.taldalix.taldalix_agent.adapter.CourseAdapter;
import com.taldalix.taldalix_agent.base.BasePagerFragment;
import com.taldalix.taldalix_agent.model.CoureseBean;

import router.ActivityJumper;

/**
 * 课程
 */
public class CourseFragment extends BasePagerFragment {

    /**
     * Course type from the "course_type" argument, returned as the base class's search parameter.
     */
    private String courseType;
    private CourseAdapter adapter3;

    @Override
    public String getSearchParam() {
        return courseType;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData runs, so getSearchParam already returns the type if the base
        // class reads it during its own setup.
        courseType = getArguments().getString("course_type");
        super.initData(savedInstanceState);
    }

    public static CourseFragment newInstance(String type) {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        args.putString("course_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Built once and reused, so repeated calls return the same adapter with its click listener
        // already attached.
        if (adapter3 == null) {
            adapter3 = new CourseAdapter();
            adapter3.setOnItemClickListener((adapter, view, position) -> {
                // The position indexes the adapter's current data list, so the bean passed on is
                // the row that was tapped.
                CoureseBean.ListBean listBean = adapter3.getData().get(position);
                ActivityJumper.with(CourseFragment.this.getActivity())
                        .putExtra("info", listBean)
                        .to(CourseDetailActivity.class)
                        .launch();
            });
        }
        return adapter3;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_norecord;
    }
}
