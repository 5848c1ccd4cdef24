/*
 * Drives the main screen after login and checks its three tabs, the duty buttons and the home list
 * against the backend state held by app.server. Each test logs in with the same account through
 * LoginSteps, acts on views, and waits with app.until until a condition holds on screen or at the
 * server. workStatus reads the account's duty state straight from BackendState, so a test can
 * check the screen and the server together. page reaches a tab's fragment through the pager's
 * adapter, and find locates a row by its exact text.
 */
package com.teldevia.driver.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Gathers the text of every view under the given one, as AppDriver.texts appends it, so a
     * contains check can match anywhere on a page.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        AppDriver.texts(view, out);
        return out.toString();
    }

    /**
     * Reads the duty state the server keeps for the test account; the tests expect "2" after going
     * on duty and "1" after going off duty.
     */
    private String workStatus() {
        BackendState state = app.server.state();
        return state.workStatus(state.driverByMobile("13800000001"));
    }

    /**
     * Asks the pager's adapter for the fragment at a position so the test can read that tab's
     * view; the position must be 0, 1 or 2 for the three tabs.
     */
    private Fragment page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void showsTheThreeTabsAndTheDutyPanel() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        TabLayout tabs = main.findViewById(R.id.tab_main);
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(3, tabs.getTabCount());
        // The pager opens on the middle page, index 1, which holds the home figures.
        assertEquals(1, pager.getCurrentItem());
        app.until("home figures", () -> texts(page(main, 1).getView()).contains("今日流水（元）"));
        assertTrue(texts(main.findViewById(R.id.fl_main_duty)).contains("出车"));

        // Each tab selection must move the pager to the same index, so the index is checked right
        // after each select.
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        app.until("mine tab from the stand-in", () -> texts(page(main, 0).getView()).contains("王建国"));
        assertTrue(texts(page(main, 0).getView()).contains("京A·D1234"));

        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        app.until("the stand-in's empty order list", () -> texts(page(main, 2).getView()).contains("暂无数据"));
    }

    @Test
    public void goesOnAndOffDutyAtTheStandIn() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        app.startSocketService();
        TextView onDuty = main.findViewById(R.id.tv_on_duty);
        // The button reads 出车 while the driver is off duty; waiting for that text means the main
        // screen has settled before the tap.
        app.until("off duty shown", () -> "出车".contentEquals(onDuty.getText()));
        onDuty.performClick();
        // The driver first denies location, then grants it in the system settings and taps again.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Builds the result intent the platform would deliver: each -1 is the platform's denied
        // value, one for each of the three requested permissions, so the app takes its refusal
        // path.
        Intent denied = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1, -1});
        // dispatchRequestPermissionsResult is not public, so it is called by reflection; it hands
        // the result to the activity by the request code of the last request.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, denied));
        app.until("permission dialog", () -> AppDriver.screenTexts().contains("权限申请失败"));
        LoginSteps.tapText("取消");
        // Grants exactly the permissions the app asked for, then lets the looper run for 1.1
        // seconds before the next tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        app.idle(1100);
        onDuty.performClick();
        // Going on duty is checked at the server first, then through the listening text, the now
        // visible off-duty button and the spoken prompt.
        app.until("on duty at the stand-in", () -> "2".equals(workStatus()));
        app.until("listening shown", () -> "听单中".contentEquals(onDuty.getText()));
        assertTrue(main.findViewById(R.id.tv_off_duty).isShown());
        assertTrue(LoginSteps.spoken().contains("开始接单"));

        app.idle(1100);
        // Going off duty reverses each check: status "1" at the server, the 出车 text back, the
        // off-duty button hidden and the stop prompt spoken.
        main.findViewById(R.id.tv_off_duty).performClick();
        app.until("off duty at the stand-in", () -> "1".equals(workStatus()));
        app.until("on-duty button back", () -> "出车".contentEquals(onDuty.getText()));
        assertFalse(main.findViewById(R.id.tv_off_duty).isShown());
        assertTrue(LoginSteps.spoken().contains("停止接单"));
    }

    @Test
    public void aRefusedOnDutyLeavesTheButtonAndShowsTheMessage() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        app.startSocketService();
        TextView onDuty = main.findViewById(R.id.tv_on_duty);
        app.until("off duty shown", () -> "出车".contentEquals(onDuty.getText()));
        // The same account logs in on another phone, so this phone's token is refused.
        app.server.state().login("13800000001", "123456");
        // Granting the location permissions before the tap skips the permission dialog, so the tap
        // goes straight to the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        onDuty.performClick();
        app.until("the stand-in's message", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, both the button text and the server's status must be unchanged.
        assertEquals("出车", onDuty.getText().toString());
        assertEquals("1", workStatus());
    }

    @Test
    public void anOnDutyRetryEndsWithTheMainScreen() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        TextView onDuty = main.findViewById(R.id.tv_on_duty);
        app.until("off duty shown", () -> "出车".contentEquals(onDuty.getText()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        // No socket answers the on-duty upload, and the driver leaves the app before the retry.
        onDuty.performClick();
        // The first back press shows the exit prompt and the second finishes the activity; the
        // lifecycle calls then take it through pause, stop and destroy by hand.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        // Idling 4.5 seconds lets the pending retry come due after destruction; the latest toast
        // must still be the exit prompt from the back press.
        app.idle(4500);
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsTheStandInsFiguresAndDeletesAMessage() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        // The home page's view is taken once; the waits below poll its texts as the list reloads.
        View home = page(main, 1).getView();
        app.until("messages", () -> texts(home).contains("欢迎您成为平台专车司机"));
        // find needs the message's full text; the delete icon is then looked up in that text
        // view's parent row.
        View item = find(home, "欢迎您成为平台专车司机，请遵守服务规范。");
        ((View) item.getParent()).findViewById(R.id.img_delete).performClick();
        app.until("message gone", () -> !texts(home).contains("欢迎您成为平台专车司机"));
        BackendState state = app.server.state();
        // After the delete, the server's list for these arguments holds one message.
        assertEquals(1, state.messageList(state.driverByMobile("13800000001"), 1, 1).size());

        // A passenger books a trip in 20 minutes that is dispatched to this driver, and another
        // in two hours that waits in the pool.
        state.goOnDuty(state.driverByMobile("13800000001"), 120.1551, 30.2741);
        app.server.createOrder(order("西湖文化广场", 20, "true"));
        app.server.createOrder(order("杭州东站", 120, "false"));

        ((com.cynemex.view.xrecyclerview.XRecyclerView) home.findViewById(R.id.x_recycler_view)).onRefresh();
        app.until("appointment and pool count", () -> texts(home).contains("西湖文化广场") && texts(home).contains("可抢订单（1）"));
        // The current order's status is read on resume: an appointment about to begin.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        app.until("reminder dialog", () -> AppDriver.screenTexts().contains("您有订单即将开始，请做好接驾准备"));

    }

    /**
     * Builds the fields the server's createOrder takes: fixed origin and destination, type 2, a
     * departure time minutesAhead from now in milliseconds, and dispatch as a text flag. For 20
     * minutes the time is now plus 1,200,000 ms; the long literal makes the product long before it
     * is added to currentTimeMillis.
     */
    private static Map<String, String> order(String origin, int minutesAhead, String dispatch) {
        Map<String, String> order = new HashMap<>();
        order.put("originLat", "30.2741");
        order.put("originLng", "120.1551");
        order.put("destLat", "30.2900");
        order.put("destLng", "120.2100");
        order.put("originAddress", origin);
        order.put("type", "2");
        order.put("deparTime", String.valueOf(System.currentTimeMillis() + minutesAhead * 60_000L));
        order.put("dispatch", dispatch);
        return order;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly; it checks a view before its children, visits children in index order, and returns
     * null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
