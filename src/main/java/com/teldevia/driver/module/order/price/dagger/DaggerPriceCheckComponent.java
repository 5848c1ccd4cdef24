/*
 * Builds the object graph that gives a PriceCheckActivity its presenter. The Builder collects a
 * PriceCheckModule and an AppComponent, and the private constructor runs initialize once.
 * initialize wires providers in dependency order: the view from the module, four data services
 * read through the AppComponent, then the presenter factory fed by those five providers, and last
 * the activity's members injector. After that, inject hands the activity to the injector.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.price.PriceCheckActivity;
import com.teldevia.driver.module.order.price.PriceCheckActivity_MembersInjector;
import com.teldevia.driver.module.order.price.PriceCheckContract;
import com.teldevia.driver.module.order.price.PriceCheckPresenter;
import com.teldevia.driver.module.order.price.PriceCheckPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceCheckComponent implements PriceCheckComponent {
  /**
   * Each provider field is assigned once in initialize and stays null until the constructor has
   * run.
   */
  private Provider<PriceCheckContract.View> provideViewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<PriceCheckPresenter> priceCheckPresenterProvider;

  private MembersInjector<PriceCheckActivity> priceCheckActivityMembersInjector;

  private DaggerPriceCheckComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideViewProvider = PriceCheckModule_ProvideViewFactory.create(builder.priceCheckModule);

    // Reads the repository from the AppComponent on every get() instead of holding it. A null
    // result raises a NullPointerException with the message below rather than reaching the
    // presenter.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent;

          {
            // This instance initializer copies builder.appComponent when the anonymous factory is
            // created, so that value must already be set on the builder; build() guarantees it.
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

    // Follows the same pattern as the repository providers: the map manager is fetched from the
    // AppComponent on each call and null is rejected.
    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This must run after all five providers it receives are assigned, or it would capture null
    // fields. The no-op injector means no member injection is done on the presenter through this
    // factory.
    this.priceCheckPresenterProvider =
        PriceCheckPresenter_Factory.create(
            MembersInjectors.noOp(),
            provideViewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            configRepositoryProvider,
            aMapManagerProvider);

    // Assigned last because it needs priceCheckPresenterProvider.
    this.priceCheckActivityMembersInjector =
        PriceCheckActivity_MembersInjector.create(priceCheckPresenterProvider);
  }

  @Override
  public void inject(PriceCheckActivity activity) {
    // The injector takes the activity's presenter from priceCheckPresenterProvider, so every
    // inject call goes through the same chain of providers.
    priceCheckActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceCheckModule priceCheckModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory. Leaving out appComponent, for example, throws
     * IllegalStateException with "com.teldevia.driver.common.dagger.AppComponent must be set".
     */
    public PriceCheckComponent build() {
      if (priceCheckModule == null) {
        throw new IllegalStateException(PriceCheckModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceCheckComponent(this);
    }

    public Builder priceCheckModule(PriceCheckModule priceCheckModule) {
      // Rejects null at once with a NullPointerException, so build() fails only for a setter that
      // was never called. Calling the setter twice keeps the last module.
      this.priceCheckModule = Preconditions.checkNotNull(priceCheckModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
