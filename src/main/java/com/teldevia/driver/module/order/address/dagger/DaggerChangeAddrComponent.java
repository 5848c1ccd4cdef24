/*
 * Wires the change-address screen's graph and applies it to ChangeAddrActivity. The builder's
 * setModule and setAppComponent collect the two dependencies. initialize derives a repository
 * provider from AppComponent, a view provider from ChangeAddrModule, a presenter provider from
 * both, and a members injector from the presenter provider. Building fetches nothing; each source
 * is asked only when its provider's get() runs during inject.
 */
package com.teldevia.driver.module.order.address.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.order.address.ChangeAddrActivity;
import com.teldevia.driver.module.order.address.ChangeAddrActivity_MembersInjector;
import com.teldevia.driver.module.order.address.ChangeAddrContract;
import com.teldevia.driver.module.order.address.ChangeAddrPresenter;
import com.teldevia.driver.module.order.address.ChangeAddrPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects ChangeAddrActivity. Built only through Builder, which requires both
 * ChangeAddrModule and AppComponent.
 */
public final class DaggerChangeAddrComponent implements ChangeAddrComponent {
  /**
   * Each get() calls AppComponent.userRepository() again and throws if the result is null.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ChangeAddrContract.View> viewProvider;

  private Provider<ChangeAddrPresenter> changeAddrPresenterProvider;

  private MembersInjector<ChangeAddrActivity> changeAddrActivityMembersInjector;

  private DaggerChangeAddrComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the repository and view providers must exist before the presenter factory
   * takes them, and the presenter provider before the members injector.
   */
  private void initialize(final Builder builder) {
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Read from the builder when initialize runs, so later setter calls on that builder do
          // not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewProvider = ChangeAddrModule_ProvideViewFactory.create(builder.changeAddrModule);
    // The view provider is passed before the repository provider, the order
    // ChangeAddrPresenter_Factory.create takes. noOp means no field injection follows
    // construction.
    this.changeAddrPresenterProvider =
        ChangeAddrPresenter_Factory.create(
            MembersInjectors.<ChangeAddrPresenter>noOp(), viewProvider, userRepositoryProvider);
    this.changeAddrActivityMembersInjector = ChangeAddrActivity_MembersInjector.create(changeAddrPresenterProvider);
  }

  @Override
  public void inject(ChangeAddrActivity changeAddrActivity) {
    // All the work is in the members injector prepared by initialize.
    changeAddrActivityMembersInjector.injectMembers(changeAddrActivity);
  }

  public static final class Builder {
    private ChangeAddrModule changeAddrModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. build() throws IllegalStateException naming the one that is
     * missing.
     */
    public ChangeAddrComponent build() {
      // Checked before appComponent, so a builder with neither set reports ChangeAddrModule.
      if (changeAddrModule == null) {
        throw new IllegalStateException(ChangeAddrModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeAddrComponent(this);
    }

    /**
     * A null argument throws NullPointerException here at once, before build() could see it.
     */
    public Builder setModule(ChangeAddrModule changeAddrModule) {
      this.changeAddrModule = Preconditions.checkNotNull(changeAddrModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
