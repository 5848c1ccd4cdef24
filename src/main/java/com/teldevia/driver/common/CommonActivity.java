/*
 * Shows a screen built from the activity_common layout, after BaseActivity's own onCreate setup
 * has run.
 */
package com.teldevia.driver.common;

import android.os.Bundle;

import com.teldevia.driver.R;

public class CommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
    }
}
