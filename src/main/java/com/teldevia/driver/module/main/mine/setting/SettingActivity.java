/*
 * Shows the driver settings screen and routes its actions through SettingPresenter. onCreate binds
 * views, builds the component that injects the presenter, and registers with EventBus; only then
 * does it seed the wake-lock switch from the stored flag. onDestroy unregisters from EventBus.
 * Each row click either navigates, starts an upgrade check, opens a web page or asks to confirm
 * logout. The presenter reports a finished logout through onLogoutSuccess, which opens login and
 * closes this screen.
 */
package com.teldevia.driver.module.main.mine.setting;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.event.UserEvent;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.main.mine.setting.dagger.DaggerSettingComponent;
import com.teldevia.driver.module.main.mine.setting.dagger.SettingModule;
import com.teldevia.driver.module.web.WebActivity;
import com.teldevia.driver.util.BuglyUtils;
import com.teldevia.driver.util.Navigate;
import com.teldevia.driver.widget.dialog.DialogCreator;
import com.teldevia.driver.widget.dialog.OnDefaultListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements SettingContract.View, CompoundButton.OnCheckedChangeListener {

    @Inject
    SettingPresenter presenter;
    @BindView(R.id.rl_modify_title)
    RelativeLayout rl_modify_title;
    @BindView(R.id.switch_light)
    SwitchCompat switch_light;
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.rl_update)
    RelativeLayout rl_update;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.tv_debug)
    TextView mTvDebug;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    /**
     * Holds the open logout confirmation. Both buttons dismiss it and set the field back to null,
     * so every showLogoutDialog call creates a new dialog.
     */
    Dialog dialog;

    @Override
    public void initView() {
    }

    @Override
    public void onLogoutSuccess() {
        LoginActivity.start(this);
        finish();
    }

    /**
     * If the package manager cannot find this package, the version falls back to "1.0". The
     * returned text is a fixed label followed by "V" and the version.
     */
    private String getVersionText(){
        String versionName = "1.0";
        try {
            String packageName = this.getPackageName();
            versionName = this.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "版本号：V" + versionName;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public void showLogoutDialog() {
        dialog = DialogCreator.createConfirmDialog(this, getResources().getString(R.string.logout_account), true, new OnDefaultListener() {
            @Override
            public void onConfirm() {
                // logout() starts before the dismiss below, so the request is already under way
                // while the dialog is still closing.
                presenter.logout();
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            @Override
            public void onCancel() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
        presenter.setScreenOn(isChecked);
    }

    @OnClick({R.id.rl_modify_title, R.id.rl_volume, R.id.rl_update, R.id.rl_about, R.id.rl_logout, R.id.rl_user,
            R.id.rl_policy
    })
    public void onClick(View view) {
        String url = null;
        // url is set only for the two agreement rows; both pages are under AppConfig.host.
        switch (view.getId()) {
            case R.id.rl_modify_title:
                Navigate.toPwdModify(this);
                break;
            case R.id.rl_volume:
                Navigate.toVolume(this);
                break;
            case R.id.rl_update:
                BuglyUtils.checkUpgrade();
                break;
            case R.id.rl_about:
                Navigate.toAbout(this);
                break;
            case R.id.rl_logout:
                showLogoutDialog();
                break;
            case R.id.rl_user:
                url = AppConfig.host + "/h5/driver/userAgreement";
                WebActivity.start(this, url, "服务协议");
                break;
            case R.id.rl_policy:
                url = AppConfig.host + "/h5/driver/privacyAgreement";
                WebActivity.start(this, url, "隐私政策协议");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // Must run before the switch setup below, which reads presenter. SettingModule receives
        // this activity as the view.
        DaggerSettingComponent
                .builder()
                .appComponent(Application.getAppComponent())
                .module(new SettingModule(this))
                .build()
                .inject(this);

        // Paired with the unregister in onDestroy, so onEventLogout only runs while this activity
        // exists.
        EventBus.getDefault().register(this);

        // The listener is attached before setChecked. If the stored flag is true, the state change
        // fires onCheckedChanged, which acquires the wake lock and writes the flag back. If the
        // flag is false, nothing changes and no callback runs.
        switch_light.setOnCheckedChangeListener(this);
        switch_light.setChecked(presenter.isScreenOn());
        // In carpool mode the volume row is hidden, so its click case cannot be reached.
        if (AppConfig.isCarpool()) {
            rl_volume.setVisibility(View.GONE);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only an event whose type is 2 closes this screen; every other
     * UserEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(UserEvent event) {
        if (event.type == 2) {
            finish();
        }
    }

}
