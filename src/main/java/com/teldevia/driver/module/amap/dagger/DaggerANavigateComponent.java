/*
 * Wires the navigation screen. A builder collects an ANavigateModule and an AppComponent, build
 * checks that both are set, and initialize chains a view provider and a user-repository provider
 * into a presenter factory, then into the fragment's members injector. The repository provider is
 * shared by the presenter and the fragment, and each get asks AppComponent again. Each
 * injectFragment call runs the injector on the fragment passed in.
 */
package com.teldevia.driver.module.amap.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.amap.ANavigateContract;
import com.teldevia.driver.module.amap.ANavigateFragment;
import com.teldevia.driver.module.amap.ANavigateFragment_MembersInjector;
import com.teldevia.driver.module.amap.ANavigatePresenter;
import com.teldevia.driver.module.amap.ANavigatePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerANavigateComponent implements ANavigateComponent {
  private Provider<ANavigateContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ANavigatePresenter> presenterProvider;

  private MembersInjector<ANavigateFragment> fragmentMembersInjector;

  private DaggerANavigateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the view and repository providers must exist before the presenter factory, and
   * the presenter provider before the fragment injector, because each create call captures the
   * fields set before it.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = ANavigateModule_ProvideViewFactory.create(builder.module);
    // Bridges AppComponent into this graph; the component is captured once, and each get asks it
    // again for the UserRepository, throwing if it returns null.
    this.userRepositoryProvider = new Factory<UserRepository>() {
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

    // The no-op members injector means the presenter receives only its constructor arguments and
    // no field injection.
    this.presenterProvider = ANavigatePresenter_Factory.create(
        MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

    this.fragmentMembersInjector =
        ANavigateFragment_MembersInjector.create(presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectFragment(ANavigateFragment fragment) {
    // Fills the fragment's presenter and repository members; the fragment must be passed here
    // before it uses them.
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both setters reject null immediately and build rejects a missing value, so a component is
   * never created with either dependency absent.
   */
  public static final class Builder {
    private ANavigateModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(ANavigateModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public ANavigateComponent build() {
      // Example: setting only the module and calling build throws IllegalStateException naming
      // AppComponent; with neither set, the module is reported because it is checked first.
      if (module == null) {
        throw new IllegalStateException(ANavigateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerANavigateComponent(this);
    }
  }
}
