/*
 * Builds the object graph that injects a MessageDetailsFragment. The Builder collects a
 * MessageDetailsModule and an AppComponent, and build() refuses to go on unless both are set. The
 * constructor then chains providers once: the module supplies the view, the AppComponent supplies
 * the UserRepository, both feed the presenter factory, and the presenter provider feeds the
 * fragment's members injector. inject() only hands the fragment to that injector.
 */
package com.teldevia.driver.module.main.mine.message.details.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsContract;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsFragment;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsFragment_MembersInjector;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsPresenter;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageDetailsComponent implements MessageDetailsComponent {
    private Provider<MessageDetailsContract.View> viewProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<MessageDetailsPresenter> presenterProvider;

    private MembersInjector<MessageDetailsFragment> messageDetailsFragmentMembersInjector;

    private DaggerMessageDetailsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        // Fields are assigned in dependency order. viewProvider and userRepositoryProvider must
        // already hold values when the presenter factory captures them a few steps below, or it
        // would receive null providers.
        this.viewProvider = MessageDetailsModule_ProvideMessageDetailsContractViewFactory.create(builder.module);

        // Reads the repository from the AppComponent on each get(). If userRepository() returns
        // null, checkNotNull throws a NullPointerException with the message below, so the
        // presenter never receives null.
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                appComponent.userRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The no-op members injector means the presenter gets nothing beyond its constructor
        // arguments.
        this.presenterProvider =
                MessageDetailsPresenter_Factory.create(
                        MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

        this.messageDetailsFragmentMembersInjector =
                MessageDetailsFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(MessageDetailsFragment fragment) {
        messageDetailsFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private MessageDetailsModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the missing type when module() or appComponent() was
         * never called. Both setters reject null, so a null field here can only mean the setter
         * was skipped.
         */
        public MessageDetailsComponent build() {
            if (module == null) {
                throw new IllegalStateException(MessageDetailsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMessageDetailsComponent(this);
        }

        public Builder module(MessageDetailsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

}
