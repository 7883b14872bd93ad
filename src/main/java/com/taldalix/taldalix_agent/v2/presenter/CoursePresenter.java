package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.CoureseEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraCourse;

import java.util.HashMap;
import java.util.Map;

/**
 * Every view call here casts to FraCourse, so this presenter only works with that fragment.
 */
public class CoursePresenter extends XPresent {

    /**
     * 学院列表
     *
     * @param pageIndex
     */
    public void loadCourseList(int courseType, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseType", courseType);
        params.put("pageNo", pageIndex);
        // The page size is fixed at 10 whatever the caller wants, and pageIndex is sent as pageNo.
        params.put("pageSize", 10);

        ((FraCourse) e()).showDialog();
        Api.getApiServiceV2()
                .postV2("course/getCourseList", HttpNetParams.commonAndTokenParamsV2(params))
                .e(XApi.<ResponseDatagramV2>getApiTransformer())
                .e(XApi.<ResponseDatagramV2>getScheduler())
                .e(((FraCourse) e()).bindToLifecycle())
                .A(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((FraCourse) CoursePresenter.this.e()).disDialog();
                        try {
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            CoureseEntity datagramR = JsonUtils2.fromJson(json, CoureseEntity.class);
                            // A null bean or null rows skips both onDataLoaded and finishLoading.
                            // Here the data is delivered before loading finishes, the reverse of
                            // MsgListPresenter.
                            if (datagramR != null && datagramR.getRows() != null) {
                                ((FraCourse) CoursePresenter.this.e()).onDataLoaded(datagramR.getRows(), datagramR.getTotal());
                                ((FraCourse) CoursePresenter.this.e()).finishLoading();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((FraCourse) CoursePresenter.this.e()).disDialog();
                        ((FraCourse) CoursePresenter.this.e()).showError(error);
                    }

                });
    }


}
