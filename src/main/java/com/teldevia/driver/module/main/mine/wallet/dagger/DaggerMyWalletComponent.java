/*
 * Assembles the dependency graph for MyWalletActivity and applies it. The builder gathers a
 * MyWalletModule and the shared AppComponent. initialize turns them into a repository provider, a
 * view provider, a presenter provider fed by those two, and finally a members injector over the
 * presenter provider. No dependency is fetched while the component is built; sources are asked
 * only when a provider's get() runs during inject.
 */
package com.teldevia.driver.module.main.mine.wallet.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.wallet.MyWalletActivity;
import com.teldevia.driver.module.main.mine.wallet.MyWalletActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.wallet.MyWalletContract;
import com.teldevia.driver.module.main.mine.wallet.MyWalletPresenter;
import com.teldevia.driver.module.main.mine.wallet.MyWalletPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects MyWalletActivity. Built only through Builder, which requires both
 * MyWalletModule and AppComponent.
 */
public final class DaggerMyWalletComponent implements MyWalletComponent {
  /**
   * Asks AppComponent.userRepository() on every get() rather than holding the result, and throws
   * if that returns null.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MyWalletContract.View> viewProvider;

  private Provider<MyWalletPresenter> myWalletPresenterProvider;

  private MembersInjector<MyWalletActivity> myWalletActivityMembersInjector;

  private DaggerMyWalletComponent(Builder builder) {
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
          // Taken from the builder when initialize runs, so a later appComponent call on the same
          // builder does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewProvider = MyWalletModule_ProvideViewFactory.create(builder.myWalletModule);
    // Arguments go in the order MyWalletPresenter_Factory.create declares: members injector,
    // repository, then view. The no-op injector means nothing is injected into the presenter after
    // it is constructed.
    this.myWalletPresenterProvider =
        MyWalletPresenter_Factory.create(
            MembersInjectors.<MyWalletPresenter>noOp(), userRepositoryProvider, viewProvider);
    this.myWalletActivityMembersInjector = MyWalletActivity_MembersInjector.create(myWalletPresenterProvider);
  }

  @Override
  public void inject(MyWalletActivity myWalletActivity) {
    // All the work happens in the members injector built by initialize.
    myWalletActivityMembersInjector.injectMembers(myWalletActivity);
  }

  public static final class Builder {
    private MyWalletModule myWalletModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. build() throws IllegalStateException naming the one that is
     * missing.
     */
    public MyWalletComponent build() {
      // With neither dependency set, this check fires first, so the message names MyWalletModule.
      if (myWalletModule == null) {
        throw new IllegalStateException(MyWalletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyWalletComponent(this);
    }

    public Builder myWalletModule(MyWalletModule myWalletModule) {
      // checkNotNull rejects null here with NullPointerException, so a null argument never reaches
      // build().
      this.myWalletModule = Preconditions.checkNotNull(myWalletModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
