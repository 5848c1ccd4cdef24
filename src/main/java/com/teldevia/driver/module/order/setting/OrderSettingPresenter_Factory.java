/*
 * Builds OrderSettingPresenter instances for Dagger. Each get call pulls the two repositories and
 * the view from their providers, constructs a new presenter and then runs the members injector on
 * it. The providers are stored unresolved, so every get call reads them again and returns a
 * separate presenter. create is a static shortcut to the constructor with the same arguments.
 */
package com.teldevia.driver.module.order.setting;

import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderSettingPresenter_Factory
        implements Factory<OrderSettingPresenter>
{
    private final MembersInjector<OrderSettingPresenter> membersInjector;
    private final Provider<DutyRepository> dutyRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<OrderSettingContract.View> viewProvider;

    public OrderSettingPresenter_Factory(MembersInjector<OrderSettingPresenter>
                                                 membersInjector,
                                         Provider<DutyRepository> dutyRepositoryProvider,

                                         Provider<UserRepository> userRepositoryProvider,
                                         Provider<OrderSettingContract.View> viewProvider)
    {
        this.membersInjector = membersInjector;
        this.dutyRepositoryProvider = dutyRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    public static Factory<OrderSettingPresenter> create(MembersInjector<OrderSettingPresenter>
                                                                membersInjector,
                                                        Provider<DutyRepository> dutyRepositoryProvider,

                                                        Provider<UserRepository> userRepositoryProvider,
                                                        Provider<OrderSettingContract.View> viewProvider)
    {
        return new OrderSettingPresenter_Factory(membersInjector, dutyRepositoryProvider,
                userRepositoryProvider, viewProvider);
    }

    @Override
    public OrderSettingPresenter get()
    {
        // injectMembers returns the same instance after injecting it, so construction and field
        // injection both finish before the presenter is handed out.
        return MembersInjectors.injectMembers(
                membersInjector,
                new OrderSettingPresenter(
                        dutyRepositoryProvider.get(),
                        userRepositoryProvider.get(),
                        viewProvider.get()));
    }
}
