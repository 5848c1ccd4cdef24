package com.cynemex.adapter.internal;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.v7.widget.RecyclerView;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

/**
 * Each setter finds a child view by ID, applies one property and returns the holder, so calls
 * chain: holder.setText(id, "a").setVisibility(id, View.GONE).
 */
interface ChainSetter<VH> {
    VH setRecyclerAdapter(int viewId, RecyclerView.Adapter adapter);

    /**
     * viewId must name an AdapterView such as a ListView. A RecyclerView goes through
     * setRecyclerAdapter instead.
     */
    VH setAdapter(int viewId, Adapter adapter);

    /**
     * alpha is held to the range 0 to 1 by the annotation, where 0 is fully transparent.
     */
    VH setAlpha(int viewId, @FloatRange(from = 0, to = 1) float alpha);

    /**
     * 通过ID设置背景色
     *
     * @param viewId view控件ID
     * @param color  背景色值
     * @return ViewHolder
     */
    VH setBackgroundColor(int viewId, int color);

    /**
     * 通过ID设置背景
     *
     * @param viewId view控件ID
     * @param resId  背景ID
     * @return ViewHolder
     */
    VH setBackgroundResource(int viewId, int resId);

    /**
     * The view with viewId must implement Checkable, e.g. a CheckBox or Switch.
     */
    VH setChecked(int viewId, boolean checked);

    /**
     * setColorFilter via color  通过颜色设置颜色过滤
     *
     * @param viewId ImageView 控件的ID
     * @param color  color值
     * @return ViewHolder
     */
    VH setColorFilterColor(int viewId, int color);

    /**
     * setColorFilter via ColorFilter 通过设置颜色过滤的类设置
     *
     * @param viewId      ImageView 控件的ID
     * @param colorFilter ColorFilter 颜色过滤
     * @return ViewHolder
     */
    VH setColorFilter(int viewId, ColorFilter colorFilter);

    /**
     * Disabled views stop receiving clicks and may draw in their disabled state.
     */
    VH setEnabled(int viewId, boolean enabled);

    /**
     * 加载ImageView图片  通过给予的Bitmap
     *
     * @param viewId ImageView 控件的ID
     * @param bitmap 给予的bitmap
     * @return ViewHolder
     */
    VH setImageBitmap(int viewId, Bitmap bitmap);

    /**
     * 加载ImageView图片 通过给与的Drawable
     *
     * @param viewId   ImageView 控件的ID
     * @param drawable Drawable
     * @return ViewHolder
     */
    VH setImageDrawable(int viewId, Drawable drawable);

    /**
     * 加载ImageView图片  通过给予的ImageResource
     *
     * @param viewId     ImageView 控件的ID
     * @param imageResId ImageResId
     * @return ViewHolder
     */
    VH setImageResource(int viewId, int imageResId);

    /**
     * 加载ImageView图片  通过给与的ImageUri
     *
     * @param viewId ImageView 控件的ID
     * @param uri    给予的uri
     * @return ViewHolder
     */
    VH setImageUri(int viewId, Uri uri);

    /**
     * 给予 控件 点击事件 OnClick listener
     *
     * @param viewId   控件的ID
     * @param listener 监听器
     * @return ViewHolder
     */
    VH setOnClickListener(int viewId, View.OnClickListener listener);

    /**
     * 进度条的最大进度 Max
     *
     * @param viewId 进度条控件 控件的ID
     * @param max    最大进度数
     * @return ViewHolder
     */
    VH setMax(int viewId, int max);

    /**
     * viewId must name a TextView, e.g. one that needs LinkMovementMethod for clickable links.
     */
    VH setMovementMethod(int viewId, MovementMethod movementMethod);

    /**
     * OnLongClickListener 事件 长按事件，返回boolean值
     *
     * @param viewId   控件的ID
     * @param listener 监听器
     * @return ViewHolder
     */
    VH setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    /**
     * Touch 事件 触摸事件，返回boolean值
     *
     * @param viewId   控件的ID
     * @param listener 监听器
     * @return ViewHolder
     */
    VH setOnTouchListener(int viewId, View.OnTouchListener listener);

    /**
     * 设置进度条的进度值  Progress
     *
     * @param viewId   进度条控件的ID
     * @param progress 进度
     * @return ViewHolder
     */
    VH setProgress(int viewId, int progress);

    /**
     * 评级 RatingBar Rating
     *
     * @param viewId 评级控件ID
     * @param rating 评级评分
     * @return ViewHolder
     */
    VH setRating(int viewId, float rating);

    /**
     * ImageView的缩放类型 ScaleType
     *
     * @param viewId    ImageView 控件的ID
     * @param scaleType scaleType
     * @return ViewHolder
     */
    VH setScaleType(int viewId, ImageView.ScaleType scaleType);

    /**
     * 给控件添加标记 KeyValue
     *
     * @param viewId 控件ID
     * @param key    tagKey
     * @param value  tagValue
     * @return VH
     */
    VH setTagWithKey(int viewId, int key, Object value);

    /**
     * setTag 通过控件的ID获取到该控件，直接给控件设置Tag
     *
     * @param viewId 控件的ID
     * @param tag    Tag
     * @return VH
     */
    VH setTag(int viewId, Object tag);

    /**
     * TextView 设置text值
     *
     * @param viewId 控件ID
     * @param text   传入的text值
     * @return VH
     */
    VH setText(int viewId, CharSequence text);

    /**
     * 设置TextView的字体颜色值
     *
     * @param viewId 控件ID
     * @param color  传入的color颜色值
     * @return VH
     */
    VH setTextColor(int viewId, int color);

    /**
     * Takes a ColorStateList, so the text color can follow view states such as pressed or
     * disabled. setTextColor gives one fixed color instead.
     */
    VH setTextColorStateList(int viewId, ColorStateList csl);

    /**
     * 给控件设置是否可见
     *
     * @param viewId     控件ID
     * @param visibility View.[VISIBLE,INVISIBLE,GONE]
     * @return VH
     */
    VH setVisibility(int viewId, int visibility);
}
