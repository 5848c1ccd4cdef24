/*
 * Drives an XRecyclerView under Robolectric through a refresh, a few pages and the end of the
 * list, and checks when its listener's onRefresh and onLoadMore fire. setUp wires a SuperAdapter
 * with one-TextView rows and a listener that appends "refresh" or "more" to calls, so each test
 * asserts on the whole order of callbacks. rest() lays the view out, reports the inner
 * RecyclerView as idle and drains the main looper, which is when a load-more is expected.
 * lastRowText reads what the last adapter position shows, so the footer's state can be checked as
 * text.
 */
package com.cynemex.view;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.adapter.SuperAdapter;
import com.cynemex.adapter.internal.SuperViewHolder;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {

    /**
     * Starts with an empty mutable list so tests fill it through replaceAll and addAll; each row
     * is the platform's single-TextView layout, bound through text1.
     */
    static class TextAdapter extends SuperAdapter<String> {
        TextAdapter(Context context) {
            super(context, new ArrayList<>(), android.R.layout.simple_list_item_1);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, String item) {
            holder.setText(android.R.id.text1, item);
        }
    }

    /**
     * Callback names in the order the listener received them; the assertions compare whole
     * sequences, not just counts.
     */
    private final List<String> calls = new ArrayList<>();
    private XRecyclerView list;
    private RecyclerView inner;
    private TextAdapter adapter;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        list = new XRecyclerView(context);
        adapter = new TextAdapter(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        // The XRecyclerView wraps the RecyclerView that scrolls, so the test finds that one in the
        // view tree to feed it scroll states and to ask its layout manager for rows.
        inner = findRecycler(list);
    }

    /**
     * Depth-first search that returns the first RecyclerView met, the view itself included; null
     * when the tree holds none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A fixed 480 by 2000 layout gives the rows real positions, so findViewByPosition can return
     * the last one.
     */
    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /** The list comes to rest; its rows are few, so the last one is on screen. */
    private void rest() {
        layOut();
        // Reports the inner list as idle, the state change after which the test expects a
        // load-more callback when the last row is visible.
        inner.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Runs whatever the view posted to the main looper, so any callback is recorded before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastRowText() {
        layOut();
        // The count comes from the inner RecyclerView's adapter, so a row the XRecyclerView adds
        // around the TextAdapter's items is counted too.
        View last = inner.getLayoutManager().findViewByPosition(inner.getAdapter().getItemCount() - 1);
        // A data row is the bare TextView; any other row is taken to be a group whose second child
        // holds the text.
        TextView text = last instanceof TextView ? (TextView) last : (TextView) ((ViewGroup) last).getChildAt(1);
        return text.getText().toString();
    }

    @Test
    public void refreshThenPagesUntilNoMore() {
        // While refreshing, a rest must bring no load-more: calls holds only the refresh.
        list.onRefresh();
        assertTrue(list.isRefreshing());
        rest();
        assertEquals(Arrays.asList("refresh"), calls);

        // Three rows fit well inside 2000 pixels, so once refreshing ends the next rest sees the
        // last row, asks for more, and the footer shows its loading text.
        adapter.replaceAll(Arrays.asList("a", "b", "c"));
        list.refreshComplete();
        assertFalse(list.isRefreshing());
        rest();
        assertEquals(Arrays.asList("refresh", "more"), calls);
        assertEquals("正在加载...", lastRowText());
        // A second rest while that load is pending must not ask again: the count stays at two.
        rest();
        assertEquals(2, calls.size());

        // Passing false ends the pending load without marking the end of the list; the footer
        // leaves, d becomes the last row, and the next rest asks for more once again.
        list.setLoadComplete(false);
        adapter.addAll(Arrays.asList("d"));
        assertEquals("d", lastRowText());
        rest();
        assertEquals(Arrays.asList("refresh", "more", "more"), calls);

        // After setNoMore the footer shows its end text and later rests never ask for more, so the
        // count stays at three.
        list.setNoMore();
        assertEquals("没有更多", lastRowText());
        rest();
        assertEquals(3, calls.size());
    }

    @Test
    public void lastPageCompleteOrEmptyResultStopsLoadMore() {
        // Completing the load with true, and showing the empty view after a refresh, must leave
        // the listener silent through both rests.
        adapter.replaceAll(Arrays.asList("a"));
        list.setLoadComplete(true);
        rest();
        list.refreshComplete();
        list.showEmptyView();
        rest();
        assertTrue(calls.isEmpty());
    }
}
