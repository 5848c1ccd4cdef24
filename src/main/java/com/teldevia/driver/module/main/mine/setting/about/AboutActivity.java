/*
 * Shows an about page in a WebView. onCreate injects the presenter through the about component and
 * asks it for a page path. It appends the app's version name as a query parameter and loads the
 * result under AppConfig.host. The inner WebView client ties page loading to the activity's
 * progress dialog and sends tel: links to the system.
 */
package com.teldevia.driver.module.main.mine.setting.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.main.mine.setting.about.dagger.AboutModule;
import com.teldevia.driver.module.main.mine.setting.about.dagger.DaggerAboutComponent;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity implements AboutContract.View {

    @BindView(R.id.web_view)
    WebView web_view;
    @Inject
    AboutPresenter presenter;
    /**
     * Full address loaded into the WebView; it is built once in onCreate.
     */
    String url;
    // Falls back to "1.0" when the package info cannot be read
    private String getVersionName() {
        String packageName = getPackageName();
        PackageInfo packageInfo;
        String versionName = "1.0";
        try {
            // Flags 0 requests only the basic package fields, and those include versionName.
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            // A null versionName is returned as is, and string concatenation in onCreate then
            // writes it as the text "null".
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must run before any use of web_view, which stays null until then.
        ButterKnife.bind(this);

        // Injection must come before the getAbout call below, because presenter is null until
        // inject runs; the module receives this activity as the contract view.
        DaggerAboutComponent.builder().appComponent(Application.getAppComponent())
                .module(new AboutModule(this))
                .build().inject(this);

        // For example, with host "H", getAbout() returning "about?id=1" and version "2.3", url
        // becomes "Habout?id=1&version=2.3".
        url = AppConfig.host + presenter.getAbout() + "&version="+getVersionName();

        web_view.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so that its callbacks already cover the first page.
        web_view.setWebViewClient(new ReWebViewClient());
        web_view.loadUrl(url);
    }

    /**
     * Inner (non-static) class, so it can call the activity's progress-dialog methods and
     * startActivity.
     */
    public class ReWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each page finish hides the dialog that onPageStarted showed.
            dismissProgressDialog();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are handed to the system instead of loading in the WebView
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                // Returning true stops the WebView from trying to load the tel: URL itself.
                return true;
            } else {
                // Other URLs get the default handling, which lets the WebView load them.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
