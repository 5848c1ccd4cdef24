/*
 * Wires the dependency graph for the ongoing-order fragment. The Builder collects an
 * OrderOngoingModule and an AppComponent, and build() refuses to proceed unless both are set.
 * initialize() then chains the providers: the view comes from the module, while the map manager
 * and both repositories come from the AppComponent. Those four values feed the presenter factory.
 * inject() sets the fragment's presenter through the fragment members injector, which draws on
 * that presenter provider.
 */
package com.teldevia.driver.module.order.ongoing.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.ongoing.OrderOngoingContract;
import com.teldevia.driver.module.order.ongoing.OrderOngoingFragment;
import com.teldevia.driver.module.order.ongoing.OrderOngoingFragment_MembersInjector;
import com.teldevia.driver.module.order.ongoing.OrderOngoingPresenter;
import com.teldevia.driver.module.order.ongoing.OrderOngoingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderOngoingComponent implements OrderOngoingComponent {
  private Provider<OrderOngoingContract.View> viewProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Neither scoped nor cached, so each inject call receives a newly built presenter.
   */
  private Provider<OrderOngoingPresenter> orderOngoingPresenterProvider;

  private MembersInjector<OrderOngoingFragment> fragmentMembersInjector;

  private DaggerOrderOngoingComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters. The presenter factory and the fragment injector store the
   * provider values as they stand when they are created, so every provider must already be
   * assigned by then.
   */
  private void initialize(final Builder builder) {  
    this.viewProvider = OrderOngoingModule_ProvideViewFactory.create(builder.module);

    // Each get() asks the AppComponent again rather than keeping the first result. A null from the
    // AppComponent throws a NullPointerException carrying the quoted message. The two repository
    // providers below follow the same pattern.
    this.aMapManagerProvider = new Factory<AMapManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AMapManager get() {
        return Preconditions.checkNotNull(appComponent.aMapManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.orderRepositoryProvider = new Factory<OrderRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public OrderRepository get() {
        return Preconditions.checkNotNull(appComponent.orderRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(appComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // A no-op members injector, because the presenter receives everything it needs through its
    // constructor.
    this.orderOngoingPresenterProvider = OrderOngoingPresenter_Factory.create(
        MembersInjectors.noOp(),
        viewProvider,
        aMapManagerProvider,
        orderRepositoryProvider,
        userRepositoryProvider);

    this.fragmentMembersInjector =
        OrderOngoingFragment_MembersInjector.create(orderOngoingPresenterProvider);
  }

  @Override
  public void inject(OrderOngoingFragment fragment) {  
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderOngoingModule module;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Both inputs are required, and the module is checked before the appComponent. Whichever is
     * missing first is named in the IllegalStateException.
     */
    public OrderOngoingComponent build() {  
      if (module == null) {
        throw new IllegalStateException(OrderOngoingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderOngoingComponent(this);
    }

    public Builder module(OrderOngoingModule module) {  
      // Null is rejected here with a NullPointerException, so build() sees a null field only when
      // this setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
