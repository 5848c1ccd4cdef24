/*
 * Drives the login screen: it validates the typed phone and password, sends an encoded login
 * request through UserRepository, and tells the view where to go next. When the user asks for the
 * agreement, it fetches remote config, stores the known entries in ConfigRepository and opens the
 * stored agreement. Both requests go through RxUtil.applySchedulers, show the view's progress
 * dialog on subscribe and dismiss it on completion, and pass failures to handleErrorWithLogout.
 * onCreate and onDestroy register and unregister it on the default EventBus, where a UI event of
 * type 1 clears the password.
 */
package com.teldevia.driver.module.login;

import android.text.TextUtils;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.cynemex.utils.text.RegUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.LoginStatus;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.entity.ConfigEntity;
import com.teldevia.driver.data.entity.DriverEntity;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.UIEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

  private LoginContract.View view;

  /**
   * Set by field injection after the constructor runs (see LoginPresenter_Factory), so it is still
   * null inside the constructor.
   */
  @Inject
  ConfigRepository configRepository;

  private UserRepository userRepository;

  @Inject
  public LoginPresenter(LoginContract.View view,
                        UserRepository userRepository) {
    this.view = view;
    this.userRepository = userRepository;
  }

  @Override
  public String getSavedPhone() {
    return userRepository.getAccount();
  }

  private void showProgress() {
    view.showProgressDialog(true);
  }

  private void hideProgress() {
    view.dismissProgressDialog();
  }

  @Override
  public void showUserAgreement() {
    configRepository.variable()
            .compose(RxUtil.applySchedulers())
            .doOnSubscribe(() -> showProgress())
            .doOnCompleted(() -> hideProgress())
            .subscribe(
                    configs -> handleConfigs(configs),
                    e -> onConfigError(e));
  }

  /**
   * Saves only the four keys checked below and ignores any other key. The agreement passed to the
   * view is read back from the repository, not from this list.
   */
  private void handleConfigs(List<ConfigEntity> configs) {
    for (ConfigEntity config : configs) {
      if (config.key.equals("about")) {
        configRepository.saveAbout(config.valule);
      }
      if (config.key.equals("priceRules")) {
        configRepository.savePriceRules(config.valule);
      }
      if (config.key.equals("ruleExplain")) {
        configRepository.saveRuleExplain(config.valule);
      }
      if (config.key.equals("userAgreement")) {
        configRepository.saveAgress(config.valule);
      }
    }
    view.openUserAgreement(configRepository.getAgress());
  }

  private void onConfigError(Throwable throwable) {
    handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
  }

  private void showLoginProgress() {
    view.showProgressDialog(true);
  }

  private void hideLoginProgress() {
    view.dismissProgressDialog();
  }

  public void onCreate() {
    EventBus.getDefault().register(this);
  }

  @Override
  public int getDriverType() {
    return userRepository.getDriverType();
  }

  public void onDestroy() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void savePhone(String phone) {
    userRepository.saveAccount(phone);
  }

  @Override
  public void saveDriverType(int driverType) {
    userRepository.saveDriverType(driverType);
  }

  /**
   * The checks run in order and stop at the first failure, each with its own toast: empty phone,
   * phone rejected by RegUtils.isMobileNumber, empty password, agreement not ticked. For example,
   * phone "" with an empty password shows only login_empty_phone.
   */
  @Override
  public void login(String phone, String pwd, boolean agree) {
    if (TextUtils.isEmpty(phone)) {
      showToastRes(R.string.login_empty_phone);
      return;
    }

    if (!RegUtils.isMobileNumber(phone)) {
      showToastRes(R.string.login_error_phone);
      return;
    }

    if (TextUtils.isEmpty(pwd)) {
      showToastRes(R.string.login_empty_pwd);
      return;
    }

    if (!agree) {
      showToastRes(R.string.login_not_agree);
      return;
    }

    // Both values go through RandomUtil.encode before the request; the unencoded phone is kept in
    // the success lambda so it can be saved afterwards.
    userRepository
            .reqLogin(RandomUtil.encode(phone), RandomUtil.encode(pwd))
            .compose(RxUtil.applySchedulers())
            .doOnSubscribe(() -> showLoginProgress())
            .doOnCompleted(() -> hideLoginProgress())
            .subscribe(
            loginBean -> handleLoginSuccess(phone, loginBean),
            throwable -> handleLoginError(throwable)
    );
  }

  private void handleLoginSuccess(String phone, DriverEntity loginBean) {
    //第一次登陆 不保存账号
    if (loginBean.isFirst.equals(LoginStatus.IS_FIRST)) {
      view.openIdentity(phone);
    } else {
      savePhone(phone);
      view.navigateToMain();
    }
  }

  /**
   * Only a RequestError with code 10012 is handled separately, by showing its message through
   * showAccountBanned. Any other error, including other RequestError codes, goes to
   * handleErrorWithLogout.
   */
  private void handleLoginError(Throwable throwable) {
    if (throwable instanceof RequestError) {
      RequestError requestError = (RequestError)throwable;
      if ( requestError.getErrCode() == 10012) {
        view.showAccountBanned(requestError.getMessage());
        return;
      }
    }
    handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
  }

  /**
   * Delivered on the main thread because it touches the view; events arrive only between onCreate
   * and onDestroy.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUIEvent(UIEvent event) {
    // Other event types are ignored.
    if (event.type == 1) {
      view.clearPassword();
    }
  }
}
