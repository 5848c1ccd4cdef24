/*
 * Wires the code-entry screen. A Builder collects a CodeModule and an AppComponent, and build
 * checks that both are present. initialize then chains the providers: the view and the user
 * repository feed a presenter factory, and that factory feeds the activity's members injector.
 * inject fills a CodeActivity's fields through this chain.
 */
package com.teldevia.driver.module.account.code.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.account.code.CodeActivity;
import com.teldevia.driver.module.account.code.CodeActivity_MembersInjector;
import com.teldevia.driver.module.account.code.CodeContract;
import com.teldevia.driver.module.account.code.CodePresenter;
import com.teldevia.driver.module.account.code.CodePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCodeComponent implements CodeComponent {
  private Provider<CodeContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CodePresenter> codePresenterProvider;
  private MembersInjector<CodeActivity> membersInjector;

  private DaggerCodeComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the ones assigned before it, so moving a line
   * above its inputs would pass null into the next factory.
   */
  private void initialize(final Builder builder) {  
    this.viewProvider = CodeModule_ProvideViewFactory.create(builder.codeModule);
    // Bridges to the parent component: each get asks AppComponent for its repository and rejects a
    // null answer instead of handing it to the presenter.
    this.userRepositoryProvider = new Factory<UserRepository>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {  
        return Preconditions.checkNotNull(
            appComponent.userRepository(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The no-op members injector means the presenter receives only its constructor arguments, with
    // no field injection afterwards.
    this.codePresenterProvider = CodePresenter_Factory.create(
        MembersInjectors.<CodePresenter>noOp(), this.viewProvider, this.userRepositoryProvider);
    this.membersInjector = CodeActivity_MembersInjector.create(this.codePresenterProvider);
  }

  @Override
  public void inject(CodeActivity activity) {  
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CodeModule codeModule;
    private AppComponent appComponent;
    
    private Builder() {}
    
    /**
     * Both dependencies are required; build throws IllegalStateException naming whichever one was
     * not set, checking the module first.
     */
    public CodeComponent build() {
      if (codeModule == null) {
        throw new IllegalStateException(CodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }  
      return new DaggerCodeComponent(this);
    }
    
    public Builder codeModule(CodeModule codeModule) {
      // Passing null here throws at once rather than at build time.
      this.codeModule = Preconditions.checkNotNull(codeModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
