/*
 * Loads one page of course entries of a given type and passes them to the FraCourse fragment.
 * loadCourseList shows the fragment's dialog and posts the page request through the V2 API, bound
 * to the fragment's lifecycle. On success it re-parses the payload into a CoureseEntity, hands the
 * rows and total to the fragment, then advances the fragment's page.
 */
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

public class CoursePresenter extends XPresent {

    /**
     * 学院列表
     *
     * @param pageIndex
     */
    public void loadCourseList(int courseType, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseType", courseType);
        // The caller's pageIndex is sent unchanged as pageNo. The page size is always 10, whatever
        // the caller wants, so callers can only choose which page to load.
        params.put("pageNo", pageIndex);
        params.put("pageSize", 10);

        ((FraCourse) getV()).showDialog();
        Api.getApiServiceV2()
                .postV2("course/getCourseList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(((FraCourse) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        ((FraCourse) CoursePresenter.this.getV()).disDialog();
                        try {
                            // Serializing the untyped data field back to JSON lets JsonUtils2 bind
                            // it to CoureseEntity.
                            String json = JsonUtils2.toJson(responseDatagram.getData());
                            CoureseEntity datagramR = JsonUtils2.fromJson(json, CoureseEntity.class);
                            // A null bean or null rows skips both onDataLoaded and nextPage.
                            // Here the data is delivered before loading finishes, the reverse of
                            // MsgListPresenter.
                            if (datagramR != null && datagramR.getRows() != null) {
                                ((FraCourse) CoursePresenter.this.getV()).onDataLoaded(datagramR.getRows(), datagramR.getTotal());
                                ((FraCourse) CoursePresenter.this.getV()).nextPage();
                            }
                        } catch (Exception e1) {
                            // A parse failure is only logged. The dialog is already dismissed, but
                            // the fragment receives neither data nor an error.
                            e1.printStackTrace();
                        }
                    }

                    // A network failure dismisses the dialog and shows the error; the fragment's
                    // page counter is not advanced.
                    @Override
                    protected void onFail(NetError error) {
                        ((FraCourse) CoursePresenter.this.getV()).disDialog();
                        ((FraCourse) CoursePresenter.this.getV()).showError(error);
                    }

                });
    }


}
