/*
 * Wires a PoolPresenter into both PoolFragment and PoolActivity from a PoolModule and an
 * AppComponent. The builder checks that both are set, and then initialize() assigns providers in
 * order. It takes the view from the module, OrderRepository and AMapManager from AppComponent, and
 * then the presenter factory. It finishes with one members injector per target, each reading that
 * factory.
 */
package com.teldevia.driver.module.order.pool;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPoolComponent implements PoolComponent {
  private Provider<PoolContract.View> view;

  private Provider<OrderRepository> orderRepository;

  private Provider<AMapManager> amapManager;

  private Provider<PoolPresenter> presenter;

  private MembersInjector<PoolFragment> fragmentMembersInjector;

  private MembersInjector<PoolActivity> activityMembersInjector;

  private DaggerPoolComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.view = PoolModule_ProvidePoolContractViewFactory.create(builder.module);
    // Both AppComponent-backed factories look the dependency up again on each get() and throw
    // NullPointerException if the component returns null.
    this.orderRepository =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.amapManager =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenter =
        PoolPresenter_Factory.create(MembersInjectors.noOp(), view, orderRepository, amapManager);
    // The two injectors share one unscoped presenter factory, so injecting a fragment and an
    // activity through the same component still gives each its own PoolPresenter.
    this.fragmentMembersInjector = PoolFragment_MembersInjector.create(presenter);
    this.activityMembersInjector = PoolActivity_MembersInjector.create(presenter);
  }

  @Override
  public void inject(PoolFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PoolActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private PoolModule module;

    private Builder() {}

    public PoolComponent build() {
      // The module is checked before the AppComponent, so when both are missing the error names
      // PoolModule.
      if (module == null) {
        throw new IllegalStateException(PoolModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPoolComponent(this);
    }

    public Builder module(PoolModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
