/*
 * Shows the driver's message list in a refreshable, load-more list and lets the user clear every
 * message after confirming. onCreate binds the views, registers for EventBus events and injects a
 * MessagePresenter that uses this activity as its view. It then runs setupRecyclerView before
 * setupListeners, because the latter attaches a click listener to the adapter and starts the first
 * refresh. The list's refresh and load-more callbacks call the presenter, which answers through
 * showMessages, appendMessages, onDeleteSuccess or showError.
 */
package com.teldevia.driver.module.main.mine.message;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.event.MsgEvent;
import com.teldevia.driver.module.main.mine.message.dagger.DaggerMessageComponent;
import com.teldevia.driver.module.main.mine.message.dagger.MessageModule;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.teldevia.driver.module.main.mine.wallet.MyWalletActivity;
import com.teldevia.driver.module.vo.MessageVO;
import com.teldevia.driver.widget.dialog.TwoSelectorDialog;
import com.socks.library.KLog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity implements MessageContract.View {

    private MessageAdapter adapter;

    @BindView(R.id.x_recycler_view) XRecyclerView mXRecyclerView;

    @Inject MessagePresenter presenter;

    /**
     * Bound to the header's right-hand view; nothing is deleted until the user confirms in the
     * two-button dialog, and cancel only dismisses it.
     */
    @OnClick({ R.id.tx_head_right })
    public void onClick(View view) {
        if (view.getId() == R.id.tx_head_right) {
            new TwoSelectorDialog(this, getResources().getString(R.string.confirm_clean_all), null)
                    .setConfirmClickListener(this::confirmDeleteAll).setCancelClickListener(Dialog::dismiss).show();
        }
    }

    private void setupListeners() {
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override public void onRefresh() {
                presenter.loadFirstPage();
            }

            @Override public void onLoadMore() {
                presenter.loadNextPage();
            }
        });

        adapter.setOnItemClickListener(this::onItemClick);

        // Starts the first load at once through the same path as a pull-down refresh, so
        // loadFirstPage runs as soon as the screen is created.
        mXRecyclerView.onRefresh();
    }

    private void setupRecyclerView() {
        adapter = new MessageAdapter(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setAdapter(adapter);
    }

    /**
     * Only types 1 and 3 open a screen: 1 opens the details view with the whole item, 3 opens the
     * wallet with the item's uuid and status, and any other type ignores the click.
     */
    private void onItemClick(int position, View view, MessageVO vo) {
        if (vo.type == 1) {
            MessageDetailsActivity.start(this, vo);
        } else if (vo.type == 3) {
            MyWalletActivity.start(this, vo.uuid, vo.status);
        }
    }

    /**
     * The dialog is dismissed before the delete request starts, since that request shows a
     * progress dialog as soon as it is subscribed.
     */
    private void confirmDeleteAll(ExSweetAlertDialog dialog) {
        dialog.dismiss();
        presenter.deleteAll();
    }

    @Override public boolean isActive() {
        return false;
    }

    @Override public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override public void showMessages(List<MessageVO> messages) {

        // An empty result replaces the rows with the list's empty view instead of passing an empty
        // list to the adapter.
        if (messages.isEmpty()) {
            mXRecyclerView.showEmptyView();
            return;
        }

        // Fewer than 10 items is treated as the last page: 7 items sets load-complete to true,
        // while exactly 10 leaves it false so another page can be requested.
        mXRecyclerView.setLoadComplete(messages.size() < 10);
        adapter.setAll(messages);
        mXRecyclerView.refreshComplete();
    }

    /**
     * Uses the same threshold as showMessages, so an empty page also counts as fewer than 10 and
     * marks loading complete.
     */
    @Override public void appendMessages(List<MessageVO> messages) {
        mXRecyclerView.setLoadComplete(messages.size() < 10);
        adapter.addAll(messages);
    }

    /**
     * The local list is cleared to match the server without reloading, and the empty view takes
     * its place.
     */
    @Override public void onDeleteSuccess() {
        showToast(getResources().getString(R.string.delete_success));
        adapter.clear();
        mXRecyclerView.showEmptyView();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // Passes this activity in as the view that MessagePresenter receives, and fills the
        // presenter field before setupListeners uses it.
        DaggerMessageComponent.newBuilder()
                .appComponent(Application.getAppComponent())
                .messageModule(new MessageModule(this))
                .build().inject(this);

        setupRecyclerView();
        setupListeners();
    }

    /**
     * Only events of type 5000 are handled; their data is cast to a String uuid, so any other
     * payload type throws ClassCastException. The adapter keeps the uuid and a full rebind hides
     * that row's status icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(MsgEvent event) {
        if (event.type == 5000) {
            String uuid = (String) event.data;
            KLog.d(uuid);
            adapter.setReadUuid(uuid);
            adapter.notifyDataSetChanged();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate so the bus holds no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribe();
    }
}
