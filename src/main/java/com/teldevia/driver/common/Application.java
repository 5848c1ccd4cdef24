/*
 * Sets up the process on start. onCreate loads config from resources, points the API host and
 * request signing at it, builds the Dagger component, then initializes logging, icon fonts, the
 * local database and analytics. The order matters: AppConfig.loadConfig must run before host and
 * appKey are handed on, and initComponent must run before initConfig, which reads the injected
 * mSP. The component lives in a static field that activities and fragments reach through
 * getAppComponent.
 */
package com.teldevia.driver.common;

import android.support.multidex.MultiDex;

import com.iflytek.cloud.Setting;
import com.mikepenz.iconics.Iconics;
import com.cynemex.base.BaseApplication;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.Logger;
import com.cynemex.utils.SP;
import com.teldevia.driver.R;
import com.teldevia.driver.api.ApiConfig;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.common.dagger.AppModule;
import com.teldevia.driver.common.dagger.DaggerAppComponent;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.util.BuglyUtils;
import com.umeng.commonsdk.UMConfigure;

import javax.inject.Inject;

import org.litepal.LitePal;

public class Application extends BaseApplication {
    /**
     * Null until onCreate has called initComponent; getAppComponent returns it as is.
     */
    private static AppComponent sAppComponent;

    @Inject
    SP mSP;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        AppConfig.loadConfig(getApplicationContext());
        ApiConfig.setHost(AppConfig.host);
        RetrofitRequestTool.setKey(AppConfig.signKey);
        RetrofitRequestTool.setAppid(AppConfig.appKey);
        initComponent();
        initConfig();
    }

    private void initComponent() {
        sAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Fills the @Inject field mSP. Without this step initConfig would fail on mSP.
        sAppComponent.inject(this);
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    private void initConfig() {
        Logger.setDebug(false);
        Setting.setShowLog(false);
        Iconics.init(getApplicationContext());
        Iconics.registerFont(new CustomFont());
        Iconics.registerFont(new DriverFont());
        LitePal.initialize(this);
        // preInit runs on every start. The full analytics init below waits for consent.
        UMConfigure.preInit(this, getResources().getString(R.string.umeng_id),"Umeng");
        // Full analytics and crash reporting start only once the stored ISAGREEPOLICY flag is
        // true.
        if (mSP.getBoolean("ISAGREEPOLICY")) {
            UMConfigure.init(this,getResources().getString(R.string.umeng_id),"Umeng", UMConfigure.DEVICE_TYPE_PHONE,null);
            //Bugly
            BuglyUtils.init(this, AppConfig.buglyId, R.mipmap.ic_launcher, MainActivity.class);
        }
    }
}
