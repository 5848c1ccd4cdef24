/*
 * Builds the object graph for the help-center screen. A Builder collects an AppComponent and a
 * HelpCenterModule, and build() refuses to continue unless both are set. initialize() then chains
 * providers: the repository and the view feed the presenter factory, which in turn feeds the
 * activity's members injector. inject() runs that injector on a given activity, so the activity
 * receives whatever those providers supply.
 */
package com.teldevia.driver.module.main.mine.help.dragger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.help.HelpCenterActivity;
import com.teldevia.driver.module.main.mine.help.HelpCenterActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.help.HelpCenterContract;
import com.teldevia.driver.module.main.mine.help.HelpCenterPresenter;
import com.teldevia.driver.module.main.mine.help.HelpCenterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHelpCenterComponent implements HelpCenterComponent {
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<HelpCenterContract.View> viewProvider;

    private Provider<HelpCenterPresenter> helpCenterPresenterProvider;

    private MembersInjector<HelpCenterActivity> helpCenterActivityMembersInjector;

    private DaggerHelpCenterComponent(Builder builder) {  initialize(builder);  }

    public static Builder builder() {  return new Builder();  }

    /**
     * Wires the providers in dependency order. Each later provider is created from fields assigned
     * just above it, so reordering these assignments would hand null providers to the factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Adapts the parent AppComponent into a provider. The component is captured once from the
        // builder, and each get() asks it again for the repository. A null result is rejected with
        // NullPointerException.
        this.userRepositoryProvider = new Factory<UserRepository>(){
            private final AppComponent appComponent;
            {
                this.appComponent = builder.appComponent;
            }
            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.viewProvider = HelpCenterModule_ProvideHelpCenterContractViewFactory.create(builder.helpCenterModule);

        // noOp means the presenter gets no member injection after its constructor runs.
        this.helpCenterPresenterProvider = HelpCenterPresenter_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, viewProvider);

        this.helpCenterActivityMembersInjector = HelpCenterActivity_MembersInjector.create(helpCenterPresenterProvider);
    }

    @Override
    public void inject(HelpCenterActivity helpCenterActivity) {  helpCenterActivityMembersInjector.injectMembers(helpCenterActivity);  }

    /**
     * Setters reject null at once. A failure in build() therefore means a setter was never called,
     * not that it was given null.
     */
    public static final class Builder{
        private HelpCenterModule helpCenterModule;
        private AppComponent appComponent;
        private Builder() {}
        public HelpCenterComponent build() {
            if (helpCenterModule == null) {  throw new IllegalStateException(HelpCenterModule.class.getCanonicalName() + " must be set");  }
            if (appComponent == null) {  throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");  }
            return new DaggerHelpCenterComponent(this);
        }
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
        public Builder setHelpCenterModule(HelpCenterModule helpCenterModule) {
            this.helpCenterModule = Preconditions.checkNotNull(helpCenterModule);
            return this;
        }
    }
}
