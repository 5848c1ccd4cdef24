/*
 * Wires the settings screen. The builder collects a SettingModule and an AppComponent, and
 * initialize creates providers for the view and two app-level objects. It feeds them to the
 * presenter factory and wraps that factory in the activity's members injector, which inject uses
 * to fill the activity. The providers hold no instances, so app-level objects are fetched from
 * AppComponent each time a presenter is built.
 */
package com.teldevia.driver.module.main.mine.setting.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.setting.SettingActivity;
import com.teldevia.driver.module.main.mine.setting.SettingActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.setting.SettingContract;
import com.teldevia.driver.module.main.mine.setting.SettingPresenter;
import com.teldevia.driver.module.main.mine.setting.SettingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<SettingContract.View> viewProvider;

  private Provider<SettingPresenter> presenterProvider;

  private MembersInjector<SettingActivity> membersInjector;

  private DaggerSettingComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The dependency providers are created first because presenterProvider takes them as arguments,
   * and the members injector comes last because it needs presenterProvider.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = SettingModule_ProvideSettingContractViewFactory.create(builder.module);
    // Each anonymous factory captures appComponent when initialize runs, calls it on every get and
    // throws NullPointerException on a null result.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Arguments are positional and must match the parameter order of
    // SettingPresenter_Factory.create: view, user repository, then aMapManagerProvider.
    this.presenterProvider =
        SettingPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            userRepositoryProvider,
            aMapManagerProvider);
    this.membersInjector = SettingActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    // Each call builds a new presenter through the provider chain and assigns it to the activity.
    membersInjector.injectMembers(settingActivity);
  }

  public static final class Builder {
    private SettingModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder module(SettingModule module) {
      // A null argument throws NullPointerException here instead of being stored.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing part fails with IllegalStateException naming its class, with the module checked
     * before appComponent.
     */
    public SettingComponent build() {
      if (module == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }
  }
}
