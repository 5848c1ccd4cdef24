/*
 * Hosts a single LoginFragment in R.id.fragment_container. When the activity is recreated, the
 * fragment manager reattaches the old fragment during super.onCreate and onAttachFragment records
 * it. onCreate then adds a new fragment only when none was restored, which avoids stacking two.
 */
package com.teldevia.driver.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;

/**
 * 登陆/注册
 */
public class LoginActivity extends BaseActivity {

    LoginFragment loginFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        // Clearing the task makes login the only activity in it, so the back button cannot return
        // to earlier screens.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            loginFragment = (LoginFragment) fragment;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            addFragment(R.id.fragment_container, loginFragment);
        }
    }

    @Override
    public int getThemeColor() {
        return R.color.white;
    }
}
