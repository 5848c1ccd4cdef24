/*
 * Shows the fee rules web page. After injection it asks the presenter for the configured page
 * path, joins that path to AppConfig.host into the inherited url, and reloads the web view. With
 * no path it shows a toast instead of setting url.
 */
package com.teldevia.driver.module.main.mine.wallet.rules;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseWebView;
import com.teldevia.driver.module.main.mine.wallet.rules.dagger.DaggerRulesActivityComponent;
import com.teldevia.driver.module.main.mine.wallet.rules.dagger.RulesActivityModule;

import javax.inject.Inject;

/**
 * 收费规范：加载配置 ruleExplain 指向的页面。
 */
public class RulesActivity extends BaseWebView implements RulesContract.View {

    @Inject
    RulesPresenter presenter;

    /**
     * Reports false once finish() has been called or the activity is otherwise finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must run before presenter is read below. The view handed to the module is this activity.
        DaggerRulesActivityComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setRulesActivityModule(new RulesActivityModule(this))
                .build()
                .inject(this);
        ((TextView) findViewById(R.id.tv_title)).setText("收费规范");
        findViewById(R.id.img_head_left).setOnClickListener(view -> finish());
        initWebView();
        // The config is fetched by MainActivity and the login screen; without it there is no page.
        String ruleExplain = presenter.getRuleExplain();
        if (TextUtils.isEmpty(ruleExplain)) {
            showToast("未获取到收费规范");
        } else {
            url = AppConfig.host + ruleExplain;
        }
        // reload() runs on both branches; on the empty branch url keeps whatever value it already
        // had.
        reload();
    }
}
