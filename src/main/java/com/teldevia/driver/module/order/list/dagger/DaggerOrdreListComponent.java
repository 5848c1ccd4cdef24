/*
 * Builds the objects that inject an order-list fragment. The Builder collects an OrderListModule
 * holding the view and an AppComponent, and construction wires every provider once in initialize.
 * The presenter provider combines the view from the module with the order and user repositories
 * fetched from the AppComponent. injectFragment then passes that presenter provider to the
 * fragment's members injector.
 */
package com.teldevia.driver.module.order.list.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.list.OrderListContract;
import com.teldevia.driver.module.order.list.OrderListFragment;
import com.teldevia.driver.module.order.list.OrderListFragment_MembersInjector;
import com.teldevia.driver.module.order.list.OrderListPresenter;
import com.teldevia.driver.module.order.list.OrderListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrdreListComponent implements OrdreListComponent {
  private Provider<OrderListContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderListPresenter> presenterProvider;

  private MembersInjector<OrderListFragment> fragmentMembersInjector;

  private DaggerOrdreListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get call asks the module again, so a null view only fails when the presenter is first
    // built.
    this.viewProvider = OrderListModule_ProvideOrderListContractViewFactory.create(builder.module);

    // The AppComponent reference is copied at construction, so later builder changes cannot reach
    // this factory. Each get queries it again, and a null repository throws NullPointerException
    // with the message below.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op members injector means the presenter gets only its constructor arguments and no
    // field injection afterwards.
    this.presenterProvider =
        OrderListPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider);

    // This must come after presenterProvider is assigned, because create captures that reference;
    // if the order were swapped, the injector would hold null.
    this.fragmentMembersInjector = OrderListFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void injectFragment(OrderListFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderListModule module;
    private AppComponent appComponent;
    private Builder() {
    }
    /**
     * Both inputs are required and the module is checked first. For example, with only setModule
     * called, this throws IllegalStateException naming AppComponent.
     */
    public OrdreListComponent build() {
      if (module == null) {
        throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrdreListComponent(this);
    }
    /**
     * A null argument fails here with NullPointerException rather than later in build; a second
     * call replaces the earlier module.
     */
    public Builder setModule(OrderListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
