/*
 * Fills the fragment's presenter field from a provider, with one get call per injection.
 * injectMembers rejects a null fragment with a NullPointerException, while the static
 * injectPresenter writes the field without that check.
 */
package com.teldevia.driver.module.order.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSettingFragment_MembersInjector
        implements MembersInjector<OrderSettingFragment>
{
    private final Provider<OrderSettingPresenter> presenterProvider;

    public OrderSettingFragment_MembersInjector(Provider<OrderSettingPresenter>
                                                        presenterProvider)
    {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderSettingFragment> create(
            Provider<OrderSettingPresenter> presenterProvider)
    {
        return new OrderSettingFragment_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(OrderSettingFragment instance, Provider<OrderSettingPresenter>
            presenterProvider)
    {
        // Unlike injectMembers, a null instance is not checked here before the field write.
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(OrderSettingFragment instance)
    {
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
