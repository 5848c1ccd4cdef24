/*
 * Forwards the four Observable config requests to CommonApi without changing their arguments or
 * results, so scheduling, errors and retries are whatever CommonApi's Observables give. The
 * synchronous text getters and savers are kept over SP by ConfigLocalSource, which implements the
 * same ConfigSource interface.
 */
package com.teldevia.driver.data.config.remote;

import com.teldevia.driver.api.CommonApi;
import com.teldevia.driver.data.config.ConfigSource;
import com.teldevia.driver.data.entity.ConfigEntity;
import com.teldevia.driver.data.entity.GovernEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ConfigRemoteSource implements ConfigSource {

    private final CommonApi mCommonApi;

    /**
     * The constructor is package-private, so code outside this package gets instances through
     * injection, such as ConfigRemoteSource_Factory in the same package.
     */
    @Inject
    ConfigRemoteSource(CommonApi commonApi) {
        this.mCommonApi = commonApi;
    }


    @Override
    public Observable<List<ConfigEntity>> variable() {
        return mCommonApi.variable();
    }

    @Override
    public Observable<String> removePayCache(String tag) {
        // The tag string reaches CommonApi unchanged, as it also does in payCallback.
        return mCommonApi.removePayCache(tag);
    }

    @Override
    public Observable<String> payCallback(String tag) {
        return mCommonApi.payCallback(tag);
    }

    @Override
    public Observable<GovernEntity> getGovern() {
        return mCommonApi.getGovern();
    }

    @Override
    public String getAgress() {
        return null;
    }

    @Override
    public void saveAgress(String agress) {

    }

    @Override
    public String getPriceRules() {
        return null;
    }

    @Override
    public void savePriceRules(String priceRules) {

    }

    @Override
    public String getAbout() {
        return null;
    }

    @Override
    public void saveAbout(String about) {

    }

    @Override
    public String getRuleExplain() {
        return null;
    }

    @Override
    public void saveRuleExplain(String ruleExplain) {

    }
}
