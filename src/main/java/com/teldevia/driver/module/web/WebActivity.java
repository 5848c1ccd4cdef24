/*
 * Shows a page in a web view under a title bar. start packs the url and title into the intent, and
 * onCreate reads both back, wires the back arrow to finish, then hands loading to BaseWebView.
 */
package com.teldevia.driver.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseWebView;

/**
 * Shows one web page (agreements, policies, driver application, pricing rules) under a title bar.
 */
public class WebActivity extends BaseWebView {

    /**
     * The url and title travel under BaseWebView's extra keys, which onCreate reads back.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the findViewById calls below return null.
        setContentView(R.layout.activity_web);
        // url is BaseWebView's field. It is assigned before initWebView and reload run, because
        // reload is given no argument.
        url = getIntent().getStringExtra(EXTRA_URL);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.img_head_left).setOnClickListener(view -> finish());
        initWebView();
        reload();
    }
}
