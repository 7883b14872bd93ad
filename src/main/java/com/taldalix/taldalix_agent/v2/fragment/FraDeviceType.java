/*
 * Shows device counts grouped by device type for one device status tab, chosen through the tag
 * given to newInstance. initData turns the tag into a numeric status code, and loadMoreData sends
 * that code to ProductCountPresenter.loadProductCount. The results come back through
 * filterAndShow, which drops device types that do not belong on the activation or issuing tabs.
 * Tapping a row opens a device list or device picker screen for that type, with extras that depend
 * on the tab. The list is fetched again each time the fragment resumes after its first load.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.modelv2.IssueEntity;
import com.taldalix.taldalix_agent.v2.activity.device.ActDeviceList;
import com.taldalix.taldalix_agent.v2.activity.device.ActSelDevice;
import com.taldalix.taldalix_agent.v2.adapter.DeviceTypeAdapter;
import com.taldalix.taldalix_agent.v2.presenter.ProductCountPresenter;

import java.util.Iterator;
import java.util.List;

import router.ActivityJumper;

public class FraDeviceType extends BaseRefreshFragment<ProductCountPresenter> {
    private String deviceTag;
    int deviceTypeCode=0;

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_jiju_empty;
    }

    public static FraDeviceType newInstance(String deviceTag) {
        FraDeviceType item=new FraDeviceType();
        Bundle b=new Bundle();
        b.putString("type",deviceTag);
        item.setArguments(b);
        return item;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each tag maps to the status code sent to the server. For example, "not_issued_tag" gives
        // 2 and "issue_tag" gives 1. An unrecognised tag leaves the default 0, the same as
        // "all_tag", and a missing tag throws NullPointerException in the switch.
        deviceTag=getArguments().getString("type");
        switch (deviceTag){
            case "not_active_tag":
                deviceTypeCode=3;
                break;
            case "activate_tag":
                deviceTypeCode=4;
                break;
            case "unbind_ing":
                deviceTypeCode=8;
                break;
            case "not_issued_tag":
                deviceTypeCode=2;
                break;
            case "have_deduction_tag":
                deviceTypeCode=6;
                break;
            case "no_deduction_tag":
                deviceTypeCode=5;
                break;
            case "all_tag":
                deviceTypeCode=0;
                break;
            case "issue_tag":
                deviceTypeCode=1;
                break;
            case "ADD_ING_TAG":
                deviceTypeCode=9;
                break;
        }
        super.initData(savedInstanceState);
        // Refresh is enabled and load-more is not, matching loadMoreData, which sends no page
        // index, so each request returns the whole list.
        setRefreshAndLoadEnabled(true,false);

        adapter.setOnItemClickListener(((adapter, view, position) -> {
            // getDeviceType is a String and goes through Integer.parseInt for every destination,
            // so a non-numeric device type throws NumberFormatException on tap.
            IssueEntity data=(IssueEntity) adapter.getData().get(position);
            switch (deviceTag){
                case "not_active_tag":
                    // Only this tab sends a title, and it sends no device_count.
                    ActivityJumper
                            .with(getActivity())
                            .target(ActDeviceList.class)
                            .putString("type","not_active_tag")
                            .putString("title","设备激活")
                            .putInt("device_type",Integer.parseInt(data.getDeviceType()))
                            .start();
                    break;
                case "activate_tag":
                    ActivityJumper
                            .with(getActivity())
                            .target(ActDeviceList.class)
                            .putString("type","activate_tag")
                            .putInt("device_type",Integer.parseInt(data.getDeviceType()))
                            .putInt("device_count",data.getNum())
                            .start();
                    break;
                case "not_issued_tag":
                    // The not-issued and issued tabs open the same picker and differ only in
                    // sel_device_key, 17 for the first and 18 for the second.
                    ActivityJumper
                            .with(getActivity())
                            .target(ActSelDevice.class)
                            .putInt("sel_device_key",17)
                            .putInt("device_type",Integer.parseInt(data.getDeviceType()))
                            .putInt("device_count",data.getNum())
                            .start();
                    break;
                case "issue_tag":
                    ActivityJumper
                            .with(getActivity())
                            .target(ActSelDevice.class)
                            .putInt("sel_device_key",18)
                            .putInt("device_type",Integer.parseInt(data.getDeviceType()))
                            .putInt("device_count",data.getNum())
                            .start();
                    break;
                // These tabs all open the device list with the tab's own tag forwarded as "type",
                // plus the type and count of the tapped row.
                case "have_deduction_tag":
                case "no_deduction_tag":
                case "all_tag":
                case "ADD_ING_TAG":
                case "unbind_ing":
                    ActivityJumper
                            .with(getActivity())
                            .target(ActDeviceList.class)
                            .putString("type",deviceTag)
                            .putInt("device_type",Integer.parseInt(data.getDeviceType()))
                            .putInt("device_count",data.getNum())
                            .start();
                    break;
            }
        }));
    }

    @Override
    public void loadMoreData() {
        // deviceTypeCode was set in initData before super.initData ran, so each request carries
        // this tab's status code.
        getP().loadProductCount(deviceTypeCode);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new DeviceTypeAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad comes from the base class; skipping the refresh on the first load avoids a
        // second request on top of the initial one, while returning from a screen reloads counts
        // that may have changed there.
        if(!firstLoad){
            //页面走了生命周期方法，不是第一次加载
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public ProductCountPresenter newP() {
        return new ProductCountPresenter();
    }

    public void filterAndShow(List<IssueEntity> data){

        //过滤收银券和收款宝
        try {
            if("activate_tag".equals(deviceTag)||"not_active_tag".equals(deviceTag)){
                // Entries are removed in place through the iterator, so the caller's list is
                // changed and the same list object goes to the adapter. On the two activation
                // tabs, entries whose parsed type is a ticket or speaker type are dropped.
                Iterator<IssueEntity> iterator=data.iterator();
                while (iterator.hasNext()){
                    IssueEntity entity=iterator.next();
                    if(BusinessConstants.isTicketOrSpeakerType(Integer.parseInt(entity.getDeviceType()))){
                        iterator.remove();
                    }
                }
            }
            //过滤云终端和卡款移机
            if("not_issued_tag".equals(deviceTag)||"issue_tag".equals(deviceTag)){
                Iterator<IssueEntity> iterator=data.iterator();
                while (iterator.hasNext()){
                    IssueEntity entity=iterator.next();
                    // On the two issuing tabs, card-type and cloud-terminal codes are dropped;
                    // tabs not named in either check show the list unchanged.
                    if(BusinessConstants.isCardTypeCode(entity.getDeviceType())||BusinessConstants.isCloudTerminalCode(entity.getDeviceType())){
                        iterator.remove();
                    }
                }
            }

        }catch (Exception e){
            // If parsing a device type fails, filtering stops at that entry and the rest of the
            // list is kept, but the list is still shown below.
            e.printStackTrace();
        }


        adapter.setNewData(data);
    }
}
