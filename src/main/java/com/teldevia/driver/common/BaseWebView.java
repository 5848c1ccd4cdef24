/*
 * Activity base for in-app web pages. initWebViewWithRoot binds the web view, error layout and
 * progress bar, applies settings and installs the two clients; loadUrl, loadHtml and reload then
 * drive loading. The chrome client passes on progress and titles. The view client shows the
 * progress bar and holds back images while a page loads, and swaps a failed main page for the
 * error layout. It sends tel, sms, mailto, geo and .apk links to other apps and loads every other
 * link in place. Subclasses hook in through onPageLoaded, onUrlLoading, a Handler and a title
 * listener.
 */
package com.teldevia.driver.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.teldevia.driver.R;

public class BaseWebView extends BaseActivity {

    /**
     * Gets each page title the chrome client reports, for example to update a toolbar.
     */
    public interface RefreshTitleListener {
        void onTitleReceived(String title);
    }

    /**
     * Appended to the existing user agent with no separator. For example "...Safari/537.36"
     * becomes "...Safari/537.36cynemex".
     */
    protected static final String USER_AGENT_SUFFIX = "cynemex";

    /**
     * reload loads url and html when each is non-empty. Nothing in this class assigns them.
     */
    protected String url;
    protected String html;
    protected LinearLayout errorLayout;
    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * When set, it receives an empty message with what 0 after each page finishes loading.
     */
    private Handler handler;
    private RefreshTitleListener titleListener;
    private static final String TAG = BaseWebView.class.getSimpleName();
    public static final String EXTRA_HTML = "html";
    public static final String EXTRA_URL = "url";

    public static final String EXTRA_TITLE = "title";

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A progress of 100 is never written to the bar, because onPageFinished hides the bar
            // instead.
            if (newProgress != 100) {// 加载进度
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (titleListener != null) {
                titleListener.onTitleReceived(title);
            }
            super.onReceivedTitle(view, title);
        }
    };


    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoaded(view, url);
            progressBar.setVisibility(View.GONE);
            // Image loading is off from onPageStarted until this point, so images are fetched
            // after the page's other content has loaded.
            webView.getSettings().setLoadsImagesAutomatically(true);
            sendPageFinishedMessage();
        }

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
            webView.getSettings().setLoadsImagesAutomatically(false);
            super.onPageStarted(view, s, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks replace the page with blank html and show the error layout, the
            // second one only for the main page, not for a failed image or script. Tapping that
            // layout reinitializes and reloads.
            loadHtml("<html></html>");
            errorLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                loadHtml("<html></html>");
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops any page with a certificate error from loading. No error layout is
            // shown for this case.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.getUrl().toString().endsWith(".apk")) {
                    Uri uri = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                if (request.getUrl().toString().startsWith("tel:")) {
                    Uri uri = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }
                // Both sms: and smsto: open a messaging app through ACTION_SENDTO.
                if (request.getUrl().toString().startsWith("sms:") || request.getUrl().toString().startsWith("smsto:")) {
                    Uri uri = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有短信应用时不跳转
                    }
                    return true;
                }
                if (request.getUrl().toString().startsWith("mailto:")) {
                    Uri uri = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(intent);
                    return true;
                }
                // Only geo URIs starting with exactly "geo:0,0?q=" leave the app. Other geo forms
                // reach webView.loadUrl.
                if (request.getUrl().toString().startsWith("geo:0,0?q=")) {
                    Uri uri = Uri.parse(request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                // Other links run the subclass hook and then load in this same view. This path
                // calls webView.loadUrl directly, so syncCookies is skipped.
                onUrlLoading(view, request.getUrl().toString());
                webView.loadUrl(request.getUrl().toString());
            }

            // Returning true tells the web view the link was handled here, so it does not also
            // load it itself.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Applies the same scheme checks as the request-based overload above, on the plain URL
            // string.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            if (url.startsWith("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                return true;
            }
            if (url.startsWith("sms:") || url.startsWith("smsto:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 没有短信应用时不跳转
                }
                return true;
            }
            if (url.startsWith("mailto:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
                return true;
            }
            if (url.startsWith("geo:0,0?q=")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            onUrlLoading(view, url);
            webView.loadUrl(url);
            return true;
        }
    };

    protected void sendPageFinishedMessage() {
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the web view's history. Only when there is no
        // history does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Looks the views up in the activity's own layout.
     */
    protected void initWebView() {
        initWebViewWithRoot(null);
    }

    protected void initWebViewWithRoot(final View rootView) {
        if (rootView != null) {
            webView = rootView.findViewById(R.id.web_view);
            errorLayout = rootView.findViewById(R.id.load_error_layout);
            progressBar = rootView.findViewById(R.id.webview_progress);
        } else {
            webView = findViewById(R.id.web_view);
            errorLayout = findViewById(R.id.load_error_layout);
            progressBar = findViewById(R.id.webview_progress);
        }
        // A tap on the error layout rebinds with the same root, reapplies every setting and
        // reloads.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWebViewWithRoot(rootView);
                reload();
            }
        });
        //设置识别的身份标识，默认会把安卓webview标识加进去
        String agentStr = webView.getSettings().getUserAgentString();
        // An empty user agent becomes just the suffix.
        if (!TextUtils.isEmpty(agentStr)) {
            agentStr = agentStr + USER_AGENT_SUFFIX;
        } else {
            agentStr = USER_AGENT_SUFFIX;
        }
        webView.getSettings().setUserAgentString(agentStr);

        webView.getSettings().setJavaScriptEnabled(true);//开启java脚本
        webView.getSettings().setSupportZoom(true);// 开启缩放
        webView.getSettings().setBuiltInZoomControls(false);//是否开启webview缩放功能
        webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // Every load goes to the network and never uses the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content, such as images.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Only the low, medium and high densities change the zoom. Others, such as 320 dpi, keep
        // the web view's default.
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
    }


    protected void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            syncCookies(this, url);
            webView.loadUrl(url);
        }
    }


    /**
     * The settings below are applied even when data is empty, so the web view must already be
     * bound before this is called.
     */
    protected void loadHtml(String data) {

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        webView.setInitialScale(100);
        webView.getSettings().setSupportZoom(true);
        if (webView != null && !TextUtils.isEmpty(data)) {
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }


    /**
     * If both url and html are set, both are loaded in turn, and the html load is issued last. If
     * neither is set, a blank page is loaded and the error layout stays as it was.
     */
    protected void reload() {
        if (!TextUtils.isEmpty(url)) {
            errorLayout.setVisibility(View.GONE);
            loadUrl(url);
        }
        if (!TextUtils.isEmpty(html)) {
            errorLayout.setVisibility(View.GONE);
            loadHtml(html);
        }
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
            loadHtml("<html></html>");
        }
    }

    /**
     * 页面加载完成后执行的方法
     */
    protected void onPageLoaded(View webView, String url) {

    }


    protected void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRefreshTitleListener(RefreshTitleListener listener) {
        this.titleListener = listener;
    }

    protected void onUrlLoading(WebView view, String url) {

    }

    /**
     * Only switches cookie acceptance on, and on versions before Lollipop it first creates the
     * CookieSyncManager. No cookies are set for the url.
     */
    protected void syncCookies(Context context, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }

}
