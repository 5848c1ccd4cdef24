/*
 * Builds the object graph that fills an OrderDetailFragment's injected members. The Builder
 * collects an OrderDetailModule and an AppComponent, and build refuses to continue unless both are
 * set. initialize then turns them into providers: the view comes from the module, while the order,
 * user and duty repositories and the map manager come from AppComponent accessor methods. Those
 * providers feed OrderDetailPresenter_Factory. The resulting presenter provider, together with the
 * user repository provider, feeds the fragment's members injector, so after build, inject is the
 * only entry point.
 */
package com.teldevia.driver.module.order.detail.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.detail.OrderDetailContract;
import com.teldevia.driver.module.order.detail.OrderDetailFragment;
import com.teldevia.driver.module.order.detail.OrderDetailFragment_MembersInjector;
import com.teldevia.driver.module.order.detail.OrderDetailPresenter;
import com.teldevia.driver.module.order.detail.OrderDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  private Provider<OrderDetailContract.View> orderDetailContractViewProvider;

  private Provider<OrderRepository> getOrderRepositoryProvider;

  private Provider<UserRepository> getUserRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  /**
   * The presenter provider is kept exactly as OrderDetailPresenter_Factory.create returns it, with
   * no caching wrapper added in this class.
   */
  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private MembersInjector<OrderDetailFragment> orderDetailFragmentMembersInjector;

  private DaggerOrderDetailComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. The order of assignments matters because each provider is
   * built from fields assigned above it. Moving the presenter or injector assignment earlier would
   * hand them null providers.
   */
  private void initialize(final Builder builder) {

    this.orderDetailContractViewProvider =
        OrderDetailModule_ProvideOrderDetailContractViewFactory.create(
            builder.orderDetailModule);
    this.getOrderRepositoryProvider =
        new Factory<OrderRepository>() {
          // The AppComponent is copied from the builder when initialize runs and kept in this
          // factory, so the builder is never read again afterwards.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // Every get asks AppComponent again, and nothing is cached here. A null result throws
            // a NullPointerException with this message instead of being injected.
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getUserRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.dutyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.orderDetailPresenterProvider =
        OrderDetailPresenter_Factory.create(
            MembersInjectors.noOp(),
            orderDetailContractViewProvider,
            getOrderRepositoryProvider,
            getUserRepositoryProvider,
            aMapManagerProvider,
            dutyRepositoryProvider);
    // The user repository provider is shared by the presenter and the fragment, and each of them
    // calls get on it separately.
    this.orderDetailFragmentMembersInjector =
        OrderDetailFragment_MembersInjector.create(
            orderDetailPresenterProvider, getUserRepositoryProvider);
  }

  @Override
  public void inject(OrderDetailFragment orderDetailFragment) {
    orderDetailFragmentMembersInjector.injectMembers(orderDetailFragment);
  }

  public static final class Builder {
    private OrderDetailModule orderDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null at once with a NullPointerException, so the checks in build only catch a setter
     * that was never called.
     */
    public Builder orderDetailModule(OrderDetailModule orderDetailModule) {
      this.orderDetailModule = Preconditions.checkNotNull(orderDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OrderDetailComponent build() {
      // Both dependencies are required. For example, calling build after only appComponent(...)
      // throws IllegalStateException naming OrderDetailModule.
      if (orderDetailModule == null) {
        throw new IllegalStateException(OrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }
  }
}
