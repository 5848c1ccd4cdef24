/*
 * Dagger component implementation for the home screen. The Builder collects a HomeModule and an
 * AppComponent. initialize() turns them into providers for the view, the two repositories and the
 * map manager, chains those into a HomePresenter factory, and builds the HomeFragment members
 * injector from it. inject() hands a fragment to that injector. None of these providers caches its
 * result, so each injection constructs a fresh presenter.
 */
package com.teldevia.driver.module.main.home.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.home.HomeContract;
import com.teldevia.driver.module.main.home.HomeFragment;
import com.teldevia.driver.module.main.home.HomeFragment_MembersInjector;
import com.teldevia.driver.module.main.home.HomePresenter;
import com.teldevia.driver.module.main.home.HomePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<HomeContract.View> viewProvider;
  private Provider<OrderRepository> orderRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<AMapManager> aMapManagerProvider;
  private Provider<HomePresenter> homePresenterProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = HomeModule_ProvideHomeContractViewFactory.create(builder.homeModule);
    // Each anonymous factory keeps the builder's AppComponent and queries it again on every get().
    // Preconditions.checkNotNull throws NullPointerException if the component returns null.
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
    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // With a no-op members injector, the presenter receives its dependencies only through its
    // constructor.
    this.homePresenterProvider = HomePresenter_Factory.create(MembersInjectors.noOp(),
        viewProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        aMapManagerProvider);
    // Built last because it needs the presenter provider created just above.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(homePresenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeModule homeModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public HomeComponent build() {
      // build() fails fast with an IllegalStateException naming the missing piece; the module and
      // the app component are both required. The two setters already reject null through
      // checkNotNull.
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
