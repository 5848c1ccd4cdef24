/*
 * Runs the help center screen: onCreate binds views, injects a presenter, sets up a vertical FAQ
 * list and asks the presenter to load, and the presenter answers through showFaqs. Tapping a FAQ
 * opens its detail, and two rows open the phone dialer or the feedback screen.
 */
package com.teldevia.driver.module.main.mine.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.adapter.OnClickListener;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.main.mine.help.dragger.DaggerHelpCenterComponent;
import com.teldevia.driver.module.main.mine.help.dragger.HelpCenterModule;
import com.teldevia.driver.module.vo.FaqVO;
import com.teldevia.driver.util.Navigate;

import java.util.List;

import javax.inject.Inject;

public class HelpCenterActivity extends BaseActivity implements HelpCenterContract.View, OnClickListener{
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    LinearLayoutManager layoutManager;

    @Inject
    HelpCenterPresenter presenter;

    FaqAdapter adapter;

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showFaqs(List<FaqVO> faqs) {
        // A null or empty result leaves the current rows in place. Otherwise the list is replaced,
        // clearing first so entries are not appended twice.
        if (faqs != null && faqs.size() > 0) {
            adapter.clear();
            adapter.addAll(faqs);
        }
    }

    public void callCustomerService() {
        // ACTION_DIAL only opens the dialer with the contact_phone number filled in; the user
        // still has to place the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.contact_phone)));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }

    @Override
    public void onItemClick(int position, View view, Object data) {
        // The item is cast to FaqVO, the type this screen's adapter holds.
        Navigate.goFaqDetail(this, (FaqVO) data);
    }

    @OnClick({R.id.rl_contact_customer_service, R.id.rl_advice_feedback})
    public void onClick(View v) {
        // Only the two rows named in the annotation reach here; any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_contact_customer_service:
                callCustomerService();
                break;
            case R.id.rl_advice_feedback:
                Navigate.goFeedback(this);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // Binding comes first because recycler_view is null until then.
        ButterKnife.bind(this);
        DaggerHelpCenterComponent.builder().setAppComponent(Application.getAppComponent()).setHelpCenterModule(new HelpCenterModule(this)).build().inject(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new FaqAdapter(this);
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        // Loading starts last, once injection has set the presenter and the adapter exists,
        // because showFaqs writes into the adapter.
        presenter.loadProblems();
    }
}
