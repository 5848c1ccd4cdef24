/*
 * Runs the feedback screen: the user types up to 100 characters and submits them, and a paged list
 * below shows earlier feedback and its replies. onCreate binds views, wires listeners, injects the
 * presenter and requests page 1. Pull-to-refresh resets to page 1, and reaching the end of the
 * scroll view asks for the next page. A successful submit clears the input and the list, then
 * reloads page 1. loadState, set by whichever trigger fired last, tells showFeedbacks whether to
 * replace the adapter contents or append to them.
 */
package com.teldevia.driver.module.main.mine.help.feedback;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.main.mine.help.feedback.dagger.DaggerFeedbackComponent;
import com.teldevia.driver.module.main.mine.help.feedback.dagger.FeedbackModule;
import com.teldevia.driver.module.vo.FeedbackVO;
import com.teldevia.driver.util.EmojiFilter;
import com.teldevia.driver.widget.XScrollView;

import java.util.List;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View, TextWatcher, SwipeRefreshLayout.OnRefreshListener, XScrollView.XScrollViewListener {
    @BindView(R.id.btn_push) Button btn_push;
    @BindView(R.id.et_content) EditText et_content;
    @Inject FeedbackPresenter presenter;
    FeedbackAdapter adapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.scroll_view) XScrollView scroll_view;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.tv_account) TextView tv_account;

    /**
     * loadState records which kind of request was last issued; page is the 1-based page last
     * requested.
     */
    final int STATE_REFRESH = 0;
    final int STATE_LOAD_MORE = 1;
    int loadState = STATE_REFRESH;

    int page = 1;

    private void initViews() {
        swipe_refresh_layout.setOnRefreshListener(this);
        scroll_view.setXScrollViewListener(this);
        et_content.addTextChangedListener(this);
        et_content.setFilters(new InputFilter[]{new EmojiFilter()});

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);

        adapter = new FeedbackAdapter(this);
        recycler_view.setAdapter(adapter);
        // Nested scrolling is off so that the enclosing XScrollView does the scrolling, and its
        // end-of-scroll callback drives paging.
        recycler_view.setNestedScrollingEnabled(false);

        et_content.setHint(R.string.feedback_hint);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public boolean isActive() {  return false;  }

    @Override
    public void onLoadMore() {
        // page is bumped before the request, so the following page is fetched; for example, after
        // pages 1 and 2 have loaded, this requests page 3.
        loadState = STATE_LOAD_MORE;
        page++;
        presenter.loadFeedbacks(page);
    }

    @Override
    public void onPushSuccess() {
        showToast(getResources().getString(R.string.push_success));
        et_content.setText("");
        adapter.clear();
        // page must go back to 1 or the reload would continue from the last paged position.
        // loadState is left as it was, but the adapter is already empty, so appending gives the
        // same result as replacing.
        page = 1;
        presenter.loadFeedbacks(page);//发送反馈成功后刷新反馈列表
    }

    @Override
    public void onRefresh() {
        loadState = STATE_REFRESH;
        page = 1;
        presenter.loadFeedbacks(page);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The counter reads the live text rather than the callback arguments. For example, 37
        // characters shows "37/100" in the normal colour, while 100 shows "100/100" in red.
        Editable editable = et_content.getText();
        int length = editable.length();
        tv_account.setText(length + "/"+ 100);
        // An empty field disables the push button, but whitespace-only text still enables it;
        // onClick rejects that case.
        if (length <= 0) {
            btn_push.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
            btn_push.setEnabled(false);
        } else {
            btn_push.setBackgroundResource(R.drawable.sel_dark_btn);
            btn_push.setEnabled(true);
        }
        tv_account.setTextColor(getResources().getColor(length >= 100 ? R.color.red : R.color.text_6b7886));
        // Input past 100 characters is cut back to its first 100. setText re-enters this listener
        // with exactly 100, which only recolours the counter. The cursor stays where it was unless
        // it now lies past the end; for example, typing at position 101 leaves it at 100.
        if (length > 100) {
            int selectionEnd = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, 100);
            et_content.setText(newStr);
            editable = et_content.getText();
            int newLen = editable.length();
            if (selectionEnd > newLen) {
                selectionEnd = editable.length();
            }
            Selection.setSelection(editable, selectionEnd);
        }
    }

    @OnClick(R.id.btn_push)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_push:
                String text = et_content.getText().toString();
                // Checks the trimmed text so that spaces alone are rejected, but submits the
                // untrimmed text.
                if (TextUtils.isEmpty(text.trim())) { showToast("反馈内容不能为空"); return; }
                else presenter.submitFeedback(et_content.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initViews();
        // presenter stays null until inject() returns, so the first load must come after this
        // line.
        DaggerFeedbackComponent.builder().setAppComponent(Application.getAppComponent()).setFeedbackModule(new FeedbackModule(this)).build().inject(this);
        presenter.loadFeedbacks(page);
    }

    @Override
    public void showError(int errCode, String message) {  showToast(message);  }

    @Override
    public void showFeedbacks(List<FeedbackVO> feedbackVOs) {
        // Both progress indicators stop whether or not data arrived. A null or empty page leaves
        // the list untouched and shows the no-more-data footer, so on refresh the old rows stay.
        swipe_refresh_layout.setRefreshing(false);
        scroll_view.stopLoading();
        if(feedbackVOs != null && feedbackVOs.size() > 0) {
            if(loadState == STATE_REFRESH)  adapter.clear();
            adapter.addAll(feedbackVOs);
        }else{
            //提示已加载完所有数据
            scroll_view.showNoMoreData();
        }
    }
}
