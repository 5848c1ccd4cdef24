/*
 * Wires the evaluation screen's dependencies. The Builder collects an EvaluationModule and an
 * AppComponent; initialize chains providers for the user repository, the contract view and the
 * presenter; and inject hands an EvaluationActivity to a members injector built on the presenter
 * provider. build must see both inputs set before the component exists.
 */
package com.teldevia.driver.module.main.mine.evaluation.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.evaluation.EvaluationActivity;
import com.teldevia.driver.module.main.mine.evaluation.EvaluationActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.evaluation.EvaluationContract;
import com.teldevia.driver.module.main.mine.evaluation.EvaluationPresenter;
import com.teldevia.driver.module.main.mine.evaluation.EvaluationPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEvaluationComponent implements EvaluationComponent {
  private MembersInjector<EvaluationActivity> membersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<EvaluationContract.View> provideEvaluationContractViewProvider;

  private Provider<EvaluationPresenter> evaluationPresenterProvider;

  private DaggerEvaluationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Asks the app component for the repository on each get and turns a null result into a
    // NullPointerException with the given message.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideEvaluationContractViewProvider =
        EvaluationModule_ProvideEvaluationContractViewFactory.create(builder.module);

    // Built after the two providers it takes. The no-op members injector adds nothing after the
    // presenter is constructed.
    this.evaluationPresenterProvider =
        EvaluationPresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            provideEvaluationContractViewProvider);

    // Comes last in the chain because it needs the presenter provider.
    this.membersInjector = EvaluationActivity_MembersInjector.create(evaluationPresenterProvider);
  }

  @Override
  public void inject(EvaluationActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private EvaluationModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the missing class when either setter was
     * skipped.
     */
    public EvaluationComponent build() {
      if (module == null) {
        throw new IllegalStateException(EvaluationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEvaluationComponent(this);
    }

    public Builder setModule(EvaluationModule module) {
      // A null module is rejected here with a NullPointerException rather than later at build
      // time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
