/*
 * Hosts the driver's main screen: a three-page pager with a tab strip, a duty fragment in a fixed
 * container, and app-wide listeners. onCreate binds views, injects the two repositories,
 * initialises speech, loads remote config, and registers for bus events and broadcasts. onDestroy
 * undoes each of these and stops the socket service. Connectivity changes flow from a broadcast
 * receiver into updateNetworkStatus, which records the state in the user repository and posts a
 * network event. Bus user events can close the screen or force a logout through a single
 * confirmation dialog.
 */
package com.teldevia.driver.module.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.ToastUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppController;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.entity.ConfigEntity;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.NetworkEvent;
import com.teldevia.driver.event.UserEvent;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import com.teldevia.driver.socket.SocketData;
import com.teldevia.driver.socket.SocketEvent;
import com.teldevia.driver.socket.SocketService;
import com.teldevia.driver.util.SpeechUtil;
import com.teldevia.driver.widget.dialog.ConfirmDialog;
import com.socks.library.KLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    @BindView(R.id.tab_main)
    TabLayout mTabMain;

    @Inject
    UserRepository userRepository;
    @Inject
    ConfigRepository configRepository;

    private NetworkChangeReceiver networkChangeReceiver;
    private SystemVolumeRceiver systemVolumeReceiver;

    /**
     * Set by the first back press and cleared by a timer two seconds later. It is volatile because
     * the timer callback may run off the main thread.
     */
    private volatile boolean exitPending = false;
    /**
     * Non-null while the forced-logout dialog is on screen, so a second ban event cannot open
     * another dialog.
     */
    private Dialog confirmDialog;

    /**
     * 检查当前网络状态并发送网络事件
     */
    private void updateNetworkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network, or one that reports unavailable, counts as disconnected.
        boolean isConnected = networkInfo != null && networkInfo.isAvailable();

        // The repository takes the inverse flag, so true is stored when disconnected. A connected
        // network posts event 1 and a disconnected one posts event 2.
        userRepository.setNetworkStatus(!isConnected);
        if (isConnected) {
            EventBus.getDefault().post(new NetworkEvent(1));
        } else {
            EventBus.getDefault().post(new NetworkEvent(2));
        }
    }

    @Override
    public int getThemeColor() {
        return R.color.theme_color;
    }

    @Override
    public void onBackPressed() {
        // Two presses within two seconds exit. The first press only arms the flag and shows a
        // hint; the second finishes the activity.
        if (exitPending) {
            finish();

        } else {
            exitPending = true;
            ToastUtil.getInstance().showToast("再次点击退出应用");
            // Arms a 2-second timer that calls resetExitPending; errors go to KLog::e.
            Observable
                    .timer(2, TimeUnit.SECONDS)
                    .subscribe(this::resetExitPending, KLog::e);
        }
    }

    /**
     * Timer callback; the emitted tick value is ignored.
     */
    private void resetExitPending(Long v) {
        exitPending = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Injection must come before SpeechUtil.init, which receives userRepository.
        Application.getAppComponent().inject(this);

        SpeechUtil.init(getApplicationContext(), getResources().getString(R.string.xfyun_id), userRepository);

        mVpMain.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), this));
        mTabMain.setupWithViewPager(mVpMain);
        // With three pages, a limit of two keeps all of them in memory from any position.
        mVpMain.setOffscreenPageLimit(2);
        mVpMain.setCurrentItem(1);  //默认选择中间

        // getTabAt(1) only has a tab after setupWithViewPager has created tabs from the adapter,
        // hence this order.
        mTabMain.getTabAt(1).setCustomView(R.layout.layout_center_title);

        //添加出车页
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main_duty) == null) {
            // The fragment is added only when the container is empty, so a recreated activity
            // whose fragment manager restored the duty fragment does not get a second copy.
            addFragment(R.id.fl_main_duty, AppController.getHomeButtonFragment());
        }

        EventBus.getDefault().register(this);
        registerReceivers();
        loadConfigs();

        //延迟检查网络状态
        new Handler().postDelayed(this::updateNetworkStatus, 800);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Type 2 closes the screen and type 4 shows the forced-logout dialog. Other types are
        // ignored.
        switch (event.type) {
            case 2:
                finish();
                break;

            case 4: //账号被封，强制下线
                SocketData socketData = (SocketData) event.data;
                // Null event data falls back to built-in title and message texts.
                String title = socketData == null ? "封号" : socketData.title;
                String content = socketData == null ? "账号被封" : socketData.content;
                // Only one dialog is shown at a time: a repeat event while one is open is dropped.
                if (confirmDialog != null) {
                    return;
                }
                confirmDialog = new ConfirmDialog(this, title, content, "确认")
                        .setConfirmClickListener(this::onLogoutConfirmed);
                confirmDialog.show();
                break;
        }
    }

    private void onLogoutConfirmed(ExSweetAlertDialog dialog) {
        dialog.dismiss();
        // Cleared so that a later ban event can show a new dialog.
        confirmDialog = null;
        userRepository.logout();
        LoginActivity.start(this);
    }

    /**
     * Reverses the bus and receiver registrations made in onCreate, releases any wake lock, and
     * stops the socket service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseWakeLock();
        unregisterReceivers();
        SocketService.stopSocketService(this);
    }

    @Override
    protected void onResume() {
        // The wake lock follows the screen setting, which is re-read from the user repository on
        // every resume. SocketEvent 1 is posted only for a logged-in user.
        if (userRepository.getScreenStatue()) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
        super.onResume();
        if (userRepository.isLogin()) {
            EventBus.getDefault().post(new SocketEvent(1));
        }
    }

    public void loadConfigs() {
        configRepository
                .variable()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::saveConfigs, KLog::e);
    }

    /**
     * Each entry is matched against four keys and stored through the matching repository setter;
     * other keys are ignored. Example: an entry with key priceRules goes to savePriceRules only.
     */
    private void saveConfigs(List<ConfigEntity> configEntities) {
        for (ConfigEntity e : configEntities) {

            if (e.key.equals("about"))
                configRepository.saveAbout(e.valule);
            if (e.key.equals("priceRules"))
                configRepository.savePriceRules(e.valule);
            if (e.key.equals("ruleExplain"))
                configRepository.saveRuleExplain(e.valule);
            if (e.key.equals("userAgreement"))
                configRepository.saveAgress(e.valule);

        }
    }

    public void registerReceivers() {
        // 网络状态变化广播
        IntentFilter networkChangefilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, networkChangefilter);

        // 系统音量变化广播
        IntentFilter systemVolumeFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        systemVolumeReceiver = new SystemVolumeRceiver();
        registerReceiver(systemVolumeReceiver, systemVolumeFilter);
    }

    public void unregisterReceivers() {
        // The null checks cover a teardown in which registerReceivers never ran.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }

        if (systemVolumeReceiver != null) {
            unregisterReceiver(systemVolumeReceiver);
        }
    }

    /**
     * 监听网络变化的广播
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each connectivity broadcast rechecks the active network instead of reading the
            // intent extras.
            updateNetworkStatus();
        }
    }

}
