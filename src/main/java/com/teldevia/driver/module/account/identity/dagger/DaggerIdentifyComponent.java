/*
 * A Builder collects an AppComponent and an IdentifyModule, and build refuses to go on without
 * both. The private constructor then wires the providers once in initialize. Each inject call
 * pulls a presenter through that chain: the repository comes from AppComponent, asked again on
 * every get, and the view is the one the module holds.
 */
package com.teldevia.driver.module.account.identity.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.account.identity.IdentifyContract;
import com.teldevia.driver.module.account.identity.IdentifyPresenter;
import com.teldevia.driver.module.account.identity.IdentifyPresenter_Factory;
import com.teldevia.driver.module.account.identity.IdentityActivity;
import com.teldevia.driver.module.account.identity.IdentityActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires IdentityActivity's presenter from the repository exposed by AppComponent and the view in
 * IdentifyModule.
 */
public final class DaggerIdentifyComponent implements IdentifyComponent {
  /**
   * Set once in initialize and never reassigned; read only through the chain that ends in the
   * members injector.
   */
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<IdentifyContract.View> viewProvider;
  private Provider<IdentifyPresenter> identifyPresenterProvider;
  private MembersInjector<IdentityActivity> identityActivityMembersInjector;

  /**
   * Reachable only through Builder.build, so both dependencies are known to be non-null here.
   */
  private DaggerIdentifyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory needs the repository and view providers, and the members
   * injector needs the presenter provider.
   */
  private void initialize(final Builder builder) {
    this.userRepositoryProvider = new Factory<UserRepository>(){
      // Copied from the builder when this provider is made.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        // A null repository from AppComponent throws a NullPointerException here with this
        // message, instead of reaching the presenter.
        return Preconditions.checkNotNull(
            appComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.viewProvider = IdentifyModule_ProvideViewFactory.create(builder.identifyModule);
    // noOp does no field injection, so the presenter gets only its constructor arguments.
    // Repository comes before view here, which is the order IdentifyPresenter_Factory.create takes
    // them.
    this.identifyPresenterProvider = IdentifyPresenter_Factory.create(
        MembersInjectors.<IdentifyPresenter>noOp(), this.userRepositoryProvider, this.viewProvider);
    // Built last because it reads identifyPresenterProvider, which must already be set.
    this.identityActivityMembersInjector =
        IdentityActivity_MembersInjector.create(this.identifyPresenterProvider);
  }

  @Override
  public void inject(IdentityActivity activity) {
    // Each call fills the activity's presenter field from the chain above.
    identityActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private IdentifyModule identifyModule;
    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    public IdentifyComponent build() {
      // Both checks run at build; a missing piece fails with an IllegalStateException that names
      // its class.
      if (identifyModule == null) {
        throw new IllegalStateException(IdentifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIdentifyComponent(this);
    }

    public Builder identifyModule(IdentifyModule identifyModule) {
      // Null is refused here with a NullPointerException, so build's checks only catch a setter
      // that was never called.
      this.identifyModule = Preconditions.checkNotNull(identifyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
