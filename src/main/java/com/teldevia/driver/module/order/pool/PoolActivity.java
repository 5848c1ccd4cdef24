/*
 * Screen that hosts a PoolFragment in R.id.fragment_container and injects a PoolPresenter whose
 * view is that fragment.
 */
package com.teldevia.driver.module.order.pool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;

import javax.inject.Inject;

public class PoolActivity extends BaseActivity {

    @Inject
    PoolPresenter presenter;

    PoolFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PoolActivity.class));
    }

    /**
     * Records a PoolFragment that the fragment manager re-attaches, such as after recreation, so
     * onCreate reuses it instead of adding a second one.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof PoolFragment) {
            this.fragment = (PoolFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pool);
        // On a first launch nothing is recorded yet, so a new fragment is created and added; a
        // restored fragment skips this block.
        if (this.fragment == null) {
            fragment = PoolFragment.newInstance();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            // commit() is asynchronous, so the fragment may not be attached yet when the component
            // below is built; the module only needs the reference.
            transaction.commit();
        }
        // The fragment is the view of the pool presenter, so it is passed to the module here.
        DaggerPoolComponent.builder()
                .appComponent(getDaggerComponent())
                .module(new PoolModule(fragment))
                .build()
                .inject(this);
    }
}
