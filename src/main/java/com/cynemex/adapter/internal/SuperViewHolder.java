/*
 * Wraps one list item's root view and sets properties on its child views by ID. findView is the
 * single lookup path: every setter calls it, takes the result as the widget type it needs, applies
 * one property and returns this so that calls chain. Found views are cached per holder, so when
 * RecyclerView rebinds a reused item view, later binds skip the search through the view tree.
 */
package com.cynemex.adapter.internal;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.method.MovementMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class SuperViewHolder extends RecyclerView.ViewHolder implements ChainSetter<SuperViewHolder> {
    /**
     * Maps a view ID to the child view found for it; filled lazily by findView and never cleared,
     * so it lives as long as the holder.
     */
    private SparseArray<View> views = new SparseArray<>();

    /**
     * Package-private; code outside this package builds holders through of.
     */
    SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches itemView only on the first request for an ID and then serves the cached view. A
     * miss returns null and is not cached, so a later call searches again. The cast to T is
     * unchecked: if the ID names an ImageView but the caller assigns the result to a TextView, the
     * ClassCastException is raised at the caller's assignment, not here.
     */
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (null != view)
                views.put(id, view);
        }
        return (T) view;
    }

    public static SuperViewHolder of(View item) {
        return new SuperViewHolder(item);
    }

    @Override
    public SuperViewHolder setAdapter(int viewId, Adapter adapter) {
        // Precondition shared by every setter: the ID must exist inside itemView, because a miss
        // yields null and the next call then throws NullPointerException.
        AdapterView view = findView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    @Override
    public SuperViewHolder setRecyclerAdapter(int viewId, RecyclerView.Adapter adapter) {
        RecyclerView view = findView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    @Override
    public SuperViewHolder setAlpha(int viewId, @FloatRange(from = 0, to = 1) float alpha) {
        // Goes through ViewCompat, taking alpha from 0 (fully transparent) to 1 (opaque).
        ViewCompat.setAlpha(findView(viewId), alpha);
        return this;
    }

    @Override
    public SuperViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    @Override
    public SuperViewHolder setBackgroundResource(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    @Override
    public SuperViewHolder setChecked(int viewId, boolean checked) {
        // The explicit cast is needed because Checkable is an interface, not a View subtype, so T
        // cannot be inferred as it; this covers CheckBox, Switch, RadioButton and any view
        // implementing Checkable.
        Checkable view = (Checkable) findView(viewId);
        view.setChecked(checked);
        return this;
    }

    @Override
    public SuperViewHolder setColorFilterColor(int viewId, int color) {
        ImageView view = findView(viewId);
        // The int overload applies the color with ImageView's default SRC_ATOP mode; use
        // setColorFilter with a ColorFilter for another blend.
        view.setColorFilter(color);
        return this;
    }

    @Override
    public SuperViewHolder setColorFilter(int viewId, ColorFilter filter) {
        ImageView view = findView(viewId);
        view.setColorFilter(filter);
        return this;
    }

    @Override
    public SuperViewHolder setEnabled(int viewId, boolean enabled) {
        View view = findView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    @Override
    public SuperViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public SuperViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    @Override
    public SuperViewHolder setImageResource(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    @Override
    public SuperViewHolder setImageUri(int viewId, Uri uri) {
        ImageView view = findView(viewId);
        // ImageView loads the URI itself on the calling thread.
        view.setImageURI(uri);
        return this;
    }

    @Override
    public SuperViewHolder setMax(int viewId, int max) {
        // Any ProgressBar subclass works here, including SeekBar and RatingBar.
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    @Override
    public SuperViewHolder setMovementMethod(int viewId, MovementMethod movementMethod) {
        TextView view = findView(viewId);
        view.setMovementMethod(movementMethod);
        return this;
    }

    @Override
    public SuperViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    @Override
    public SuperViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    @Override
    public SuperViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    @Override
    public SuperViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    @Override
    public SuperViewHolder setRating(int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    @Override
    public SuperViewHolder setScaleType(int viewId, ImageView.ScaleType scaleType) {
        ImageView view = findView(viewId);
        view.setScaleType(scaleType);
        return this;
    }

    @Override
    public SuperViewHolder setTagWithKey(int viewId, int key, Object value) {
        View view = findView(viewId);
        // Android requires the key to be a resource ID; other ints make View.setTag throw
        // IllegalArgumentException.
        view.setTag(key, value);
        return this;
    }

    @Override
    public SuperViewHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        // Replaces the view's single untagged slot, which is separate from values stored with
        // setTagWithKey.
        view.setTag(tag);
        return this;
    }

    @Override
    public SuperViewHolder setText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    @Override
    public SuperViewHolder setTextColor(int viewId, int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }

    @Override
    public SuperViewHolder setTextColorStateList(int viewId, ColorStateList csl) {
        TextView view = findView(viewId);
        view.setTextColor(csl);
        return this;
    }

    @Override
    public SuperViewHolder setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        // Expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
        view.setVisibility(visibility);
        return this;
    }
}
