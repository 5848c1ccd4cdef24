/*
 * Assembles the message screen's object graph. The Builder collects a MessageModule and an
 * AppComponent, and build() refuses to continue unless both are set. The constructor then wires
 * every provider once in initialize, where each provider is made from the ones set before it. Each
 * later inject call asks presenterProvider for a MessagePresenter, built from the module's view
 * and the app component's user repository, and stores it in a MessageActivity through
 * membersInjector.
 */
package com.teldevia.driver.module.main.mine.message.dagger;

import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.main.mine.message.MessageActivity;
import com.teldevia.driver.module.main.mine.message.MessageActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.message.MessageContract;
import com.teldevia.driver.module.main.mine.message.MessagePresenter;
import com.teldevia.driver.module.main.mine.message.MessagePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  private Provider<MessageContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MessagePresenter> presenterProvider;

  private MembersInjector<MessageActivity> membersInjector;

  private DaggerMessageComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // builder.messageModule is non-null here because build() checked it before calling the
    // constructor.
    this.viewProvider = MessageModule_ProvideMessageContractViewFactory.create(builder.messageModule);

    // Asks the app component for the repository on every get() instead of storing one, and throws
    // NullPointerException with the given message if the component returns null.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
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

    // The presenter needs nothing injected after construction, so a no-op members injector is
    // passed alongside the two dependency providers.
    this.presenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

    // Must run after presenterProvider is assigned, since the injector keeps that provider and
    // calls it on each inject.
    this.membersInjector =
            MessageActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    membersInjector.injectMembers(messageActivity);
  }

  public static final class Builder {
    private MessageModule messageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or component fails here with IllegalStateException naming the class, not
     * later during injection.
     */
    public MessageComponent build() {
      if (messageModule == null) {
        throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    /**
     * Null is rejected at once by checkNotNull, so a null module fails at this call rather than at
     * build().
     */
    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
