/*
 * Declares the app-wide dependency graph built from AppModule. The no-argument methods hand out
 * the singleton AMapManager and repository objects. Each inject overload fills the @Inject members
 * of an object created outside the graph, such as an activity, a service, a receiver or a helper.
 * Because AppModule takes a Context in its constructor, the component can only be built once an
 * AppModule instance is supplied to its builder.
 */
package com.teldevia.driver.common.dagger;

import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.retrofit.HttpsUtil;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.api.ApiRepository;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.account.firstlogin.FirstLoginActivity;
import com.teldevia.driver.module.amap.navi.TTSController;
import com.teldevia.driver.module.guide.GuideActivity;
import com.teldevia.driver.module.launch.LaunchActivity;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import com.teldevia.driver.socket.SocketService;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class})
@Singleton
public interface AppComponent {
    AMapManager aMapManager();

    ApiRepository apiRepository();

    ConfigRepository configRepository();

    DutyRepository dutyRepository();

    OrderRepository orderRepository();

    UserRepository userRepository();

    // Injected fields stay unset until the matching inject call runs, so it has to come before the
    // target uses them.
    void inject(GuideActivity guideActivity);

    void inject(MainActivity mainActivity);

    void inject(Application application);

    void inject(HttpsUtil httpsUtil);

    void inject(SystemVolumeRceiver systemVolumeRceiver);

    void inject(SocketService socketService);

    void inject(TTSController ttsController);

    void inject(FirstLoginActivity firstLoginActivity);

    void inject(LaunchActivity launchActivity);

}
