/*
 * Screen that shows a driver's rating summary, per-star order counts, tags and a paged list of
 * comments. onCreate binds the views, sets up both lists, injects the presenter through
 * DaggerEvaluationComponent, then requests the summary and comment page 1. Replies arrive in
 * showEvaluation, showComments or showError. Pull-to-refresh reloads everything from page 1, while
 * the scroll listener asks for the next page. loadType and page are shared by these entry points
 * and the callbacks: loadType decides whether an incoming page replaces the comment list or
 * extends it.
 */
package com.teldevia.driver.module.main.mine.evaluation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.module.main.mine.evaluation.dagger.DaggerEvaluationComponent;
import com.teldevia.driver.module.main.mine.evaluation.dagger.EvaluationModule;
import com.teldevia.driver.module.vo.CommentVO;
import com.teldevia.driver.module.vo.EvaluationVO;
import com.teldevia.driver.widget.Start;
import com.teldevia.driver.widget.XScrollView;

import java.util.List;

import javax.inject.Inject;

public class EvaluationActivity extends BaseActivity
        implements EvaluationContract.View, XScrollView.XScrollViewListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.head_view)
    HeadView head_view;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.scrollView)
    XScrollView scrollView;
    @BindView(R.id.start)
    Start start;
    @BindView(R.id.tv_average_score)
    TextView tv_average_score;
    @BindView(R.id.tv_cumulative_score)
    TextView tv_cumulative_score;
    @BindView(R.id.tv_cumulative_order)
    TextView tv_cumulative_order;
    @BindView(R.id.progress_bar5)
    ProgressBar progress_bar5;
    @BindView(R.id.tv_start_level_5_order_number)
    TextView tv_start_level_5_order_number;
    @BindView(R.id.progress_bar4)
    ProgressBar progress_bar4;
    @BindView(R.id.tv_start_level_4_order_number)
    TextView tv_start_level_4_order_number;
    @BindView(R.id.progress_bar3)
    ProgressBar progress_bar3;
    @BindView(R.id.tv_start_level_3_order_number)
    TextView tv_start_level_3_order_number;
    @BindView(R.id.progress_bar2)
    ProgressBar progress_bar2;
    @BindView(R.id.tv_start_level_2_order_number)
    TextView tv_start_level_2_order_number;
    @BindView(R.id.progress_bar1)
    ProgressBar progress_bar1;
    @BindView(R.id.tv_start_level_1_order_number)
    TextView tv_start_level_1_order_number;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;
    @BindView(R.id.rv_evaluation)
    RecyclerView rv_evaluation;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;

    /**
     * Assigned by the inject call in onCreate; any code that runs before that call sees null.
     */
    @Inject
    EvaluationPresenter presenter;
    GridLayoutManager gridLayoutManager;
    TagAdapter tagAdapter;
    LinearLayoutManager linearLayoutManager;
    EvaluationAdapter evaluationAdapter;

    /**
     * onRefresh and onLoadMore set loadType and showComments reads it. page is the last page
     * requested and starts at 1.
     */
    final int loadTypeRefresh = 0;
    final int loadTypeMore = 1;
    int loadType = loadTypeRefresh;
    int page = 1;

    @Override
    public void showError(int code, String errorMessage) {
        // Each callback first stops both the pull-to-refresh spinner and the load-more indicator,
        // so neither stays visible after a reply.
        swipe_refresh_layout.setRefreshing(false);
        scrollView.stopLoading();

        // A non-empty message is shown as a toast. A null or empty one is shown as the end of the
        // list instead, so showError(0, "") marks no more data.
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        } else {
            scrollView.showNoMoreData();
        }
    }

    @Override
    public void showComments(List<CommentVO> commentVOList) {
        swipe_refresh_layout.setRefreshing(false);
        scrollView.stopLoading();

        // A non-empty page replaces the list on refresh and is appended on load more. A null or
        // empty page only shows the end-of-list state and keeps the current items.
        if (commentVOList != null && commentVOList.size() > 0) {
            if (loadType == loadTypeRefresh) {
                evaluationAdapter.clear();
            }
            evaluationAdapter.addAll(commentVOList);
        } else {
            scrollView.showNoMoreData();
        }
    }

    /**
     * The page advances before the request. After the initial page 1, the first onLoadMore asks for
     * page 2.
     */
    @Override
    public void onLoadMore() {
        loadType = loadTypeMore;
        page += 1;
        presenter.loadComments(page);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * The tags are laid out three per row. Both lists have focus and nested scrolling turned off
     * so scrolling stays with scrollView, whose listener drives onLoadMore and which refreshes via
     * the swipe layout.
     */
    public void initViews() {
        gridLayoutManager = new GridLayoutManager(this, 3);
        rv_tag.setLayoutManager(gridLayoutManager);
        tagAdapter = new TagAdapter(this);
        rv_tag.setAdapter(tagAdapter);
        rv_tag.setFocusable(false);
        rv_tag.setNestedScrollingEnabled(false);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_evaluation.setLayoutManager(linearLayoutManager);
        evaluationAdapter = new EvaluationAdapter(this);
        rv_evaluation.setAdapter(evaluationAdapter);
        rv_evaluation.setFocusable(false);
        rv_evaluation.setNestedScrollingEnabled(false);

        scrollView.setXScrollViewListener(this);

        swipe_refresh_layout.setOnRefreshListener(this);
    }

    @Override
    public void showEvaluation(EvaluationVO evaluateVO) {
        swipe_refresh_layout.setRefreshing(false);
        scrollView.stopLoading();

        // The empty-string prefix turns each numeric field into text. averageScore also sets the
        // level of the star widget.
        tv_average_score.setText("" + evaluateVO.averageScore);
        tv_cumulative_score.setText("" + evaluateVO.cumulativeScore);
        tv_cumulative_order.setText("" + evaluateVO.cumulativeOrder);

        start.setLevel(evaluateVO.averageScore);

        // All five bars use cumulativeOrder as their maximum, so each shows its star count as a
        // share of that total. For example, starFive 30 with cumulativeOrder 40 fills three
        // quarters of progress_bar5.
        progress_bar5.setMax(evaluateVO.cumulativeOrder);
        progress_bar4.setMax(evaluateVO.cumulativeOrder);
        progress_bar3.setMax(evaluateVO.cumulativeOrder);
        progress_bar2.setMax(evaluateVO.cumulativeOrder);
        progress_bar1.setMax(evaluateVO.cumulativeOrder);

        // Without a star-count object the labels read zero, and the bars keep whatever progress
        // they already had.
        if (evaluateVO.commonStarCountDto != null) {
            progress_bar1.setProgress(evaluateVO.commonStarCountDto.starOne);
            progress_bar2.setProgress(evaluateVO.commonStarCountDto.starTwo);
            progress_bar3.setProgress(evaluateVO.commonStarCountDto.starThree);
            progress_bar4.setProgress(evaluateVO.commonStarCountDto.starFour);
            progress_bar5.setProgress(evaluateVO.commonStarCountDto.starFive);

            // order_unit is a format string that takes the count, as text, as its argument.
            tv_start_level_1_order_number.setText(getString(R.string.order_unit, "" + evaluateVO.commonStarCountDto.starOne));
            tv_start_level_2_order_number.setText(getString(R.string.order_unit, "" + evaluateVO.commonStarCountDto.starTwo));
            tv_start_level_3_order_number.setText(getString(R.string.order_unit, "" + evaluateVO.commonStarCountDto.starThree));
            tv_start_level_4_order_number.setText(getString(R.string.order_unit, "" + evaluateVO.commonStarCountDto.starFour));
            tv_start_level_5_order_number.setText(getString(R.string.order_unit, "" + evaluateVO.commonStarCountDto.starFive));
        } else {
            tv_start_level_1_order_number.setText(getString(R.string.order_unit, "0"));
            tv_start_level_2_order_number.setText(getString(R.string.order_unit, "0"));
            tv_start_level_3_order_number.setText(getString(R.string.order_unit, "0"));
            tv_start_level_4_order_number.setText(getString(R.string.order_unit, "0"));
            tv_start_level_5_order_number.setText(getString(R.string.order_unit, "0"));
        }

        // Tags are replaced only when the new list is non-empty; a null or empty list keeps the
        // tags already shown.
        if (evaluateVO.tags != null && evaluateVO.tags.size() > 0) {
            tagAdapter.clear();
            tagAdapter.addAll(evaluateVO.tags);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and initViews come before injection and loading, because the load callbacks
        // write to these views and adapters.
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);

        initViews();

        // The component gets the application graph plus a module that wraps this activity as the
        // view. inject sets presenter, which every following call needs.
        DaggerEvaluationComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new EvaluationModule(this))
                .build()
                .inject(this);

        // The summary and comment page 1 are requested separately, and whichever reply arrives
        // first stops the indicators.
        presenter.loadEvaluation();
        presenter.loadComments(page);

        // Driver types 1, 2 and 4 are rated by passengers, 5, 6 and 7 by users
        if (presenter.getDriverType() == DriverType.TAXI
            || presenter.getDriverType() == DriverType.SPECIAL
            || presenter.getDriverType() == DriverType.EXPRESS) {
            // The header and the section label always get the same string. A driver type in
            // neither group leaves both with their layout text.
            head_view.setTitle(getResources().getString(R.string.passengers_evaluation));
            tv_evaluation.setText(getResources().getString(R.string.passengers_evaluation));
        } else if (presenter.getDriverType() == DriverType.TRUCK
                || presenter.getDriverType() == DriverType.MOVE
                || presenter.getDriverType() == DriverType.RIDER) {
            head_view.setTitle(getResources().getString(R.string.user_evaluation));
            tv_evaluation.setText(getResources().getString(R.string.user_evaluation));
        }
    }

    @Override
    public void onRefresh() {
        // Setting loadType before the request makes showComments clear the list when page 1
        // arrives. The comments and the summary reload together.
        loadType = loadTypeRefresh;
        page = 1;
        presenter.loadComments(page);
        presenter.loadEvaluation();
    }
}
