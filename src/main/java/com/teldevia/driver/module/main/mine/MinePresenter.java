/*
 * Loads the driver's profile for the Mine tab and hands it to the view. start calls loadDriver;
 * the request is added to the subscriptions held by BasePresenter and passed through
 * RxUtil.applySchedulers, then delivers either the DriverEntity to view.showDriver or the error to
 * onLoadError.
 */
package com.teldevia.driver.module.main.mine;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.user.UserRepository;

import javax.inject.Inject;

public class MinePresenter extends BasePresenter implements MineContract.Presenter {

    private MineContract.View view;
    private UserRepository userRepository;
    private ConfigRepository configRepository;

    @Inject
    public MinePresenter(MineContract.View view, UserRepository userRepository, ConfigRepository configRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    /**
     * Reloads the profile every time the tab starts.
     */
    @Override
    public void start() {
        loadDriver();
    }

    @Override
    public void loadDriver() {
        // Each call adds one more subscription to the same collection, so every start leaves its
        // request in the collection.
        subscriptions.add(userRepository
                .getUserInfo()
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showDriver, this::onLoadError));
    }

    private void onLoadError(Throwable t) {
        // Every failure of getUserInfo ends here; what follows, including any logout, is left to
        // handleErrorWithLogout in BasePresenter.
        handleErrorWithLogout(t, R.string.network_error, view, userRepository);
    }
}
