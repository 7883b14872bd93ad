/*
 * Handles deep-link URIs, both on first launch and when the running activity receives a new
 * intent. It reads type, activityid, successUrl, failUrl and uid from the query into fields, then
 * routes by type. "local" turns a tab name into a tab index and opens the main screen, or the
 * login screen when no user is stored. "webact" opens activityid as an address. redirectResult
 * then hands the success or failure URL to the presenter, or finishes the activity.
 */
package com.taldalix.taldalix_agent.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.persenter.DeepLinkPresenter;
import com.taldalix.taldalix_agent.utils.H5Dirs;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import log.AppLogger;

import router.ActivityJumper;

/**
 * <p>
 *     scheme 入口
 * </p>
 */
public class DeepLinkActivity extends XActivity<DeepLinkPresenter> {


	// scheme 参数
	private String type;
	private String activityId;
	private String successUrl;
	private String failUrl;
	private String uid;


	/**
	 * Picks successUrl or failUrl. If that URL is empty or H5Dirs rejects it, the activity ends
	 * without any request; otherwise the presenter gets the URL with uid and activityId.
	 */
	private void redirectResult(boolean isSuccess){
		// 通知请求带着 token：只发往 h5 站点的地址
		String url = isSuccess ? successUrl : failUrl;
		if(TextUtils.isEmpty(url) || !H5Dirs.isH5Url(url)){
			closeActivity();
			return;
		}
		if(isSuccess){
			getP().notifyH5Success(successUrl,uid,activityId);
		}else{
			getP().notifyH5Success(failUrl,uid,activityId);
		}
	}

	private void handleIntent(Intent intent){
		Uri data = intent.getData();
		if (data != null) {
			String scheme = data.getScheme();
			String host = data.getHost();
			int port = data.getPort();
			String path = data.getPath();
			String queryinfo = data.getQuery();
			// A URI without a query returns here with the fields untouched, so nothing is opened
			// and nothing is reported.
			if(queryinfo == null){
				AppLogger.info("参数为空");
				return;
			}
			// Used only for the log, so "type=local&activityid=main_mine" prints as two lines.
			String queryInfoReplaceAll = queryinfo.replaceAll("&", "\n");
			AppLogger.debug("获得的数据\n" + queryInfoReplaceAll);
			// These fields are read later by openLocalPage, openWebPage and redirectResult; a
			// missing parameter becomes null.
			type = data.getQueryParameter("type");
			activityId = data.getQueryParameter("activityid");
			successUrl = data.getQueryParameter("successUrl");
			failUrl = data.getQueryParameter("failUrl");
			uid = data.getQueryParameter("uid");
			if(TextUtils.equals(type,"local")){
				// 跳转到本地目的地
				openLocalPage();
			}else if(TextUtils.equals(type,"webact")){
				// 跳转到 web 地址
				openWebPage();
			}else if(TextUtils.equals(type,"customact")){
				// 自定义 activity 不做处理
			}else {
				redirectResult(false);
			}

		}
	}

	private void openLocalPage(){

		if(
				TextUtils.equals(activityId,"main_home") ||
				TextUtils.equals(activityId,"main_income")||
				TextUtils.equals(activityId,"main_mine")
		){
			// Tab index passed to the next screen: main_home is 0, main_income is 1 and main_mine
			// is 2, so activityid=main_income gives index 1.
			int index = 0;
			if(TextUtils.equals(activityId,"main_home")){
				index = 0;
			}else if(TextUtils.equals(activityId,"main_income")){
				index = 1;
			}else if(TextUtils.equals(activityId,"main_mine")){
				index = 2;
			}else{
				redirectResult(false);
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("index",index);
			// An empty stored user_info_key means no logged-in user, so the same bundle goes to
			// the login screen instead.
			if(TextUtils.isEmpty(SPUtils.getInstance().getString("user_info_key"))){
				startTargetActivity(ActLogin.class,bundle);
			}else{
				startTargetActivity(ActMain.class,bundle);
			}
		}

	}

	private void openWebPage(){

		if(!TextUtils.isEmpty(activityId)){
			// h5 站点的页面在 WebAct 打开，其他地址交给浏览器
			if(H5Dirs.isH5Url(activityId)){
				ActivityJumper.with(this)
						.putString("url",activityId)
						.to(WebAct.class)
						.launch();
			}else{
				H5Dirs.openInBrowser(this,activityId);
			}
			// Success is reported once the address is handed off, whether WebAct or the browser
			// opened it.
			redirectResult(true);
		}else {
			redirectResult(false);
		}

	}

	@Override
	public void initData(Bundle bundle) {
		handleIntent(getIntent());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_deep_link;
	}

	public void closeActivity() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deep_link);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new link reaching the existing instance is parsed again and overwrites the previous
		// link's fields.
		handleIntent(intent);
	}

	@Override
	public DeepLinkPresenter newP() {
		return new DeepLinkPresenter();
	}

	public void startTargetActivity(Class targetClass,Bundle bundle){
		AppLogger.info("传递参数："+bundle.toString());
        ActivityJumper.with(this).putBundle(bundle).to(targetClass).launch();
		redirectResult(true);

	}

}
