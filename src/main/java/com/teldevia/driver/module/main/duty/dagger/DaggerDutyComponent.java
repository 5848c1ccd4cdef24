/*
 * Dagger component implementation that wires the duty screen. It takes the view from DutyModule
 * and the three repositories and the map manager from AppComponent, feeds them to
 * DutyPresenter_Factory, and uses that factory to inject DutyFragment. All providers are created
 * once in initialize, which the private constructor calls, so the Builder must supply both the
 * module and AppComponent before build. Dependencies are fetched on each get, not when the
 * component is built.
 */
package com.teldevia.driver.module.main.duty.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.duty.DutyContract;
import com.teldevia.driver.module.main.duty.DutyFragment;
import com.teldevia.driver.module.main.duty.DutyFragment_MembersInjector;
import com.teldevia.driver.module.main.duty.DutyPresenter;
import com.teldevia.driver.module.main.duty.DutyPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDutyComponent implements DutyComponent {
  private Provider<DutyContract.View> viewProvider;
  private Provider<DutyRepository> dutyRepositoryProvider;
  private Provider<OrderRepository> orderRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<AMapManager> aMapManagerProvider;
  /**
   * Not wrapped in a caching provider, so each get builds a new presenter.
   */
  private Provider<DutyPresenter> dutyPresenterProvider;
  private MembersInjector<DutyFragment> dutyFragmentMembersInjector;

  private DaggerDutyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = DutyModule_ProvideDutyContractViewFactory.create(builder.module);
    // Each of the four AppComponent-backed providers captures builder.appComponent when created
    // and calls the matching component method on every get, throwing NullPointerException if it
    // returns null.
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            DutyRepository provided = appComponent.dutyRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            OrderRepository provided = appComponent.orderRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            UserRepository provided = appComponent.userRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            AMapManager provided = appComponent.aMapManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.dutyPresenterProvider =
        DutyPresenter_Factory.create(
            MembersInjectors.<DutyPresenter>noOp(),
            viewProvider,
            dutyRepositoryProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            aMapManagerProvider);
    // Fragment injection takes its presenter from dutyPresenterProvider.
    this.dutyFragmentMembersInjector = DutyFragment_MembersInjector.create(dutyPresenterProvider);
  }

  @Override
  public void inject(DutyFragment fragment) {
    // Delegates to the members injector built in initialize.
    dutyFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private DutyModule module;

    private Builder() {}

    public DutyComponent build() {
      // Both dependencies are required; the check fails before any component exists, and the
      // message names the missing class.
      if (module == null) {
        throw new IllegalStateException(DutyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDutyComponent(this);
    }

    public Builder setModule(DutyModule module) {
      // checkNotNull rejects null here, so a null argument fails at the setter rather than in
      // build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
