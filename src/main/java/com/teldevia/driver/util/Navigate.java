/*
 * Static entry points to the app's screens. Each public method builds an intent for one activity,
 * adds the extras that screen reads, and passes it to the private startActivity, which adds a
 * new-task flag when the caller is not an activity. Pages served by the host open through
 * WebActivity, with a URL built from AppConfig.host and a fixed path. Some methods only forward to
 * another one, so changing openOrderOngoing or goWithdrawalRecord also changes where their callers
 * land.
 */
package com.teldevia.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.cynemex.utils.ToastUtil;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.module.account.modify.PwdModifyActivity;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.mine.help.feedback.FeedbackActivity;
import com.teldevia.driver.module.main.mine.setting.about.AboutActivity;
import com.teldevia.driver.module.main.mine.setting.volume.VolumeActivity;
import com.teldevia.driver.module.main.mine.wallet.bill.BillActivity;
import com.teldevia.driver.module.main.mine.wallet.rules.RulesActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;
import com.teldevia.driver.module.order.setting.OrderSettingActivity;
import com.teldevia.driver.module.vo.FaqVO;
import com.teldevia.driver.module.web.WebActivity;

/**
 * Starts the screens that have no start method of their own. Each intent carries exactly the
 * extras its screen reads in onCreate. Pages no screen of the app serves (statistics, an FAQ's
 * answer) open in WebActivity on the host's page for them.
 */
public class Navigate {

    /**
     * Both paths end in an open query parameter that the call site completes. The FAQ title is
     * encoded there; the token is appended as read.
     */
    private static final String STATISTICS_PATH = "/h5/driver/statistics?token=";
    private static final String FAQ_DETAIL_PATH = "/h5/driver/problem?title=";

    private Navigate() {
    }

    /**
     * A context that is not an activity (a service or the application) can only start an
     * activity in a new task.
     */
    private static void startActivity(Context context, Intent intent) {
        // The platform requires the new-task flag when an activity is started from a non-activity
        // context such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The intent is started with the caller's own context, so an activity caller keeps the new
        // screen in its task.
        context.startActivity(intent);
    }

    private static void startActivity(Context context, Class<?> target) {
        // Builds a bare intent with no extras.
        startActivity(context, new Intent(context, target));
    }

    /**
     * 行程中页面，OrderOngoingActivity 读取 ORDER_UUID
     */
    public static void openOrderOngoing(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderOngoingActivity.class);
        // "ORDER_UUID" is a plain string here and in openOrderDetail, and it must match the key
        // both screens read.
        intent.putExtra("ORDER_UUID", orderUuid);
        startActivity(context, intent);
    }

    /**
     * Goes back to the main screen with the status text shown as a toast. With clearTop the
     * screens above an existing main screen are closed and that main screen is reused.
     */
    public static void openMain(Context context, String message, boolean clearTop) {
        // The toast is shown first, independent of the navigation. A null or empty message shows
        // nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance().showToast(message);
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (clearTop) {
            // With both flags, an existing main screen receives the intent through onNewIntent
            // instead of being recreated. Without clearTop, the activity's declared launch mode
            // alone decides.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(context, intent);
    }

    /**
     * Opens the order its caller names: the new-order popup passes the order uuid, and the order
     * then opens in its detail screen, which reads ORDER_UUID.
     */
    public static void openOrderDetail(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        startActivity(context, intent);
    }

    /**
     * 听单设置（出车面板的"设置模式"）
     */
    public static void openSetting(Context context) {
        // Screens opened by class alone read no extras, so these methods pass only the class.
        startActivity(context, OrderSettingActivity.class);
    }

    /**
     * 统计：no screen of the app shows it, so the host's statistics page opens, for the driver
     * whose saved token it carries.
     */
    public static void openStatistics(Context context) {
        // The token is read from saved preferences at call time. The URL becomes host +
        // "/h5/driver/statistics?token=" + token, and the title is fixed.
        WebActivity.start(context, AppConfig.host + STATISTICS_PATH + RetrofitRequestTool.getToken(new SP(context)), "数据统计");
    }

    /**
     * 支付页面. Only the order's uuid is known here, so the trip screen opens: it loads the order
     * and shows 210-300 itself, and opens any later step in the detail screen, which at 400 opens
     * the fare check and then offers payment with the order's amount.
     */
    public static void openPayment(Context context, String orderUuid) {
        openOrderOngoing(context, orderUuid);
    }

    /**
     * 修改密码
     */
    public static void toPwdModify(Context context) {
        startActivity(context, PwdModifyActivity.class);
    }

    /**
     * 播报音量
     */
    public static void toVolume(Context context) {
        startActivity(context, VolumeActivity.class);
    }

    /**
     * 关于我们
     */
    public static void toAbout(Context context) {
        startActivity(context, AboutActivity.class);
    }

    /**
     * 提现，WithdrawalActivity 读取 collectAccount
     */
    public static void goWithdrawal(Context context, String collectAccount) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        // The extra keys here and in openWithdrawalDetail are plain strings that must match what
        // the target screens read.
        intent.putExtra("collectAccount", collectAccount);
        startActivity(context, intent);
    }

    /**
     * 账单明细
     */
    public static void goBill(Context context) {
        startActivity(context, BillActivity.class);
    }

    /**
     * 提现记录
     */
    public static void goWithdrawalRecord(Context context) {
        startActivity(context, WithdrawaleRecordActivity.class);
    }

    /**
     * 收费规范
     */
    public static void goSpecification(Context context) {
        startActivity(context, RulesActivity.class);
    }

    /**
     * 提现详情，WithdrawDetailsActivity 读取 cashUuid
     */
    public static void openWithdrawalDetail(Context context, String cashUuid) {
        Intent intent = new Intent(context, WithdrawDetailsActivity.class);
        intent.putExtra("cashUuid", cashUuid);
        startActivity(context, intent);
    }

    /**
     * After a withdrawal the records list opens, where the new record shows. The withdrawal
     * screen finishes itself.
     */
    public static void afterWithdrawalSuccess(Context context) {
        goWithdrawalRecord(context);
    }

    /**
     * 常见问题详情：no screen of the app shows an answer, so the host's page for the question opens
     * under the question's title.
     */
    public static void goFaqDetail(Context context, FaqVO faq) {
        // Uri.encode escapes the title for the query; for example, "A&B" becomes "A%26B", so the
        // ampersand is not read as a separator. The raw title is used as the heading. faq must not
        // be null.
        String url = AppConfig.host + FAQ_DETAIL_PATH + Uri.encode(faq.title);
        WebActivity.start(context, url, faq.title);
    }

    /**
     * 意见反馈
     */
    public static void goFeedback(Context context) {
        startActivity(context, FeedbackActivity.class);
    }
}
