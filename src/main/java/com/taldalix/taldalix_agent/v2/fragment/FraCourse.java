/*
 * Shows a paged list of courses for one course type, passed in through the fragment arguments by
 * newInstance. initData reads that type back, and loadMoreData turns it into a numeric category
 * for CoursePresenter.loadCourseList. The presenter returns rows through onDataLoaded, which
 * either replaces or extends the adapter's list. Tapping a row opens the course detail screen with
 * that row's entity attached.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.modelv2.CoureseEntity;
import com.taldalix.taldalix_agent.v2.activity.agent.ActCourseDetail;
import com.taldalix.taldalix_agent.v2.adapter.CourseAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.CoursePresenter;

import java.util.List;

import router.ActivityJumper;

public class FraCourse extends BaseRefreshFragment<CoursePresenter> {
    private String courseType;

    public static FraCourse newInstance(String courseType){
        FraCourse item=new FraCourse();
        Bundle b=new Bundle();
        b.putString("course_type",courseType);
        item.setArguments(b);
        return item;
    }
    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_empty_norecord;
    }

    @Override
    public void loadMoreData() {
        // courseType must be set by initData before this runs, since a switch on a null String
        // throws NullPointerException; "type_zy" requests category 1, "type_sc" category 2, and
        // any other value sends no request at all.
        switch (courseType){
            case "type_zy":
                getP().loadCourseList(1,pageIndex);
                break;
            case "type_sc":
                getP().loadCourseList(2,pageIndex);
                break;
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CourseAdapterV2();
    }

    @Override
    public CoursePresenter newP() {
        return new CoursePresenter();
    }
    public void onDataLoaded(List<CoureseEntity.ListBean> data,int total){

        // isLoadingMore, kept by the base class, picks the mode: a refresh replaces the rows and a
        // load-more appends the next page; total is the server's full count, not the size of this
        // page.
        if(!isLoadingMore){
            adapter.setNewData(data);
        }else {
            adapter.addData(data);
        }
        showNoMoreFooter(total);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        courseType=getArguments().getString("course_type");
        super.initData(savedInstanceState);


        //详情
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is read from the fragment's own adapter field by position and cast to
            // ListBean, so the adapter must only ever hold ListBean items.
            CoureseEntity.ListBean coureseEntity=(CoureseEntity.ListBean)FraCourse.this.adapter.getData().get(position);
            ActivityJumper
                    .with(getActivity())
                    .putObject("info",coureseEntity)
                    .target(ActCourseDetail.class).start();
        });
    }
}
