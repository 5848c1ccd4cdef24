/*
 * Shows the driver's wallet screen. onCreate binds the views, builds the Dagger component that
 * injects the presenter, and, when launched with a message uuid, asks the presenter to update that
 * message. Each onResume and each swipe-to-refresh calls presenter.loadWallet. The presenter
 * answers through showWallet, which fills the balance, the fee title and the withdrawal button
 * state, and keeps the wallet for later clicks. Clicks on the header back image and the four
 * entries all go through the one onClick switch.
 */
package com.teldevia.driver.module.main.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.event.MsgEvent;
import com.teldevia.driver.module.main.mine.wallet.dagger.DaggerMyWalletComponent;
import com.teldevia.driver.module.main.mine.wallet.dagger.MyWalletModule;
import com.teldevia.driver.module.vo.MyWalletVO;
import com.teldevia.driver.util.Navigate;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends BaseActivity implements MyWalletContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_poundage_title)
    TextView mTvPoundageTitle;
    @BindView(R.id.btn_withdrawal)
    Button mBtnWithdrawal;
    @BindView(R.id.rl_bill)
    RelativeLayout mRlBill;
    @BindView(R.id.rl_withdrawal_record)
    RelativeLayout mRlWithdrawalRecord;
    @BindView(R.id.rl_specification)
    RelativeLayout mRlSpecification;

    @Inject
    MyWalletPresenter presenter;

    /**
     * Intent extra keys shared by start and onCreate; onCreate reads the status back with a
     * default of 0 when it is absent.
     */
    public static final String EXTRA_MESSAGE_UUID = "MESSAGE_UUID";
    public static final String EXTRA_MESSAGE_STATUS = "MESSAGE_STATUS";


    /**
     * Builds the launch intent with the message uuid and status; a null uuid makes onCreate skip
     * the message update.
     */
    public static void start(Context context, String uuid, int status) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        intent.putExtra(EXTRA_MESSAGE_UUID,uuid);
        intent.putExtra(EXTRA_MESSAGE_STATUS, status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Views must be bound before the refresh listener is set, and injection must finish before
        // presenter is used, so this order matters.
        ButterKnife.bind(this);
        DaggerMyWalletComponent.builder()
                .appComponent(Application.getAppComponent())
                .myWalletModule(new MyWalletModule(this))
                .build()
                .inject(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 带有消息 UUID 时，更新消息状态
        String messageUuid = getIntent().getStringExtra(EXTRA_MESSAGE_UUID);
        int messageStatus= getIntent().getIntExtra(EXTRA_MESSAGE_STATUS, 0);
        // Only a non-null uuid triggers the update; success comes back through
        // notifyMessageUpdated.
        if(messageUuid!=null)presenter.updateMsg(messageUuid,messageStatus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including when the user returns from a screen opened in
        // onClick.
        presenter.loadWallet();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void notifyMessageUpdated(String uuid) {
        // Posts a MsgEvent carrying the updated uuid on the default EventBus for any subscribers.
        EventBus.getDefault().post(new MsgEvent(5000,uuid));
    }

    /**
     * Last wallet given to showWallet; it stays null until the first load succeeds, which onClick
     * checks before reading collectAccount.
     */
    private MyWalletVO wallet;

    @Override
    public void showWallet(MyWalletVO wallet) {
        this.wallet=wallet;
        // Stops the spinner started by a swipe refresh.
        mSwipeRefreshLayout.setRefreshing(false);
        // Formats to one decimal place in the default locale, so a balance of 12.36 shows as 12.4.
        mTvBalance.setText(String.format("%.01f",wallet.balance));
        mTvPoundageTitle.setText(wallet.poundageTitle);
        // Only a value of exactly 1 enables the button; any other value disables it and sets the
        // greyed background.
        if(wallet.canWishdraw==1){ // 账号可以提现
            mBtnWithdrawal.setEnabled(true);
            mBtnWithdrawal.setBackgroundResource(R.drawable.sel_dark_btn);
        }else{
            mBtnWithdrawal.setEnabled(false);
            mBtnWithdrawal.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
        }
    }

    @OnClick({R.id.img_head_left, R.id.btn_withdrawal, R.id.rl_bill, R.id.rl_withdrawal_record, R.id.rl_specification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_left:
                finish();
                break;
            case R.id.btn_withdrawal: // 提现
                // Before the first load, an empty string is passed in place of collectAccount.
                Navigate.goWithdrawal(this,wallet!=null?wallet.collectAccount:"");
                break;
            case R.id.rl_bill: // 费用明细
                Navigate.goBill(this);
                break;
            case R.id.rl_withdrawal_record:  // 提现记录
                Navigate.goWithdrawalRecord(this);
                break;
            case R.id.rl_specification:  // 收费规范
                Navigate.goSpecification(this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadWallet();
    }

    @Override
    public int getThemeColor() {
        return R.color.theme_color;
    }
}
