/*
 * Stores four text settings in the SP preference store under fixed keys, and reads each back with
 * an empty-string default. Each getter pairs with the save method that uses the same key, so a
 * value saved by one is what the other returns later. The Observable config requests are served by
 * ConfigRemoteSource through CommonApi instead of by this class.
 */
package com.teldevia.driver.data.config.local;

import com.cynemex.utils.SP;
import com.teldevia.driver.data.config.ConfigSource;
import com.teldevia.driver.data.entity.ConfigEntity;
import com.teldevia.driver.data.entity.GovernEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ConfigLocalSource implements ConfigSource {

    /**
     * These key strings are how stored values are found; renaming one makes values saved under the
     * old key unreadable.
     */
    private static final String AGRESS = "agress";//用户协议
    private static final String PRICERULES = "priceRules";//计价规则
    private static final String ABOUT = "about";//客服电话
    private static final String RULEEXPLAIN = "ruleExplain";//服务说明
    private SP mSP;

    @Inject
    public ConfigLocalSource(SP sp) {
        this.mSP = sp;
    }


    @Override
    public Observable<List<ConfigEntity>> variable() {
        return null;
    }

    @Override
    public Observable<String> removePayCache(String tag) {
        return null;
    }

    @Override
    public Observable<String> payCallback(String tag) {
        return null;
    }

    @Override
    public Observable<GovernEntity> getGovern() {
        return null;
    }

    @Override
    public String getAgress() {
        return mSP.getString(AGRESS, "");
    }

    @Override
    public void saveAgress(String agress) {
        // Saving overwrites any earlier value under the same key.
        mSP.putString(AGRESS, agress);
    }

    @Override
    public String getPriceRules() {
        return mSP.getString(PRICERULES, "");
    }

    @Override
    public void savePriceRules(String priceRules) {
        mSP.putString(PRICERULES, priceRules);
    }

    @Override
    public String getAbout() {
        return mSP.getString(ABOUT, "");
    }

    @Override
    public void saveAbout(String about) {
        mSP.putString(ABOUT, about);
    }

    @Override
    public String getRuleExplain() {
        return mSP.getString(RULEEXPLAIN, "");
    }

    @Override
    public void saveRuleExplain(String ruleExplain) {
        mSP.putString(RULEEXPLAIN, ruleExplain);
    }
}
