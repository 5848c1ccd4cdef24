/*
 * Base fragment with toast and view-visibility helpers. Its progress-dialog calls are forwarded to
 * the host activity when that host is a LibBaseActivity. The fragment's view is whatever
 * subclasses put in rootView, which both onCreateView and getView return.
 */
package com.cynemex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.utils.ToastUtil;

public class LibBaseFragment extends Fragment {

    /**
     * 全局的视图
     */
    protected View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns rootView unchanged, so subclasses assign it before this returns; a null rootView
        // means the fragment has no UI.
        return rootView;
    }

    /**
     * 显示加载条  调用此方法显示
     * @param cancelable 加载条是否可取消
     */
    public void showProgressDialog(boolean cancelable){
        // A fragment that is not attached has no activity to host the dialog.
        if(!isAdded()){
            return;
        }
        // Host activities of any other type are ignored without error.
        if (getActivity() instanceof LibBaseActivity) {
            ((LibBaseActivity) getActivity()).showProgressDialog(cancelable);
        }
    }

    public void showToast(String msg) {
        ToastUtil.getInstance().showToast(msg);
    }

    public void showToastRes(@StringRes int msg) {
        ToastUtil.getInstance().showToastRes(msg);
    }

    /**
     * 取消显示加载条
     */
    public void dismissProgressDialog(){
        // Has no isAdded check; when getActivity() is null, the instanceof test fails and nothing
        // happens.
        if(getActivity() instanceof LibBaseActivity){
            ((LibBaseActivity)getActivity()).dismissProgressDialog();
        }
    }

    /**
     * 隐藏控件，调用此方法隐藏相应的控件
     *
     * @param views 需要隐藏的多个控件
     */
    public void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏控件，调用此方法隐藏相应的隐藏控件
     *
     * @param views 需要隐藏的多个控件
     */
    public void invisibleViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示控件，调用此方法显示相应的控件
     *
     * @param views 需要显示的多个控件
     */
    public void showViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    @VisibleForTesting
    @Override
    public View getView() {
        // Returns the field rather than the view Fragment recorded, so the result changes if a
        // subclass later reassigns rootView.
        return rootView;
    }
}
