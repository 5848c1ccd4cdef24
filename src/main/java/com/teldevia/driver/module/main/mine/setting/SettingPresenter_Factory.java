/*
 * Creates SettingPresenter instances by taking the view, UserRepository and AMapManager from their
 * providers and then running a members injector over the new object. Nothing is cached: every
 * get() calls all three providers and the constructor again, producing a new presenter each time.
 */
package com.teldevia.driver.module.main.mine.setting;

import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
    private final MembersInjector<SettingPresenter> membersInjector;
    private final Provider<SettingContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AMapManager> aMapManagerProvider;

    public SettingPresenter_Factory(MembersInjector<SettingPresenter> membersInjector,
                                    Provider<SettingContract.View> viewProvider,
                                    Provider<UserRepository> userRepositoryProvider,
                                    Provider<AMapManager> aMapManagerProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.aMapManagerProvider = aMapManagerProvider;
    }

    /**
     * MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
     * presenter.
     */
    @Override
    public SettingPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new SettingPresenter(viewProvider.get(), userRepositoryProvider.get(), aMapManagerProvider.get()));
    }

    /**
     * Does the same as the constructor and only stores the four arguments, so a null provider
     * first shows up when get() is called.
     */
    public static Factory<SettingPresenter> create(
            MembersInjector<SettingPresenter> membersInjector,
            Provider<SettingContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AMapManager> aMapManagerProvider) {
        return new SettingPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider, aMapManagerProvider);
    }
}
