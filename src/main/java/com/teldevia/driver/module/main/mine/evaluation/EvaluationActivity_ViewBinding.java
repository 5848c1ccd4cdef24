/*
 * Links each view field of EvaluationActivity to the view with the matching id inside a source
 * view, and clears the fields again on unbind. The constructor looks up each of the twenty ids
 * with Utils.findRequiredViewAsType, which throws if a view is absent or has the wrong class, so
 * the layout must contain all of them. unbind nulls every field and then the target, so a second
 * unbind throws IllegalStateException.
 */
package com.teldevia.driver.module.main.mine.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.widget.Start;
import com.teldevia.driver.widget.XScrollView;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  /**
   * target is set from construction until unbind; null marks a binding that has been cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. The quoted descriptions only feed the error message of a failed
   * lookup.
   */
  @UiThread
  public EvaluationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each progress bar is followed by its count label. A failed lookup throws at once, leaving
    // the later fields unassigned.
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", HeadView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", XScrollView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", Start.class);
    target.tv_average_score = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tv_average_score'", TextView.class);
    target.tv_cumulative_score = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_score, "field 'tv_cumulative_score'", TextView.class);
    target.tv_cumulative_order = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_order, "field 'tv_cumulative_order'", TextView.class);
    target.progress_bar5 = Utils.findRequiredViewAsType(source, R.id.progress_bar5, "field 'progress_bar5'", ProgressBar.class);
    target.tv_start_level_5_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_5_order_number, "field 'tv_start_level_5_order_number'", TextView.class);
    target.progress_bar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar4, "field 'progress_bar4'", ProgressBar.class);
    target.tv_start_level_4_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_4_order_number, "field 'tv_start_level_4_order_number'", TextView.class);
    target.progress_bar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progress_bar3'", ProgressBar.class);
    target.tv_start_level_3_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_3_order_number, "field 'tv_start_level_3_order_number'", TextView.class);
    target.progress_bar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progress_bar2'", ProgressBar.class);
    target.tv_start_level_2_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_2_order_number, "field 'tv_start_level_2_order_number'", TextView.class);
    target.progress_bar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progress_bar1'", ProgressBar.class);
    target.tv_start_level_1_order_number = Utils.findRequiredViewAsType(source, R.id.tv_start_level_1_order_number, "field 'tv_start_level_1_order_number'", TextView.class);
    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
    target.rv_evaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'rv_evaluation'", RecyclerView.class);
    target.tv_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views, so the view tree is not
    // held through them after unbind.
    target.head_view = null;
    target.swipe_refresh_layout = null;
    target.scrollView = null;
    target.start = null;
    target.tv_average_score = null;
    target.tv_cumulative_score = null;
    target.tv_cumulative_order = null;
    target.progress_bar5 = null;
    target.tv_start_level_5_order_number = null;
    target.progress_bar4 = null;
    target.tv_start_level_4_order_number = null;
    target.progress_bar3 = null;
    target.tv_start_level_3_order_number = null;
    target.progress_bar2 = null;
    target.tv_start_level_2_order_number = null;
    target.progress_bar1 = null;
    target.tv_start_level_1_order_number = null;
    target.rv_tag = null;
    target.rv_evaluation = null;
    target.tv_evaluation = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
