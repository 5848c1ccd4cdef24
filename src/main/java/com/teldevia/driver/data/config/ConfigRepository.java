/*
 * Implements ConfigSource by plain delegation, with no caching or merging between the two sources.
 * The four Observable calls (variable list, pay cache removal, pay callback, govern settings) go
 * straight to the remote source. The four get/save pairs for text settings run synchronously
 * against the local source. Nothing here copies a remote result into the local store, so the saved
 * texts change only through the save methods.
 */
package com.teldevia.driver.data.config;

import com.teldevia.driver.data.config.local.ConfigLocalSource;
import com.teldevia.driver.data.config.remote.ConfigRemoteSource;
import com.teldevia.driver.data.entity.ConfigEntity;
import com.teldevia.driver.data.entity.GovernEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Requests go to the remote source; the saved text settings (agreement, price rules, about, rule
 * explanation) are read and written through the local source.
 */
@Singleton
public class ConfigRepository implements ConfigSource {

    private ConfigLocalSource mLocalSource;
    private ConfigRemoteSource mRemoteSource;

    @Inject
    public ConfigRepository(ConfigLocalSource localSource, ConfigRemoteSource remoteSource) {
        this.mLocalSource = localSource;
        this.mRemoteSource = remoteSource;
    }

    @Override
    public Observable<List<ConfigEntity>> variable() {
        // Returns the remote source's own Observable, so its threading and errors pass through
        // unchanged.
        return mRemoteSource.variable();
    }

    @Override
    public Observable<String> removePayCache(String orderUuid) {
        // Both pay calls take only the order uuid and leave the order cache alone, unlike the pay
        // steps in OrderRepository, which drop the cached order.
        return mRemoteSource.removePayCache(orderUuid);
    }

    @Override
    public Observable<String> payCallback(String orderUuid) {
        return mRemoteSource.payCallback(orderUuid);
    }

    @Override
    public Observable<GovernEntity> getGovern() {
        return mRemoteSource.getGovern();
    }

    @Override
    public String getAgress() {
        // Reads run on the calling thread and return whatever the local source holds, with no
        // fallback to the server.
        return mLocalSource.getAgress();
    }

    @Override
    public void saveAgress(String agress) {
        // Overwrites the stored text; nothing in this class is notified of the change.
        mLocalSource.saveAgress(agress);
    }

    @Override
    public String getPriceRules() {
        return mLocalSource.getPriceRules();
    }

    @Override
    public void savePriceRules(String priceRules) {
        mLocalSource.savePriceRules(priceRules);
    }

    @Override
    public String getAbout() {
        return mLocalSource.getAbout();
    }

    @Override
    public void saveAbout(String about) {
        mLocalSource.saveAbout(about);
    }

    @Override
    public String getRuleExplain() {
        return mLocalSource.getRuleExplain();
    }

    @Override
    public void saveRuleExplain(String ruleExplain) {
        mLocalSource.saveRuleExplain(ruleExplain);
    }
}
