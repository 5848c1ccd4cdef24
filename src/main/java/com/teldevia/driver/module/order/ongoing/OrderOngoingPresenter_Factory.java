/*
 * Builds OrderOngoingPresenter objects for injection. The factory holds one provider for each
 * constructor argument, plus a members injector. get() pulls a fresh value from each provider,
 * constructs the presenter, and then passes it through the members injector. The static create()
 * gives the same object as the constructor, and it is the entry point the component uses.
 */
package com.teldevia.driver.module.order.ongoing;

import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderOngoingPresenter_Factory implements Factory<OrderOngoingPresenter> {
  /**
   * Runs after construction on each presenter that get() returns. The ongoing-order component
   * passes a no-op injector here, so the constructor alone supplies the presenter's dependencies.
   */
  private final MembersInjector<OrderOngoingPresenter> membersInjector;
  private final Provider<OrderOngoingContract.View> viewProvider;
  private final Provider<AMapManager> aMapManagerProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  public OrderOngoingPresenter_Factory(
    MembersInjector<OrderOngoingPresenter> membersInjector,
    Provider<OrderOngoingContract.View> viewProvider,
    Provider<AMapManager> aMapManagerProvider,
    Provider<OrderRepository> orderRepositoryProvider,
    Provider<UserRepository> userRepositoryProvider
  ) {
    this.membersInjector=membersInjector;
    this.viewProvider=viewProvider;
    this.aMapManagerProvider=aMapManagerProvider;
    this.orderRepositoryProvider=orderRepositoryProvider;
    this.userRepositoryProvider=userRepositoryProvider;
  }

  public static Factory<OrderOngoingPresenter> create(
    MembersInjector<OrderOngoingPresenter> membersInjector,
    Provider<OrderOngoingContract.View> viewProvider,
    Provider<AMapManager> aMapManagerProvider,
    Provider<OrderRepository> orderRepositoryProvider,
    Provider<UserRepository> userRepositoryProvider) {
      return new OrderOngoingPresenter_Factory(membersInjector, viewProvider, aMapManagerProvider, orderRepositoryProvider, userRepositoryProvider);
    }

  @Override
  public OrderOngoingPresenter get() {
      // Nothing is cached, so every call builds a new presenter. The argument order must match the
      // OrderOngoingPresenter constructor: view, map manager, order repository, user repository.
      return MembersInjectors.injectMembers(
        membersInjector,
        new OrderOngoingPresenter(
          viewProvider.get(), aMapManagerProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

}
