/*
 * Supplies the application Context, an SP built from it, and four Retrofit API clients. Each
 * client is made by RetrofitUtil.createApi from its interface class, a base URL and that SP.
 * Dagger resolves them in dependency order: Context first, then SP, then the APIs. @Singleton
 * makes each one get created once per component.
 */
package com.teldevia.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;
import com.teldevia.driver.api.ApiConfig;
import com.teldevia.driver.api.CommonApi;
import com.teldevia.driver.api.DriverApi;
import com.teldevia.driver.api.HostApi;
import com.teldevia.driver.api.OrderApi;
import com.teldevia.driver.common.retrofit.RetrofitUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private Context context;

    /**
     * This context is what provideContext returns and what the SP handed to every API client is
     * built from.
     */
    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    CommonApi provideCommonApi(SP sp) {
        return RetrofitUtil.createApi(CommonApi.class, ApiConfig.getCommonUrl(), sp);
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public DriverApi provideDriverApi(SP sp) {
        return RetrofitUtil.createApi(DriverApi.class, ApiConfig.getDriverUrl(), sp);
    }

    // No base URL is given for the host API
    @Provides
    @Singleton
    HostApi provideHostApi(SP sp) {
        return RetrofitUtil.createApi(HostApi.class, null, sp);
    }

    @Provides
    @Singleton
    public OrderApi provideOrderApi(SP sp) {
        return RetrofitUtil.createApi(OrderApi.class, ApiConfig.getTokenUrl(), sp);
    }

    @Provides
    @Singleton
    public SP provideSP(Context context) {
        return new SP(context);
    }

}
