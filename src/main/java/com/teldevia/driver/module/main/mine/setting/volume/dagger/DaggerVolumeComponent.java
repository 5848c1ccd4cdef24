/*
 * Implements VolumeComponent by wiring providers that lead from AppComponent and VolumeModule to a
 * VolumePresenter placed into VolumeActivity. The Builder must receive both dependencies before
 * build. The constructor then runs initialize once, creating each provider after the providers it
 * depends on. inject hands the activity to the members injector, which asks the presenter provider
 * for a fresh instance.
 */
package com.teldevia.driver.module.main.mine.setting.volume.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.setting.volume.VolumeActivity;
import com.teldevia.driver.module.main.mine.setting.volume.VolumeActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.setting.volume.VolumeContract;
import com.teldevia.driver.module.main.mine.setting.volume.VolumePresenter;
import com.teldevia.driver.module.main.mine.setting.volume.VolumePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVolumeComponent implements VolumeComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<VolumeContract.View> viewProvider;

  private Provider<VolumePresenter> volumePresenterProvider;

  private MembersInjector<VolumeActivity> membersInjector;

  private DaggerVolumeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder
        builder) {
    // Asks AppComponent for the repository on every get(), throwing NullPointerException if it
    // returns null.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            appComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.viewProvider =
      VolumeModule_ProvideVolumeContractViewFactory.create(builder.volumeModule);
    // Unscoped factory: each request builds a new presenter, so every inject call gives the
    // activity its own instance.
    this.volumePresenterProvider =
        VolumePresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            viewProvider);
    this.membersInjector = VolumeActivity_MembersInjector.create(volumePresenterProvider);
  }

  @Override
  public void inject(VolumeActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private VolumeModule volumeModule;

    private AppComponent appComponent;

    private Builder() {}

    public VolumeComponent build() {
      // A missing module or dependency fails here, before any provider exists, rather than at the
      // first inject.
      if (volumeModule == null) {
        throw new IllegalStateException(
            VolumeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVolumeComponent(this);
    }


    public Builder volumeModule(VolumeModule volumeModule) {
      // Null is rejected at once with NullPointerException; appComponent below follows the same
      // rule.
      this.volumeModule = Preconditions.checkNotNull(volumeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }


  }
}
