/*
 * Sets up the process on start. It stores the Application for static access, initialises the
 * utility and crash libraries, opens the draft database and registers a logging interceptor
 * provider with XApi.
 */
package com.taldalix.taldalix_agent;

import android.app.Application;
import android.content.Context;

import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.Utils;
import com.taldalix.taldalix_agent.net.CustomLogInterceptor;

import org.greenrobot.greendao.database.Database;

import crash.CrashHandler;

import okhttp3.Interceptor;
import dao.DaoMaster;
import dao.DaoSession;

/**
 * 应用入口：初始化工具库、崩溃处理和 greenDAO 数据库（进件草稿）
 */
public class BaseApc extends Application {

    private static BaseApc instance;

    private DaoSession daoSession;

    public static BaseApc getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance and getContext work in everything that runs later; before
        // onCreate, getContext throws a NullPointerException.
        instance = this;

        Utils.init(this);
        CrashHandler.getInstance().init(this);
        initDatabase();
        XApi.registerProvider(() -> new Interceptor[]{new CustomLogInterceptor()});
        // 服务器地址设置 SP_URL_HOST 由 Api.getUrlBean() 应用到所选环境
    }

    private void initDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "taldalix_agent.db", null) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // 草稿表结构变化时删表重建
                DaoMaster.dropAllTables(db, true);
                // Recreates the tables just dropped, so after a version change the database opens
                // with the new schema and without any earlier drafts.
                onCreate(db);
            }
        };
        // getWritableDb opens the database synchronously during start, creating it or running
        // onUpgrade as needed.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }
}
