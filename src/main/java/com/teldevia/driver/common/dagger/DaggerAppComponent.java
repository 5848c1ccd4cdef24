/*
 * Hand-built object graph for the app, in the form dagger generates. Builder takes an AppModule,
 * and initialize wires every provider once, in dependency order, from Context and SP up through
 * the API clients, the local and remote sources and the repositories. Providers wrapped in
 * DoubleCheck.provider cache the first object they make and return it on every later get(), so one
 * UserRepository is shared by the sources, the accessors and the injectors. Unwrapped factories
 * keep no instance in this component. Accessor methods hand out graph objects, and each inject
 * method fills the @Inject fields of an object the app created itself.
 */
package com.teldevia.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;
import com.teldevia.driver.api.CommonApi;
import com.teldevia.driver.api.DriverApi;
import com.teldevia.driver.api.HostApi;
import com.teldevia.driver.api.OrderApi;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.Application_MembersInjector;
import com.teldevia.driver.common.retrofit.HttpsUtil;
import com.teldevia.driver.common.retrofit.HttpsUtil_MembersInjector;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.amap.AMapManager_Factory;
import com.teldevia.driver.data.api.ApiRepository;
import com.teldevia.driver.data.api.ApiRepository_Factory;
import com.teldevia.driver.data.api.ApiRepository_MembersInjector;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.config.ConfigRepository_Factory;
import com.teldevia.driver.data.config.local.ConfigLocalSource;
import com.teldevia.driver.data.config.local.ConfigLocalSource_Factory;
import com.teldevia.driver.data.config.remote.ConfigRemoteSource;
import com.teldevia.driver.data.config.remote.ConfigRemoteSource_Factory;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.duty.DutyRepository_Factory;
import com.teldevia.driver.data.duty.local.DutyLocalSource;
import com.teldevia.driver.data.duty.local.DutyLocalSource_Factory;
import com.teldevia.driver.data.duty.remote.DutyRemoteSource;
import com.teldevia.driver.data.duty.remote.DutyRemoteSource_Factory;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.order.OrderRepository_Factory;
import com.teldevia.driver.data.order.local.OrderLocalSource;
import com.teldevia.driver.data.order.local.OrderLocalSource_Factory;
import com.teldevia.driver.data.order.local.OrderLocalSource_MembersInjector;
import com.teldevia.driver.data.order.remote.OrderRemoteSource;
import com.teldevia.driver.data.order.remote.OrderRemoteSource_Factory;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.data.user.UserRepository_Factory;
import com.teldevia.driver.data.user.local.UserLocalSource;
import com.teldevia.driver.data.user.local.UserLocalSource_Factory;
import com.teldevia.driver.data.user.remote.UserRemoteSource;
import com.teldevia.driver.data.user.remote.UserRemoteSource_Factory;
import com.teldevia.driver.module.account.firstlogin.FirstLoginActivity;
import com.teldevia.driver.module.account.firstlogin.FirstLoginActivity_MembersInjector;
import com.teldevia.driver.module.amap.navi.TTSController;
import com.teldevia.driver.module.amap.navi.TTSController_MembersInjector;
import com.teldevia.driver.module.guide.GuideActivity;
import com.teldevia.driver.module.guide.GuideActivity_MembersInjector;
import com.teldevia.driver.module.launch.LaunchActivity;
import com.teldevia.driver.module.launch.LaunchActivity_MembersInjector;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.MainActivity_MembersInjector;
import com.teldevia.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import com.teldevia.driver.module.main.mine.setting.volume.SystemVolumeRceiver_MembersInjector;
import com.teldevia.driver.socket.SocketService;
import com.teldevia.driver.socket.SocketService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Context from AppModule and the root of the graph: every other binding here depends on
   * it directly or through spProvider.
   */
  private Provider<Context> contextProvider;

  private Provider<SP> spProvider;

  private Provider<UserLocalSource> userLocalSourceProvider;

  private Provider<DriverApi> driverApiProvider;

  private Provider<UserRemoteSource> userRemoteSourceProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DutyLocalSource> dutyLocalSourceProvider;

  private Provider<DutyRemoteSource> dutyRemoteSourceProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  /**
   * OrderLocalSource gets its SP by field injection, so its factory is built from this injector
   * rather than from an SP provider.
   */
  private MembersInjector<OrderLocalSource> orderLocalSourceMembersInjector;

  private Provider<OrderLocalSource> orderLocalSourceProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<OrderRemoteSource> orderRemoteSourceProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<ConfigLocalSource> configLocalSourceProvider;

  private Provider<CommonApi> commonApiProvider;

  private Provider<ConfigRemoteSource> configRemoteSourceProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  /**
   * ApiRepository_Factory takes this Context injector together with the cached HostApi provider.
   */
  private MembersInjector<ApiRepository> apiRepositoryMembersInjector;

  private Provider<HostApi> hostApiProvider;

  private Provider<ApiRepository> apiRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  /**
   * Injectors for types the app creates itself; each one is used by a single inject overload
   * below.
   */
  private MembersInjector<Application> applicationMembersInjector;

  private MembersInjector<LaunchActivity> launchActivityMembersInjector;

  private MembersInjector<GuideActivity> guideActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<SystemVolumeRceiver> systemVolumeRceiverMembersInjector;

  private MembersInjector<SocketService> socketServiceMembersInjector;

  private MembersInjector<FirstLoginActivity> firstLoginActivityMembersInjector;

  private MembersInjector<HttpsUtil> httpsUtilMembersInjector;

  private MembersInjector<TTSController> ttsControllerMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already checked that appModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call reads the provider fields as they stand at that moment, so a
   * provider must be assigned before any later line passes it on. Moving a line above its
   * dependencies would hand a null provider to that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.spProvider =
        DoubleCheck.provider(AppModule_ProvideSPFactory.create(builder.appModule, contextProvider));
    // Unscoped, but used only by the UserRepository factory, whose result is cached.
    this.userLocalSourceProvider = UserLocalSource_Factory.create(spProvider);
    // Each of the four API clients is built from the module with SP and cached, so all callers
    // share one client per API.
    this.driverApiProvider =
        DoubleCheck.provider(AppModule_ProvideDriverApiFactory.create(builder.appModule, spProvider));
    this.userRemoteSourceProvider =
        UserRemoteSource_Factory.create(driverApiProvider, contextProvider);
    // Cached because the duty and order remote sources and six injectors all take this same
    // provider.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepository_Factory.create(
                userLocalSourceProvider, userRemoteSourceProvider, spProvider));
    this.dutyLocalSourceProvider = DutyLocalSource_Factory.create(spProvider);
    this.dutyRemoteSourceProvider =
        DutyRemoteSource_Factory.create(driverApiProvider, userRepositoryProvider);
    this.dutyRepositoryProvider =
        DoubleCheck.provider(
            DutyRepository_Factory.create(dutyLocalSourceProvider, dutyRemoteSourceProvider));
    // OrderLocalSource is assembled in two steps: first the injector that sets its SP, then the
    // factory built from that injector.
    this.orderLocalSourceMembersInjector = OrderLocalSource_MembersInjector.create(spProvider);
    this.orderLocalSourceProvider = OrderLocalSource_Factory.create(orderLocalSourceMembersInjector);
    this.orderApiProvider =
        DoubleCheck.provider(AppModule_ProvideOrderApiFactory.create(builder.appModule, spProvider));
    this.orderRemoteSourceProvider =
        OrderRemoteSource_Factory.create(orderApiProvider, userRepositoryProvider);
    // Unlike the user, duty, config and api repositories, this one is not wrapped in DoubleCheck,
    // so the component caches no OrderRepository for orderRepository() or for SocketService's
    // injector.
    this.orderRepositoryProvider =
        OrderRepository_Factory.create(orderLocalSourceProvider, orderRemoteSourceProvider);
    this.configLocalSourceProvider = ConfigLocalSource_Factory.create(spProvider);
    this.commonApiProvider =
        DoubleCheck.provider(AppModule_ProvideCommonApiFactory.create(builder.appModule, spProvider));
    this.configRemoteSourceProvider = ConfigRemoteSource_Factory.create(commonApiProvider);
    this.configRepositoryProvider =
        DoubleCheck.provider(
            ConfigRepository_Factory.create(configLocalSourceProvider, configRemoteSourceProvider));
    this.apiRepositoryMembersInjector = ApiRepository_MembersInjector.create(contextProvider);
    this.hostApiProvider =
        DoubleCheck.provider(AppModule_ProvideHostApiFactory.create(builder.appModule, spProvider));
    // ApiRepository needs both the Context injector from above and the cached HostApi.
    this.apiRepositoryProvider =
        DoubleCheck.provider(ApiRepository_Factory.create(apiRepositoryMembersInjector, hostApiProvider));
    this.aMapManagerProvider = DoubleCheck.provider(AMapManager_Factory.create(contextProvider));
    // Injectors come last because by this point every provider they reference has been assigned.
    this.applicationMembersInjector = Application_MembersInjector.create(spProvider);
    this.launchActivityMembersInjector =
        LaunchActivity_MembersInjector.create(apiRepositoryProvider, spProvider);
    this.guideActivityMembersInjector =
        GuideActivity_MembersInjector.create(userRepositoryProvider, spProvider);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(userRepositoryProvider, configRepositoryProvider);
    this.systemVolumeRceiverMembersInjector =
        SystemVolumeRceiver_MembersInjector.create(userRepositoryProvider);
    // SocketService receives three bindings: the shared UserRepository, aMapManagerProvider's
    // cached instance, and an order repository from the unscoped provider.
    this.socketServiceMembersInjector =
        SocketService_MembersInjector.create(
            userRepositoryProvider, aMapManagerProvider, orderRepositoryProvider);
    this.firstLoginActivityMembersInjector =
        FirstLoginActivity_MembersInjector.create(userRepositoryProvider);
    this.httpsUtilMembersInjector = HttpsUtil_MembersInjector.create(contextProvider);
    this.ttsControllerMembersInjector = TTSController_MembersInjector.create(userRepositoryProvider);
  }

  /**
   * Returns the cached UserRepository. The first call anywhere builds it together with its local
   * and remote sources.
   */
  @Override
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public DutyRepository dutyRepository() {
    return dutyRepositoryProvider.get();
  }

  @Override
  public AMapManager aMapManager() {
    return aMapManagerProvider.get();
  }

  @Override
  public ApiRepository apiRepository() {
    return apiRepositoryProvider.get();
  }

  /**
   * Sets the activity's injected fields from userRepositoryProvider and spProvider. Call it before
   * the activity reads those fields.
   */
  @Override
  public void inject(GuideActivity activity) {
    guideActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Application application) {
    applicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(SocketService socketService) {
    socketServiceMembersInjector.injectMembers(socketService);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * orderRepositoryProvider has no DoubleCheck wrapper, so this component keeps no OrderRepository
   * between calls.
   */
  @Override
  public OrderRepository orderRepository() {
    return orderRepositoryProvider.get();
  }

  @Override
  public ConfigRepository configRepository() {
    return configRepositoryProvider.get();
  }

  /**
   * Must run on HttpsUtil.getInstance() before createSslSocketFactory. The injector throws
   * NullPointerException for a null argument.
   */
  @Override
  public void inject(HttpsUtil httpsUtil) {
    httpsUtilMembersInjector.injectMembers(httpsUtil);
  }

  @Override
  public void inject(SystemVolumeRceiver systemVolumeRceiver) {
    systemVolumeRceiverMembersInjector.injectMembers(systemVolumeRceiver);
  }

  @Override
  public void inject(FirstLoginActivity firstLoginActivity) {
    firstLoginActivityMembersInjector.injectMembers(firstLoginActivity);
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    launchActivityMembersInjector.injectMembers(launchActivity);
  }

  @Override
  public void inject(TTSController tTSController) {
    ttsControllerMembersInjector.injectMembers(tTSController);
  }

  /**
   * Collects the one required module. Its constructor is private, so instances come only from
   * DaggerAppComponent.builder().
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming AppModule when appModule(...) was never called.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null right here, so an explicit null never reaches build. Returns this
     * for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
