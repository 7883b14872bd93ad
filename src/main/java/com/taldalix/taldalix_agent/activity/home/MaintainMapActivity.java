/*
 * Shows an address from the "BUNDLE_KEY1" extra as a marker on an embedded map and can hand the
 * spot to a navigation app. initData geocodes the address asynchronously. If that fails, initLocat
 * asks for location permission and takes a single device location fix instead. Either path ends in
 * showLocation, which sets targetLatLng; until then the navigation menu only shows a toast. The
 * MapView's lifecycle is forwarded from onCreate (inside initData), onResume, onPause,
 * onSaveInstanceState and onDestroy.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.LocationHelper;

import log.AppLogger;

import per.goweii.actionbarex.SimpleActionBar;

public class MaintainMapActivity extends XActivity {
    MapView mapView;
    private SimpleActionBar actionBar;
    private LinearLayout mapContainer;
    private TextView addressText;
    private TextView addressSubText;
    private View navigationView;
    private String address;
    /**
     * An empty location object, replaced only by a fix whose error code is 0.
     */
    AMapLocation location = new AMapLocation("");
    private LocationHelper locator;
    /**
     * The navigation destination. It stays null until geocoding or the device fix succeeds, and
     * showNavigationMenu checks it before offering any app.
     */
    LatLng targetLatLng;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintain_map;
    }

    @Override
    public Object newP() {
        // There is no presenter; geocoding, location and intents are all handled in this activity.
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        mapContainer = (LinearLayout) rootView.findViewById(R.id.ll_map);
        addressText = (TextView) rootView.findViewById(R.id.tv_address);
        addressSubText = (TextView) rootView.findViewById(R.id.tv_address_sub);
        navigationView = rootView.findViewById(R.id.ll_navigation);
        navigationView.setOnClickListener(v -> {
            showNavigationMenu();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The privacy show and agree flags for the map and search SDKs are set before the map is
        // created and before GeocodeSearch is built below.
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        mapView = findViewById(R.id.mapView);
        actionBar.setOnLeftImageClickListener(() -> finish());
        address = getIntent().getStringExtra("BUNDLE_KEY1");
        addressText.setText(address);
        addressSubText.setText(address);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        // If the GeocodeSearch constructor throws AMapException, it is only printed. Neither the
        // geocode nor the location fallback runs, so no marker appears and targetLatLng stays
        // null.
        try {
            GeocodeSearch search = new GeocodeSearch(this);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                    AppLogger.log(String.valueOf(result));
                    // Only rCode 1000 with a non-empty address list counts as a hit, and only the
                    // first match is used. Any other outcome switches to the device's own
                    // position, so the marker then shows where the user is rather than the
                    // address.
                    if (rCode == 1000 && result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                        LatLonPoint latLonPoint = result.getGeocodeAddressList().get(0).getLatLonPoint();
                        showLocation(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    } else {
                        initLocat();
                    }

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                }
            });
            // The city argument is empty, so the address text is the only input to the search.
            GeocodeQuery query = new GeocodeQuery(address, "");
            search.getFromLocationNameAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the fallback when geocoding fails. The helper and its listener are built before
     * permission is requested, so start has a listener to report to. Once both location
     * permissions are granted, start begins the fix. A refusal shows a message dialog with
     * FinishOnDismissListener attached.
     */
    private void initLocat() {
        locator = new LocationHelper()
                .withContext(context)
                .init()
                .setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        AppLogger.log("定位结果：\n" + aMapLocation.toString());
                        // The locator is stopped on the first callback, so only one fix is taken
                        // even if it failed. A failed fix leaves targetLatLng null, and the menu
                        // keeps showing the retry toast.
                        locator.stop();
                        if (aMapLocation.getErrorCode() == 0) {
                            location = aMapLocation;
                            showLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                    }
                });

        // compose(bindToLifecycle()) ties the permission result to the activity's lifecycle, so
        // the subscriber does not run after the activity is gone.
        getRxPermissions()
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        locator.start();
                    } else {
                        MessageDialog.show(context, "提示", "您没有定位权限，请在设置中打开授权").setOnDismissListener(new FinishOnDismissListener(MaintainMapActivity.this));
                    }
                });
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Stores the target before touching the map, then centres the camera on it at zoom 18 and adds
     * the place icon as a marker. Each call adds one more marker.
     */
    public void showLocation(LatLng latLng) {
        targetLatLng = latLng;
        AMap map = mapView.getMap();
        map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_place_loc);
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .title("")
                .snippet("DefaultMarker")
                // 设置Marker图标
                .icon(icon);
        map.addMarker(markerOption);
    }


    private void showNavigationMenu() {
        if (targetLatLng == null) {
            ToastUtils.showShort("未获取到位置信息,请重试");
            return;
        }
        // The order of this array must match the switch below: index 0 opens openAmap, 1 opens
        // openBaiduMap and 2 opens openTencentMap.
        String[] strings = new String[]{"高德地图", "百度地图", "腾讯地图"};
        BottomMenu.show(context, strings, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        openAmap();
                        break;
                    case 1:
                        openBaiduMap();
                        break;
                    case 2:
                        openTencentMap();
                        break;
                }
            }
        });


    }

    /**
     * Passes the target as latitude,longitude and declares the coordinate type as gcj02. If no app
     * handles the scheme, startActivity throws and the catch shows an install prompt.
     */
    public void openBaiduMap() {    //跳转百度地图
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location=" + targetLatLng.latitude + "," + targetLatLng.longitude + "&coord_type=gcj02&src=com.taldalix.taldalix_agent"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("请安装百度地图");
        }
    }

    /**
     * The route plan gets the target coordinates and the URI-encoded address label as the
     * destination name. dev and t are fixed at 0. Any exception, including no app for the scheme,
     * shows the install toast.
     */
    public void openAmap() {
        try {
            Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + targetLatLng.latitude + "&dlon=" + targetLatLng.longitude + "&dname=" + Uri.encode(addressText.getText().toString()) + "&dev=0&t=0");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addCategory("android.intent.category.DEFAULT");
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("请安装高德地图");
        }
    }

    /**
     * Sends a drive route with both the encoded address label and the coordinates. It has the same
     * catch-and-toast handling when the scheme cannot be opened.
     */
    public void openTencentMap() {
        try {
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(addressText.getText().toString()) + "&tocoord=" + targetLatLng.latitude + "," + targetLatLng.longitude + "&referer=YOUR_TENCENT_MAP_KEY");
            Intent intent = new Intent();
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("请安装腾讯地图");
        }
    }

}
