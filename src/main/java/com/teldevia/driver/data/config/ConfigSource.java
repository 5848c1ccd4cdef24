/*
 * Contract for configuration data: four network calls returned as Observables, and four text
 * settings read and written synchronously as get/save pairs. ConfigRepository implements it.
 */
package com.teldevia.driver.data.config;

import com.teldevia.driver.data.entity.ConfigEntity;
import com.teldevia.driver.data.entity.GovernEntity;

import java.util.List;

import rx.Observable;

public interface ConfigSource {

    Observable<List<ConfigEntity>> variable();

    Observable<String> removePayCache(String orderUuid);

    Observable<String> payCallback(String orderUuid);

    Observable<GovernEntity> getGovern();

    String getAgress();

    void saveAgress(String agress);

    String getPriceRules();

    void savePriceRules(String priceRules);

    String getAbout();

    void saveAbout(String about);

    String getRuleExplain();

    void saveRuleExplain(String ruleExplain);
}
