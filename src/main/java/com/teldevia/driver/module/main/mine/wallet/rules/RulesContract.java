/*
 * Pairs the fee rules page's presenter and view contracts. RulesPresenter implements Presenter and
 * RulesActivity implements View, which adds nothing beyond IBaseView.
 */
package com.teldevia.driver.module.main.mine.wallet.rules;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

/**
 * Fee rules page ("收费规范"): the presenter gives the page path, the view shows the page.
 */
public interface RulesContract {

    interface Presenter extends IBasePresenter {

        /**
         * The config value "ruleExplain"; the activity appends it directly to AppConfig.host.
         */
        String getRuleExplain();
    }

    interface View extends IBaseView<Presenter> {

    }
}
