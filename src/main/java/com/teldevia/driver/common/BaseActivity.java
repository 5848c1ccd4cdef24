/*
 * Extends the base activity by wrapping its context with IconicsContextWrapper, so layouts can
 * show icon-font glyphs. It also reports each pause and resume to the analytics agent.
 */
package com.teldevia.driver.common;

import android.content.Context;

import com.mikepenz.iconics.context.IconicsContextWrapper;
import com.umeng.analytics.MobclickAgent;

/**
 * BaseActivity which has iconics.
 */

public abstract class BaseActivity extends BaseActivityWithoutIconics {

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(IconicsContextWrapper.wrap(baseContext));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
