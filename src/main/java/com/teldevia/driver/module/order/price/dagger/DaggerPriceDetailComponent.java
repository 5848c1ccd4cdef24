/*
 * Wires a PriceDetailActivity to its presenter. The Builder must receive a PriceDetailModule and
 * an AppComponent before build() creates the component. The constructor's single initialize pass
 * sets up the view provider, three repository providers that delegate to the AppComponent, the
 * presenter factory that consumes all four, and the members injector used by inject.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.price.PriceDetailActivity;
import com.teldevia.driver.module.order.price.PriceDetailActivity_MembersInjector;
import com.teldevia.driver.module.order.price.PriceDetailContract;
import com.teldevia.driver.module.order.price.PriceDetailPresenter;
import com.teldevia.driver.module.order.price.PriceDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceDetailComponent implements PriceDetailComponent {
  private Provider<PriceDetailContract.View> provideViewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<PriceDetailPresenter> priceDetailPresenterProvider;

  private MembersInjector<PriceDetailActivity> priceDetailActivityMembersInjector;

  private DaggerPriceDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view comes from the module supplied to the builder, and each get() asks the module
    // again.
    this.provideViewProvider =
        PriceDetailModule_ProvideViewFactory.create(builder.priceDetailModule);

    // Delegates every get() to the AppComponent, with no caching in this class. If the
    // AppComponent returns null, a NullPointerException is thrown with the message below.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent;

          {
            // Captures the builder's AppComponent at construction; since build() refuses a missing
            // one, the captured value is never null.
            this.appComponent = builder.appComponent;
          }

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This is the config source used here that the input component does not wire.
    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built only after its four inputs exist, because it keeps the provider references it is
    // handed. The no-op injector means no member injection happens on the presenter itself.
    this.priceDetailPresenterProvider =
        PriceDetailPresenter_Factory.create(
            MembersInjectors.noOp(),
            provideViewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            configRepositoryProvider);

    // Uses the presenter provider above, which is why it is assigned at the end.
    this.priceDetailActivityMembersInjector =
        PriceDetailActivity_MembersInjector.create(priceDetailPresenterProvider);
  }

  @Override
  public void inject(PriceDetailActivity activity) {
    // Fills the activity's injected members; the component must be fully built first, which the
    // private constructor ensures.
    priceDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceDetailModule priceDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, then the AppComponent, and throws IllegalStateException naming
     * whichever class is missing.
     */
    public PriceDetailComponent build() {
      if (priceDetailModule == null) {
        throw new IllegalStateException(
            PriceDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceDetailComponent(this);
    }

    public Builder priceDetailModule(PriceDetailModule priceDetailModule) {
      // A null argument fails here with NullPointerException instead of later in build().
      this.priceDetailModule = Preconditions.checkNotNull(priceDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Returns the builder itself so calls can be chained before build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
