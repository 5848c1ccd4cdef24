package com.cynemex.adapter;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynemex.adapter.internal.SuperViewHolder;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperAdapterTest {

    static class TextAdapter extends SuperAdapter<String> {
        final List<String> bound = new ArrayList<>();

        TextAdapter(Context context) {
            super(context, new ArrayList<>(), android.R.layout.simple_list_item_1);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, String item) {
            bound.add(position + ":" + item);
            holder.setText(android.R.id.text1, item);
        }
    }

    /** Records each notification as "kind@position". */
    static class Recorder extends RecyclerView.AdapterDataObserver {
        final List<String> events = new ArrayList<>();

        @Override
        public void onChanged() {
            events.add("changed");
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            events.add("inserted@" + positionStart + "x" + itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            events.add("removed@" + positionStart + "x" + itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            events.add("changed@" + positionStart + "x" + itemCount);
        }
    }

    private Context context;
    private TextAdapter adapter;
    private View header;
    private View footer;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        adapter = new TextAdapter(context);
        header = new TextView(context);
        footer = new TextView(context);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        adapter.replaceAll(Arrays.asList("a", "b", "c"));
    }

    private RecyclerView layOut() {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView;
    }

    @Test
    public void headersComeFirstFootersLastAndItemsBindWithDataPositions() {
        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.isHeaderPosition(0));
        assertFalse(adapter.isHeaderPosition(1));
        assertTrue(adapter.isFooterPosition(4));
        assertFalse(adapter.isFooterPosition(3));

        RecyclerView recyclerView = layOut();

        assertEquals(Arrays.asList("0:a", "1:b", "2:c"), adapter.bound);
        assertTrue(recyclerView.findViewHolderForAdapterPosition(0).itemView == header);
        assertTrue(recyclerView.findViewHolderForAdapterPosition(4).itemView == footer);
        assertEquals("b", ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }

    @Test
    public void rowAndChildClicksReportDataPositionAndItem() {
        List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((position, view, item) -> clicks.add("row " + position + ":" + item));
        RecyclerView recyclerView = layOut();
        recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        header.performClick();

        // The row of simple_list_item_1 is text1 itself, so the child listener takes over its click.
        adapter.setOnViewClickListener(android.R.id.text1, (position, view, item) -> clicks.add("view " + position + ":" + item));
        adapter.notifyDataSetChanged();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(Arrays.asList("row 2:c", "view 1:b"), clicks);
    }

    @Test
    public void crudWorksOnDataPositionsAndNotifiesAdapterPositions() {
        Recorder recorder = new Recorder();
        adapter.registerAdapterDataObserver(recorder);

        adapter.remove(1);
        adapter.add(0, "z");
        adapter.addAllAt(1, Arrays.asList("p", "q"));
        adapter.setAll(Arrays.asList("s"));
        adapter.replace("q", "Q");
        adapter.remove("nothing");

        assertEquals(Arrays.asList("z", "p", "Q", "a", "c", "s"), adapter.mData);
        assertEquals(Arrays.asList("removed@2x1", "inserted@1x1", "inserted@2x2", "inserted@6x1", "changed@3x1"),
                recorder.events);
        assertEquals(1 + 6 + 1, adapter.getItemCount());

        adapter.replaceAll(adapter.mData.subList(0, 2));
        assertEquals(Arrays.asList("z", "p"), adapter.mData);
        adapter.clear();
        assertTrue(adapter.isEmpty());
        assertEquals(2, adapter.getItemCount());
    }
}
