/*
 * Supplies PwdModifyPresenter instances. Each get builds a new presenter from the current values
 * of the view, repository and map-manager providers, then runs it through the members injector
 * before returning it. Because providers are resolved only when get is called, the factory can
 * exist before its dependencies are ready. create is a static route to the constructor.
 */
package com.teldevia.driver.module.account.modify;

import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PwdModifyPresenter_Factory implements Factory<PwdModifyPresenter> {
    /**
     * Applied after construction, so any injected fields or methods in the presenter's class chain
     * are set only after the constructor has run.
     */
    private final MembersInjector<PwdModifyPresenter> membersInjector;
    private final Provider<PwdModifyContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AMapManager> amapManagerProvider;

    public PwdModifyPresenter_Factory(MembersInjector<PwdModifyPresenter> membersInjector,
                                      Provider<PwdModifyContract.View> viewProvider,
                                      Provider<UserRepository> userRepositoryProvider,
                                      Provider<AMapManager> amapManagerProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.amapManagerProvider = amapManagerProvider;
    }

    @Override
    public PwdModifyPresenter get() {
        // The providers must be passed in the constructor's order: view, then user repository,
        // then map manager. Each call produces a new presenter.
        return MembersInjectors.injectMembers(
                membersInjector, new PwdModifyPresenter(viewProvider.get(), userRepositoryProvider.get(), amapManagerProvider.get()));
    }

    /**
     * Stores the four arguments unchanged; nothing is resolved until get is called.
     */
    public static Factory<PwdModifyPresenter> create(MembersInjector<PwdModifyPresenter> membersInjector,
                                                     Provider<PwdModifyContract.View> viewProvider,
                                                     Provider<UserRepository> userRepositoryProvider,
                                                     Provider<AMapManager> amapManagerProvider) {
        return new PwdModifyPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider,
                amapManagerProvider);
    }
}
