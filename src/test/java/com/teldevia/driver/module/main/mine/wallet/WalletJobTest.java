/*
 * Drives the wallet screens under Robolectric with the AppDriver rule and checks each figure
 * against the backend state behind app.server. The covered paths are withdrawing to the bank card,
 * the record it leaves, its details, the bills by month and by day, the refusals, the fee rules
 * page and the home statistics page. The private helpers chain in a fixed order. openWallet waits
 * for the fee title before any balance is read, and openWithdrawal waits for the account holder's
 * name before any withdrawal is filled in. tap and tapRow each idle the looper 100 ms after the
 * click, so the next step sees the click's effects.
 */
package com.teldevia.driver.module.main.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.mine.wallet.bill.BillActivity;
import com.teldevia.driver.module.main.mine.wallet.rules.RulesActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.web.WebActivity;
import com.teldevia.driver.widget.SwitchTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own AppDriver;
     * app.server, app.next, app.until and app.idle all come from it.
     */
    @Rule
    public AppDriver app = new AppDriver();

    /** Logs in, opens the mine tab and its wallet row; the wallet shows the stand-in's balance. */
    private MyWalletActivity openWallet(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(0).select();
        // Selecting tab 0 first is what brings the view with rl_wallet into the main screen, so
        // the row can be tapped.
        tap(main, R.id.rl_wallet);
        // The wallet screen is the activity the row's click started; the balance is read from it
        // only after the wait below.
        MyWalletActivity wallet = app.next(MyWalletActivity.class);
        // The balance shows the layout's 0.0 until the wallet has loaded with its fee note.
        app.until("wallet", () -> !text(wallet, R.id.tv_poundage_title).isEmpty());
        return wallet;
    }

    /**
     * Opens the withdrawal screen from the wallet and waits until the account name "王建国" is shown,
     * so that later reads of the card number and of the amount after fees see loaded info.
     */
    private WithdrawalActivity openWithdrawal(MyWalletActivity wallet) {
        tap(wallet, R.id.btn_withdrawal);
        WithdrawalActivity withdrawal = app.next(WithdrawalActivity.class);
        app.until("withdrawal info", () -> text(withdrawal, R.id.tv_account_name).equals("王建国"));
        return withdrawal;
    }

    /**
     * Fills in the amount and the password and submits. An empty money string is passed on as is,
     * which is how the refusal test reaches its no-amount toast.
     */
    private void withdraw(WithdrawalActivity withdrawal, String money, String password) {
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_money)).setText(money);
        ((EditText) withdrawal.findViewById(R.id.et_login_password)).setText(password);
        tap(withdrawal, R.id.btn_withdrawal);
    }

    /** A finger's tap: ButterKnife ignores a second click until the looper has run. */
    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        app.idle(100);
    }

    /**
     * Reads a view's text by id; the id must belong to a TextView or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private void tapRow(View root, String text) {
        // find returns null when no TextView shows the text, and the loop then throws at
        // isClickable. Otherwise the loop climbs parents until one is clickable, because the text
        // view itself is usually not the row that takes clicks.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.idle(100);
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose text has exactly the
     * same characters as the string, or null when none matches; contentEquals compares against the
     * CharSequence, so styled text still matches.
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

    /**
     * Only the URL Robolectric's WebView shadow recorded as last loaded; the page itself is not
     * fetched here.
     */
    private static String url(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInRecordsDetailsAndBills() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        MyWalletActivity wallet = openWallet(main);
        // The balance that the backend holds for this driver at the start; the refusal test
        // expects the same 328.5.
        assertEquals("328.5", text(wallet, R.id.tv_balance));

        WithdrawalActivity withdrawal = openWithdrawal(wallet);
        assertEquals("6222020200112233445", text(withdrawal, R.id.et_withdrawal_account));
        withdraw(withdrawal, "100", "123456");
        // A successful withdrawal opens the records screen and finishes the withdrawal screen,
        // which the next two asserts check.
        WithdrawaleRecordActivity records = app.next(WithdrawaleRecordActivity.class);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(withdrawal.isFinishing());
        // The records list loads asynchronously, so the test waits for the row's amount text
        // before tapping its clickable ancestor.
        app.until("the record", () -> AppDriver.screenTexts().contains("100.0元"));
        tapRow(records.getWindow().getDecorView(), "100.0元");
        WithdrawDetailsActivity details = app.next(WithdrawDetailsActivity.class);
        app.until("details", () -> text(details, R.id.tv_withdraw_account).equals("6222020200112233445"));
        assertEquals("提现到银行卡", text(details, R.id.tv_withdraw_way));
        // The fee shown for this 100 withdrawal is 2.0; it does not appear in the balance asserted
        // below.
        assertEquals("2.0元", text(details, R.id.tv_poundage));

        // Opening the wallet again from main gives a new screen that reloads the balance from the
        // server.
        MyWalletActivity again = openWallet(main);
        // 328.5 − 100 = 228.5: the withdrawn amount is taken off the balance.
        assertEquals("228.5", text(again, R.id.tv_balance));

        // The bill of this month (the first load), then by month and by day through the switch.
        tap(again, R.id.rl_bill);
        BillActivity bill = app.next(BillActivity.class);
        SwitchTable table = bill.findViewById(R.id.switch_table);
        // The switch table's title shows the period's total, here −100.0 for the one withdrawal.
        app.until("this month's bill", () -> "-100.0".equals(table.getTitleView().getText().toString()));
        assertTrue(AppDriver.screenTexts().contains("提现"));
        assertEquals("切换为月账单", text(bill, R.id.tv_switch));
        bill.findViewById(R.id.tv_switch).performClick();
        assertEquals("切换为周账单", text(bill, R.id.tv_switch));
        // The table's second child holds the period cells; after switching to months it has six,
        // and index 5 is the last one.
        ViewGroup cells = (ViewGroup) table.getChildAt(1);
        assertEquals(6, cells.getChildCount());
        // Clearing the title means the wait below can pass only on a reload after the cell click,
        // not on the −100.0 still shown from the first load.
        table.getTitleView().setText("");
        cells.getChildAt(5).performClick();
        app.until("the month's bill", () -> "-100.0".equals(table.getTitleView().getText().toString()));
        bill.findViewById(R.id.tv_switch).performClick();
        assertEquals("切换为月账单", text(bill, R.id.tv_switch));
        cells.getChildAt(5).performClick();
        app.until("today's bill", () -> "-100.0".equals(table.getTitleView().getText().toString()));
        cells.getChildAt(0).performClick();
        // Cell 0 of the week view is a day with no withdrawal, so its total reads 0.0.
        app.until("a day without bills", () -> "0.0".equals(table.getTitleView().getText().toString()));
    }

    @Test
    public void withdrawalOverTheBalanceWithoutAmountOrWithAWrongPasswordIsRefused() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        WithdrawalActivity withdrawal = openWithdrawal(openWallet(main));
        withdraw(withdrawal, "328.6", "123456");
        assertEquals("提现金额超出可提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(withdrawal, "", "123456");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(withdrawal, "50", "654321");
        app.until("the stand-in's refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("328.5", text(openWallet(main), R.id.tv_balance));
    }

    @Test
    public void anAmountAndATapBeforeTheInfoLoadsWaitForIt() {
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        MyWalletActivity wallet = openWallet(main);
        WithdrawalActivity withdrawal;
        EditText money;
        // The stand-in answers once the test lets go of its state: the driver types and taps before
        // the info is in, so there is no fee to take off yet.
        synchronized (app.server.state()) {
            tap(wallet, R.id.btn_withdrawal);
            withdrawal = app.next(WithdrawalActivity.class);
            money = withdrawal.findViewById(R.id.et_withdrawal_money);
            money.setText("100");
            ((EditText) withdrawal.findViewById(R.id.et_login_password)).setText("123456");
            withdrawal.findViewById(R.id.btn_withdrawal).performClick();
            assertEquals("出错了，请稍后重试", ShadowToast.getTextOfLatestToast());
        }
        app.until("withdrawal info", () -> text(withdrawal, R.id.tv_account_name).equals("王建国"));
        money.setText("50");
        assertTrue(text(withdrawal, R.id.tv_the_actual_to_account).contains("48.0"));
    }

    @Test
    public void feeRulesShowTheConfiguredPage() {
        MyWalletActivity wallet = openWallet(LoginSteps.logInToMain(app, "13800000001", "123456"));
        tap(wallet, R.id.rl_specification);
        RulesActivity rules = app.next(RulesActivity.class);
        // The asserted URL is the one handed to the web view, with its type=2 query, and is not
        // fetched.
        assertEquals("http://127.0.0.1:8090/h5/driver/ruleExplain?type=2", url(rules));
    }

    @Test
    public void homeTopCardOpensTheStatisticsPageWithTheDriversFigures() throws Exception {
        // An order is moved to subStatus 400 directly in the backend and then paid; totalFare from
        // the pay response is the income the statistics page must show.
        double fare = app.server.payOrder(DriverOrders.order(app, 400)).getDoubleValue("totalFare");
        MainActivity main = LoginSteps.logInToMain(app, "13800000001", "123456");
        // The top card's tv_left shows today's completed orders, so the test waits for the paid
        // order to be counted.
        app.until("today's orders on the top card", () -> "1".equals(text(main, R.id.tv_left)));
        main.findViewById(R.id.layout_top).performClick();
        WebActivity page = app.next(WebActivity.class);
        assertTrue(AppDriver.screenTexts().contains("数据统计"));
        // Unlike the rules test, this page is really fetched over HTTP with java.net.URL. The \A
        // delimiter makes Scanner return the whole body as one token.
        try (InputStream html = new URL(url(page)).openStream()) {
            String figures = new Scanner(html, "UTF-8").useDelimiter("\\A").next();
            // fare is joined with Java's double formatting, so a fare of 25 must appear as "25.0"
            // on the page.
            assertTrue(figures, figures.contains("王建国") && figures.contains("今日：完成订单 1 单，收入 " + fare + " 元"));
        }
    }
}
