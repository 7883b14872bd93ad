/*
 * Lets the user pick a nearby place as an address and returns it to the caller as a result. After
 * permission is granted, a wait dialog appears and LocationHelper gets one AMap location fix. A
 * successful fix triggers a search for points of interest within 200 metres, and the search
 * callback fills the list and closes the dialog. A location failure or denied permission shows a
 * message whose dismissal finishes the screen. Tapping an item sends back its snippet plus title
 * as "addressName" with RESULT_OK.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.LocationAdapter;
import com.taldalix.taldalix_agent.utils.LocationHelper;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import log.AppLogger;

import java.util.ArrayList;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 功能描述:选择地址的页面
 */
public class LocationActivity extends XActivity {
    private SimpleActionBar actionBar;
    private RecyclerView recyclerView;
    private LocationHelper locationHelper;
    LocationAdapter adapter;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        recyclerView = rootView.findViewById(R.id.rv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // AMap's search SDK requires these privacy-consent calls before a PoiSearch is
        // constructed, so they come first.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LocationAdapter(new ArrayList<>(0));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem put = LocationActivity.this.adapter.getItem(position);
                Intent intent = new Intent();
                // Snippet and title are joined with no separator. For example, snippet "1 Main St"
                // and title "Park Plaza" give "1 Main StPark Plaza".
                intent.putExtra("addressName", put.getSnippet() + put.getTitle());
                // Leaving through the back icon sets no result, so the caller then sees the
                // default cancelled result.
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });

        locationHelper = new LocationHelper()
                .init(context) //初始化context
                .initOption()  //定位设置
                .setListener(new AMapLocationListener() { //高德地图结果监听
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        AppLogger.info("定位结果：\n" + aMapLocation.toString());
                        // Location stops right after the first callback, so each visit searches
                        // around a single fix.
                        locationHelper.stopLocation();
                        // AMap reports success with error code 0. Any other code closes the wait
                        // dialog and shows a message that finishes the screen.
                        if (aMapLocation.getErrorCode() == 0) {
                            //如果定位成功，根据经纬度设置搜索中心点
                            searchPois(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            locationHelper.stopLocation();
                        } else {
                            //定位失败
                            disDialog();
                            AppLogger.error("定位失败" + aMapLocation.getErrorCode());
                            MessageDialog.show(context, "提示", "获取定位失败，请确定是否开启位置信息").setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    finish();
                                }
                            });
                        }
                    }
                });

        // RxPermissions emits one boolean that is true only when both coarse and fine location are
        // granted.
        getRxPermissions().request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        // The wait dialog can be cancelled, but cancelling it does not stop the
                        // location request or the search behind it.
                        WaitDialog.show(this, "加载中...").setCancelable(true);

                        locationHelper.startLocation();
                    } else {
                        // FinishOnDismissListener ends this screen when the dialog closes, just
                        // like the inline listener for location failure.
                        MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权").setOnDismissListener(new FinishOnDismissListener(this));
                    }
                });




    }

    /**
     * 功能描述:以经纬度为中心搜索POI信息
     *
     * @param lat 纬度
     * @param lon 经度
     */
    private void searchPois(double lat, double lon) {
        //设置查询条件，关键字，类型，市
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        //设置每页数量
        query.setPageSize(10);

        // The query has an empty keyword, type and city, so the 200 metre bound is the only
        // filter. Each page holds 10 items and only one page is requested, so the list shows at
        // most 10 places.
        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(LocationActivity.this, query);
            //设置中心点，以及搜素半径
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 200));
            //设置搜索监听
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // On a failed search the wait dialog closes and the list is left unchanged,
                    // with only a log entry.
                    if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                        disDialog();
                        AppLogger.error("搜索失败" + i);
                        return;
                    }
                    AppLogger.info("搜索结果：\n" + poiResult.getPois().toString());

                    // Clearing before adding replaces earlier results instead of appending to
                    // them.
                    adapter.getData().clear();
                    adapter.addData(poiResult.getPois());
                    disDialog();
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                }
            });
            //执行搜索
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // The PoiSearch constructor can throw AMapException. It is only printed, and no search
            // runs.
            e.printStackTrace();
        }
    }


}
