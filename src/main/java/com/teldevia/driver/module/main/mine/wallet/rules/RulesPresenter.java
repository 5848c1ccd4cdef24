/*
 * Gives the fee rules screen its page path by passing the request straight through to
 * ConfigRepository.
 */
package com.teldevia.driver.module.main.mine.wallet.rules;

import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.config.ConfigRepository;

import javax.inject.Inject;

/**
 * getRuleExplain reads ConfigRepository on every call. Nothing is cached here.
 */
public class RulesPresenter extends BasePresenter implements RulesContract.Presenter {

    private RulesContract.View view;

    private ConfigRepository configRepository;

    /**
     * Both arguments come from RulesPresenter_Factory, which calls this constructor on every
     * get().
     */
    @Inject
    public RulesPresenter(RulesContract.View view, ConfigRepository configRepository) {
        this.view = view;
        this.configRepository = configRepository;
    }

    @Override
    public String getRuleExplain() {
        return configRepository.getRuleExplain();
    }
}
