/*
 * Fills PriceInputActivity.presenter from a provider; this is the step that inject(this) in
 * onCreate performs. Each injection calls get() on the provider, so whether activities share a
 * presenter depends only on that provider.
 */
package com.teldevia.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceInputActivity_MembersInjector implements MembersInjector<PriceInputActivity> {
  private final Provider<PriceInputPresenter> presenterProvider;

  public PriceInputActivity_MembersInjector(Provider<PriceInputPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PriceInputActivity> create(
      Provider<PriceInputPresenter> presenterProvider) {
    return new PriceInputActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PriceInputActivity instance) {
    // A null instance is rejected before the provider is ever called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PriceInputActivity instance,
      Provider<PriceInputPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
