/*
 * Creates AMapPresenter instances for injection. Each get builds a new presenter from the view and
 * AMapManager providers, then runs the supplied members injector on it.
 */
package com.teldevia.driver.module.amap;

import com.teldevia.driver.data.amap.AMapManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AMapPresenter_Factory implements Factory<AMapPresenter> {
  private final MembersInjector<AMapPresenter> aMapPresenterMembersInjector;

  private final Provider<AMapContract.View> viewProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public AMapPresenter_Factory(
      MembersInjector<AMapPresenter> aMapPresenterMembersInjector,
      Provider<AMapContract.View> viewProvider,
      Provider<AMapManager> aMapManagerProvider) {
    this.aMapPresenterMembersInjector = aMapPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  /**
   * The view provider is asked before the manager provider. Any reuse of presenters would have to
   * come from whatever wraps this factory, since each call constructs a new one.
   */
  @Override
  public AMapPresenter get() {
    return MembersInjectors.injectMembers(
        aMapPresenterMembersInjector,
        new AMapPresenter(viewProvider.get(), aMapManagerProvider.get()));
  }

  /**
   * Static entry point that is equivalent to the constructor.
   */
  public static Factory<AMapPresenter> create(
      MembersInjector<AMapPresenter> aMapPresenterMembersInjector,
      Provider<AMapContract.View> viewProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new AMapPresenter_Factory(aMapPresenterMembersInjector, viewProvider, aMapManagerProvider);
  }
}
