/*
 * Fills SettingActivity.presenter from a SettingPresenter provider.
 */
package com.teldevia.driver.module.main.mine.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
    private final Provider<SettingPresenter> provider;

    public SettingActivity_MembersInjector(Provider<SettingPresenter> provider) {
        this.provider = provider;
    }

    /**
     * Throws NullPointerException for a null activity. Otherwise it calls provider.get() once per
     * injection and assigns the result.
     */
    @Override
    public void injectMembers(SettingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = provider.get();
    }

    public static MembersInjector<SettingActivity> create(
            Provider<SettingPresenter> presenterProvider) {
        return new SettingActivity_MembersInjector(presenterProvider);
    }

    /**
     * Static variant that takes the provider per call and has no null check, so a null instance
     * fails on the field write.
     */
    public static void injectPresenter(
            SettingActivity instance, Provider<SettingPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
