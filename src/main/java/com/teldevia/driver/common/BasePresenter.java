/*
 * Base presenter that collects Rx subscriptions for cleanup and turns request errors into messages
 * for the user. The error helpers route through handleCommonError, which toasts through ToastUtil,
 * or handleViewError, which toasts through the view. They fall back to the given text or string
 * resource only when the error is not recognized. Only handleErrorWithLogout passes a
 * UserRepository, which turns on logout for error codes 10011 and 10012.
 */
package com.teldevia.driver.common;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.cynemex.network.RequestError;
import com.cynemex.utils.ToastUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.teldevia.driver.R;
import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.widget.dialog.ConfirmDialog;
import com.socks.library.KLog;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter implements IBasePresenter {
    /**
     * clear() removes and unsubscribes the current subscriptions but keeps the container usable,
     * so the presenter can add subscriptions again after unsubscribe.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts true and becomes false in unsubscribe. Subclasses can check it before they touch the
     * view.
     */
    protected boolean subscribed = true;
    private ConfirmDialog confirmDialog;

    @Override
    public void start() {

    }

    /**
     * Dismisses the dialog first, then clears the user and opens login, then finishes the activity
     * the dialog belonged to.
     */
    private void logoutAndFinish(final UserRepository userRepository, final Activity activity, ExSweetAlertDialog dialog) {
        dialog.dismiss();
        logout(userRepository, activity);
        activity.finish();
    }

    private void logout(final UserRepository userRepository, final Activity activity) {
        userRepository.logout();
        if (activity != null) {
            LoginActivity.start(activity);
        }
    }

    private void showLogoutDialog(final Activity activity, String msg, final UserRepository userRepository) {
        // Dismisses any earlier logout dialog, so repeated 10012 errors leave only one on screen.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog(activity, msg, null, "确定");
        confirmDialog.setConfirmClickListener((dialog) -> logoutAndFinish(userRepository, activity, dialog));
        confirmDialog.show();
    }

    private boolean handleCommonError(Throwable e) {
        Throwable throwable = e;
        // Walks to the innermost cause, so a RequestError wrapped in another exception is still
        // recognized.
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        if (throwable instanceof RequestError) {
            showToast(throwable.getMessage());
            return true;
        }
        // The timeout test reads the outer exception's message, not the root cause's.
        if ("timeout".equals(e.getMessage())) {
            showToastRes(R.string.network_timeout);
            return true;
        }
        return false;
    }

    private boolean handleViewError(Throwable e, IBaseView iBaseView, UserRepository userRepository) {
        // The progress dialog is dismissed on every path, including errors that are not
        // recognized.
        iBaseView.dismissProgressDialog();
        Throwable throwable = e;
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        if (throwable instanceof RequestError) {
            RequestError requestError = ((RequestError) throwable);
            // Code 10011 logs out at once: the view shows the message, the user is cleared, the
            // login screen opens and the activity finishes. Without a repository the code falls
            // through to a plain toast.
            if (requestError.getErrCode() == 10011 && userRepository != null) {
                // Stays null when the view is neither Activity nor Fragment, or the fragment is
                // detached, and the login screen and finish are then skipped.
                Activity activity = null;
                if (iBaseView instanceof Activity) {
                    activity = (Activity) iBaseView;
                } else if (iBaseView instanceof Fragment) {
                    activity = ((Fragment) iBaseView).getActivity();
                }
                iBaseView.showToast(throwable.getMessage());
                logout(userRepository, activity);
                if (activity != null) {
                    activity.finish();
                }
                return true;
            } else if (requestError.getErrCode() == 10012 && userRepository != null) {
                Activity activity = null;
                if (iBaseView instanceof Activity) {
                    activity = (Activity) iBaseView;
                } else if (iBaseView instanceof Fragment) {
                    activity = ((Fragment) iBaseView).getActivity();
                }
                if (activity != null) {
                    showLogoutDialog(activity, throwable.getMessage(), userRepository);
                }
                return true;
            }
            // Any other RequestError, or 10011 and 10012 without a repository, just shows the
            // server's message.
            iBaseView.showToast(throwable.getMessage());
            return true;
        }
        if ("timeout".equals(e.getMessage())) {
            iBaseView.showToastRes(R.string.network_timeout);
            return true;
        }
        return false;
    }

    protected void showErrorToast(Throwable e, @StringRes int id) {
        if (!handleCommonError(e)) {
            showToastRes(id);
        }
    }

    protected void showErrorOnView(Throwable e, @StringRes int id, IBaseView iBaseView) {
        if (!handleViewError(e, iBaseView, null)) {
            iBaseView.showToastRes(id);
        }
    }

    protected void handleErrorWithLogout(Throwable e, @StringRes int id, IBaseView iBaseView, UserRepository userRepository) {
        if (!handleViewError(e, iBaseView, userRepository)) {
            iBaseView.showToastRes(id);
        }
        // Logs the message whether or not the error was recognized.
        KLog.e(e.getMessage());
    }

    protected void showErrorMessageToast(Throwable e, String message) {
        if (!handleCommonError(e)) {
            showToast(message);
        }
    }

    protected void showErrorMessageOnView(Throwable e, String message, IBaseView iBaseView) {
        if (!handleViewError(e, iBaseView, null)) {
            iBaseView.showToast(message);
        }
    }

    protected void showToastRes(@StringRes int id) {
        ToastUtil.getInstance().showToastRes(id);
    }

    protected void showToast(String message) {
        ToastUtil.getInstance().showToast(message);
    }

    @Override
    public void unsubscribe() {
        // Clears the flag before the subscriptions, so callbacks that check subscribed while clear
        // runs already see false.
        subscribed = false;
        subscriptions.clear();
    }
}
