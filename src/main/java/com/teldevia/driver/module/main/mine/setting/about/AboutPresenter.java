/*
 * Presenter for the about screen; getAbout passes straight through to the config repository.
 */
package com.teldevia.driver.module.main.mine.setting.about;

import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.config.ConfigRepository;

import javax.inject.Inject;

public class AboutPresenter extends BasePresenter implements AboutContract.Presenter {

    private AboutContract.View view;

    private ConfigRepository configRepository;

    @Inject
    public AboutPresenter(AboutContract.View view, ConfigRepository configRepository) {
        this.view = view;
        this.configRepository = configRepository;
    }

    /**
     * The activity uses the result as the path part of the page URL, after AppConfig.host.
     */
    @Override
    public String getAbout() {
        return configRepository.getAbout();
    }
}
