package com.cynemex.network;

import android.app.Application;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.common.i.IBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A refused request reaches the presenters' shared error handling as RequestError, bare or as
 * the cause of another error, and its message is what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestErrorHandlingTest {

    static class RecordingView implements IBaseView<Object> {
        final List<String> shown = new ArrayList<>();

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public void showProgressDialog(boolean isShowText) {
        }

        @Override
        public void dismissProgressDialog() {
            shown.add("dismiss");
        }

        @Override
        public void showToast(String text) {
            shown.add(text);
        }

        @Override
        public void showToastRes(int textRes) {
            shown.add("res:" + textRes);
        }
    }

    static class Presenter extends BasePresenter {
        void fail(Throwable e, IBaseView view) {
            showErrorOnView(e, R.string.network_error, view);
        }
    }

    @Test
    public void serverMessageIsShownBareOrWrappedAndOtherFailuresGetTheFallback() {
        RecordingView view = new RecordingView();
        Presenter presenter = new Presenter();

        presenter.fail(new RequestError(30001, "余额不足"), view);
        presenter.fail(new RuntimeException(new RequestError(10011, "登录已过期")), view);
        presenter.fail(new RuntimeException("timeout"), view);
        presenter.fail(new IllegalStateException("socket closed"), view);

        assertEquals(Arrays.asList("dismiss", "余额不足", "dismiss", "登录已过期",
                "dismiss", "res:" + R.string.network_timeout, "dismiss", "res:" + R.string.network_error), view.shown);
    }
}
