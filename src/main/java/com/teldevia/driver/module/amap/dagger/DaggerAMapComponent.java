/*
 * Wires the AMap screen. A builder collects an AMapModule and an AppComponent, build checks that
 * both are set, and initialize chains a view provider and a manager provider into a presenter
 * factory, then into the fragment's members injector. Each injectFragment call runs that injector,
 * so the fragment receives a presenter built from these providers. The manager provider asks
 * AppComponent again on every get.
 */
package com.teldevia.driver.module.amap.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.module.amap.AMapContract;
import com.teldevia.driver.module.amap.AMapFragment;
import com.teldevia.driver.module.amap.AMapFragment_MembersInjector;
import com.teldevia.driver.module.amap.AMapPresenter;
import com.teldevia.driver.module.amap.AMapPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAMapComponent implements AMapComponent {
  private Provider<AMapContract.View> viewProvider;

  private Provider<AMapManager> managerProvider;

  private Provider<AMapPresenter> presenterProvider;

  private MembersInjector<AMapFragment> fragmentMembersInjector;

  private DaggerAMapComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the view and manager providers must exist before the presenter factory is
   * created, and the presenter provider before the fragment injector, because each create call
   * captures the fields set before it.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = AMapModule_ProvideViewFactory.create(builder.module);
    // Bridges AppComponent into this graph. The component is captured once, when the provider is
    // built, and each get asks it again for the AMapManager, throwing if it returns null.
    this.managerProvider = new Factory<AMapManager>() {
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

    // The no-op members injector means the presenter receives only its constructor arguments and
    // no field injection.
    this.presenterProvider = AMapPresenter_Factory.create(
        MembersInjectors.noOp(), viewProvider, managerProvider);

    this.fragmentMembersInjector =
        AMapFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void injectFragment(AMapFragment fragment) {
    // Fills the fragment's injected members from presenterProvider; the fragment must be passed
    // here before it uses its presenter.
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both setters reject null immediately and build rejects a missing value, so a component is
   * never created with either dependency absent.
   */
  public static final class Builder {
    private AMapModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(AMapModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public AMapComponent build() {
      // Example: builder().setModule(m).build() without setComponent throws IllegalStateException
      // naming AppComponent; with neither set, the module is reported because it is checked first.
      if (module == null) {
        throw new IllegalStateException(AMapModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAMapComponent(this);
    }
  }
}
