/*
 * Assembles the dependencies of a PriceInputActivity. The Builder requires a PriceInputModule and
 * an AppComponent. initialize then creates the view provider, order and user repository providers,
 * and a map manager provider, all read through the AppComponent. It passes these four to the
 * presenter factory and binds the resulting presenter provider into the activity's members
 * injector. inject applies that injector.
 */
package com.teldevia.driver.module.order.price.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.price.PriceInputActivity;
import com.teldevia.driver.module.order.price.PriceInputActivity_MembersInjector;
import com.teldevia.driver.module.order.price.PriceInputContract;
import com.teldevia.driver.module.order.price.PriceInputPresenter;
import com.teldevia.driver.module.order.price.PriceInputPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceInputComponent implements PriceInputComponent {
  private Provider<PriceInputContract.View> provideViewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<PriceInputPresenter> priceInputPresenterProvider;

  private MembersInjector<PriceInputActivity> priceInputActivityMembersInjector;

  private DaggerPriceInputComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads the view held by the builder's module; a null view there is rejected when get() is
    // called.
    this.provideViewProvider = PriceInputModule_ProvideViewFactory.create(builder.priceInputModule);

    // Each call fetches the repository from the AppComponent again and rejects a null result with
    // NullPointerException.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent;

          {
            // Runs when the anonymous factory is instantiated, so builder.appComponent must be set
            // by then; build() enforces that.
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

    // Supplies the map manager through the AppComponent with the same null check as the
    // repositories.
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

    // Must follow the four provider assignments it consumes; the no-op injector performs no member
    // injection on the presenter.
    this.priceInputPresenterProvider =
        PriceInputPresenter_Factory.create(
            MembersInjectors.noOp(),
            provideViewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            aMapManagerProvider);

    // Needs priceInputPresenterProvider, so it is created last.
    this.priceInputActivityMembersInjector =
        PriceInputActivity_MembersInjector.create(priceInputPresenterProvider);
  }

  @Override
  public void inject(PriceInputActivity activity) {
    // Delegates to the members injector, which supplies the activity's presenter from the
    // presenter provider.
    priceInputActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceInputModule priceInputModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Refuses to build without both dependencies. A missing module, for example, throws
     * IllegalStateException ending in "PriceInputModule must be set".
     */
    public PriceInputComponent build() {
      if (priceInputModule == null) {
        throw new IllegalStateException(
            PriceInputModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceInputComponent(this);
    }

    public Builder priceInputModule(PriceInputModule priceInputModule) {
      // Null is rejected immediately with NullPointerException; a second call replaces the earlier
      // module.
      this.priceInputModule = Preconditions.checkNotNull(priceInputModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
