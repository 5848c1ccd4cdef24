/*
 * Implements OrderPopupComponent by building a provider graph once at construction and using it to
 * fill an OrderPopupFragment. Builder collects the OrderPopupModule and the AppComponent.
 * initialize chains the view provider from the module, two repository providers read from
 * AppComponent and the presenter factory into the fragment's members injector. inject then hands
 * each fragment to that injector.
 */
package com.teldevia.driver.module.order.popup.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.popup.OrderPopupContract;
import com.teldevia.driver.module.order.popup.OrderPopupFragment;
import com.teldevia.driver.module.order.popup.OrderPopupFragment_MembersInjector;
import com.teldevia.driver.module.order.popup.OrderPopupPresenter;
import com.teldevia.driver.module.order.popup.OrderPopupPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderPopupComponent implements OrderPopupComponent {
  private Provider<OrderPopupContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderPopupPresenter> presenterProvider;

  private MembersInjector<OrderPopupFragment> fragmentMembersInjector;

  private DaggerOrderPopupComponent(Builder builder) {  initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.viewProvider =
        OrderPopupModule_ProvideOrderPopupContractViewFactory.create(builder.module);

    // The repository is looked up from AppComponent on every get, and a null result throws
    // NullPointerException with the message below.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter gets a no-op members injector, so it receives only its constructor arguments.
    this.presenterProvider =
        OrderPopupPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider);

    this.fragmentMembersInjector = OrderPopupFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OrderPopupFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderPopupModule module;

    private AppComponent appComponent;

    private Builder() {}

    public OrderPopupComponent build() {
      // build throws IllegalStateException naming the missing part when either the module or the
      // AppComponent was never set.
      if (module == null) {
        throw new IllegalStateException(OrderPopupModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderPopupComponent(this);
    }

    public Builder orderPopupModule(OrderPopupModule module) {
      // Both setters reject null at once through checkNotNull and return the builder for chaining.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
