/*
 * Displays one message and reports it through the presenter. onAttach injects the presenter, with
 * this fragment as its view. onCreateView reads the MessageVO from the arguments, sets the title,
 * shows either plain text or a web page depending on sendType, and sends the uuid and status to
 * presenter.updateMsg. When that update succeeds, the presenter calls notifyMessageUpdated, which
 * posts a MsgEvent on the default EventBus. The presenter is started in onResume and unsubscribed
 * in onPause.
 */
package com.teldevia.driver.module.main.mine.message.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.event.MsgEvent;
import com.teldevia.driver.module.main.mine.message.details.dagger.DaggerMessageDetailsComponent;
import com.teldevia.driver.module.main.mine.message.details.dagger.MessageDetailsModule;
import com.teldevia.driver.module.vo.MessageVO;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsFragment extends BaseFragment implements MessageDetailsContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;

    @BindView(R.id.sv)
    ScrollView mSvContent;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.web_view)
    WebView mWebView;

    private MessageVO message;

    /**
     * The key "MESSAGE_DETAILS" must match the literal read back in onCreateView.
     */
    public static MessageDetailsFragment newInstance(MessageVO message){
        Bundle args = new Bundle();

        args.putSerializable("MESSAGE_DETAILS",message);

        MessageDetailsFragment fragment = new MessageDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    MessageDetailsPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, which comes before onCreateView, so presenter is already set
        // when updateMsg is called there.
        DaggerMessageDetailsComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new MessageDetailsModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message_details,container,false);

        ButterKnife.bind(this,rootView);

        // Depends on the arguments bundle set by newInstance; a null message skips the title, the
        // content and the update call.
        message = (MessageVO) getArguments().getSerializable("MESSAGE_DETAILS");

        if (message != null){
            // A null or empty title falls back to a fixed default title.
            mHeadView.setTitle(TextUtils.isEmpty(message.title) ? "系统通知" :message.title);

            // sendType 1 shows content in the scroll view and 2 loads linkUrl in the WebView; any
            // other value changes neither view's visibility, yet updateMsg still runs.
            if (message.sendType == 1){
                mSvContent.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);

                mTvContent.setText(TextUtils.isEmpty(message.content) ? "" : message.content);

            }else if (message.sendType == 2){
                mSvContent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);

                // Scripts in the loaded page are allowed to run, and ReWebViewClient takes over
                // link handling and the progress dialog.
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setWebViewClient(new ReWebViewClient());
                mWebView.loadUrl(message.linkUrl);
            }

            // Runs each time the view is created, so a recreated view sends the update again.
            presenter.updateMsg(message.uuid,message.status);
        }

        return rootView;
    }

    /**
     * Hands tel: links to the system with ACTION_VIEW and returns true so the WebView does not
     * load them itself; other URLs keep the default behaviour. It also shows the progress dialog
     * when a page starts loading and dismisses it when the page finishes.
     */
    private class ReWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")){
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressDialog();
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void notifyMessageUpdated() {
        // message was set in onCreateView before updateMsg was called, so its uuid is available
        // here; the event carries the code 5000 together with that uuid.
        EventBus.getDefault().post(new MsgEvent(5000,message.uuid));
    }
}
