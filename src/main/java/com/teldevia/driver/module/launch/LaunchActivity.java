/*
 * Runs the splash screen that decides how the app starts. On creation it saves the system volume
 * as a percentage. On a rooted device it shows a warning that lets the user quit or continue.
 * Otherwise it shows the policy-consent popup when IS_NOT_FIRST is false in SP, or goes straight
 * to the permission request. Consent, a granted or cancelled permission request and a still-denied
 * error all end in navigateToMain, which waits one second before navigateNext picks the guide,
 * login or main screen. While the popup is showing, the window is dimmed and touches to the
 * activity are dropped, and popupWindow is the state those steps check.
 */
package com.teldevia.driver.module.launch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.base.LibBaseActivity;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.data.api.ApiRepository;
import com.teldevia.driver.module.guide.GuideActivity;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.web.WebActivity;
import com.teldevia.driver.util.BuglyUtils;
import com.teldevia.driver.util.RootUtil;
import com.teldevia.driver.widget.dialog.ConfirmDialog;
import com.teldevia.driver.widget.dialog.TwoSelectorDialog;
import com.umeng.commonsdk.UMConfigure;

import javax.inject.Inject;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity implements LibBaseActivity.PermissionsCancelListener {

    /**
     * Bound in onCreate by ButterKnife. Besides being part of the layout, its post queue delays
     * showPolicyPopup until the view is attached.
     */
    @BindView(R.id.iv_launch)
    ImageView imageViewLaunch;

    @Inject
    ApiRepository apiRepository;

    /**
     * Null until showPolicyPopup first runs, so dispatchTouchEvent lets touches through before any
     * popup exists. onAgreePolicy dismisses it and assumes it was created.
     */
    private PopupWindow popupWindow;

    /**
     * Injected in onCreate through the app component, so it must not be read before that call. It
     * holds the first-run flag, the token, the volume percentage and the policy-agreement flag.
     */
    @Inject
    SP sp;

    /**
     * Confirm handler of the emulator warning: it finishes the splash so the app cannot continue,
     * then closes the dialog.
     */
    private void onDialogExitDismiss(ExSweetAlertDialog exSweetalertDialog) {
        finish();
        exSweetalertDialog.dismiss();
    }

    /**
     * Cancel handler of the root warning: the splash finishes without navigating anywhere.
     */
    private void onRootCancel(ExSweetAlertDialog dialog) {
        finish();
        dialog.dismiss();
    }

    /**
     * Confirm handler of the root warning: it resumes the same branch onCreate takes on a
     * non-rooted device, which is the popup on first run and the permission request otherwise.
     */
    private void onRootContinue(ExSweetAlertDialog dialog) {
        if(!sp.getBoolean(IConstants.IS_NOT_FIRST)) {
            imageViewLaunch.post(()->showPolicyPopup());
        } else {
            checkPermissions();
        }
        dialog.dismiss();
    }

    /**
     * Picks the next screen from two stored values. IS_NOT_FIRST false leads to GuideActivity.
     * When it is true, an empty stored token leads to LoginActivity and any other token to
     * MainActivity. finish() removes the splash so the back button cannot return to it.
     */
    private void navigateNext() {
        if(sp.getBoolean(IConstants.IS_NOT_FIRST)) {
            Class<?> nextActivityClass =TextUtils.isEmpty(RetrofitRequestTool.getToken(sp))? LoginActivity.class:MainActivity.class;
            startActivity(new Intent(this,nextActivityClass));
        } else {
            startActivity(new Intent(this,GuideActivity.class));
        }
        finish();
    }

    private void showEmulatorWarning() {
        new ConfirmDialog(this, "警示", "检测到您的系统是模拟器，无法运行该应用", "好的")
                .setConfirmClickListener(this::onDialogExitDismiss)
                .show();
    }

    /**
     * Asks the base class for storage and phone-state permissions with a rationale text, passing
     * navigateToMain as the continuation. A cancel goes through the listener set in onCreate, and
     * a persistent denial goes through onPermissionsStillDenied; both also reach navigateToMain.
     */
    private void checkPermissions() {
        requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                },this::navigateToMain,"需要存储权限和设备信息才能正常使用应用");
    }

    private void showRootWarning() {
        new TwoSelectorDialog(this, "警示"
                , "您所使用手机系统已ROOT！存在数据泄露风险。请确认是否在该环境下运行APP？")
                .setCancelClickListener(this::onRootCancel)
                .setConfirmClickListener(this::onRootContinue)
                .show();
    }

    /**
     * Schedules navigateNext one second later on a Handler bound to the calling thread's looper,
     * which keeps the splash visible briefly. The destination is chosen in navigateNext, not here.
     */
    private void navigateToMain() {
        new Handler().postDelayed(this::navigateNext, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout, ButterKnife binding and injection must all come before any use of
        // imageViewLaunch or sp below. Registering this activity as the cancel listener makes a
        // cancelled permission request continue through onCancel.
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        Application.getAppComponent().inject(this);
        setPermissionsCancelListener(this);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if(audioManager!=null){
            int maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // Turns the current system-stream level into a whole percentage with integer division.
            // For example, level 7 of a maximum of 15 gives 700 / 15 = 46.
            int systemVolumeSize=streamVolume*100/maxStreamVolume;
            sp.putInt("system_volume_size",systemVolumeSize);
        }
            //如果系统ROOT警告提示框，否则正常运行
            if (RootUtil.isRooted()) {
                showRootWarning();
            } else {
                // On first run (flag false) consent comes first. The popup is posted to the image
                // view so it appears once the view is attached, because a PopupWindow needs a
                // window token that is not yet available during onCreate.
                if(!sp.getBoolean(IConstants.IS_NOT_FIRST)) {
                    imageViewLaunch.post(()->showPolicyPopup());
                } else {
                    checkPermissions();
                }
            }
    }

    @Override
    public void onCancel() {
        // A cancelled permission request still moves on to the next screen instead of leaving the
        // user on the splash.
        navigateToMain();
    }

    @Override
    protected void onPermissionsStillDenied(String[] permissions) {
        super.onPermissionsStillDenied(permissions);
        // Runs after the base-class handling. Confirming closes the dialog with animation and
        // still proceeds, so denied permissions do not block navigation.
        new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                .setContentText("获取权限失败")
                .setConfirmText("确定")
                .setConfirmClickListener((sweetAlertDialog) -> {
                    sweetAlertDialog.dismissWithAnimation();
                    navigateToMain();
                }).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while the policy popup is showing drops every touch aimed at the
        // activity, so the screen behind it cannot be used. The popup's buttons still work because
        // they receive touches in the popup's own window.
        if(popupWindow!=null&&popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets alpha on the whole activity window and adds FLAG_DIM_BEHIND. It is called with 0.5 to
     * dim the screen while the popup shows and with 1.0 to restore it.
     */
    private void setWindowAlpha(Float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha  = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    private void showPolicyPopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.popup_policy, null, false);
        TextView textViewPolicy=view.findViewById(R.id.textView_policy);
        TextView textViewAgree=view.findViewById(R.id.textView_agree);
        TextView textViewUnAgree=view.findViewById(R.id.textView_unAgree);
        // Created focusable, then focus and outside touches are switched off, so tapping outside
        // the popup does not dismiss it.
        popupWindow=new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        //设置透明
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
        // The dismiss listener restores full opacity, so the dismiss() in onAgreePolicy also
        // undoes the dimming applied on the next line.
        popupWindow.setOnDismissListener(()->restoreWindowAlpha());
        setWindowAlpha(0.5f);

        // The text is 13 characters long: the first bracketed title is at indices 0–5, the
        // separator at 6 and the second title at 7–12. The spans [0,6) and [7,13) therefore cover
        // each title and leave the separator plain.
        SpannableStringBuilder builder = new SpannableStringBuilder("《服务协议》|《隐私政策》");
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(blackSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Opens the service agreement page under AppConfig.host in WebActivity. The
        // updateDrawState override turns off the underline the base span draws.
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url=AppConfig.host+"/h5/driver/userAgreement";
                WebActivity.start(LaunchActivity.this, url, "服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan blackSpan2 = new ForegroundColorSpan(Color.parseColor("#000000"));
        builder.setSpan(blackSpan2, 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Same pattern as the first span, but it opens the privacy agreement page.
        ClickableSpan clickableSpan2=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url=AppConfig.host+"/h5/driver/privacyAgreement";
                WebActivity.start(LaunchActivity.this, url, "隐私政策协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan2, 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the titles
        // would show but do nothing.
        textViewPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        textViewPolicy.setText(builder);
        textViewAgree.setOnClickListener((View v)->{onAgreePolicy(v);});
        textViewUnAgree.setOnClickListener((View v)->{onDisagreePolicy(v);});
    }

    private void restoreWindowAlpha() {
        setWindowAlpha(1.0f);
    }

    /**
     * Dismissing first triggers the alpha restore. The consent flag is then stored and the two
     * SDKs are initialised after agreement, followed by the permission step. IS_NOT_FIRST is not
     * changed here.
     */
    private void onAgreePolicy(View v) {
        popupWindow.dismiss();
        sp.putBoolean(IConstants.ISAGREEPOLICY, true);
        UMConfigure.init(this, this.getResources().getString(R.string.umeng_id), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        BuglyUtils.init(this,
                AppConfig.buglyId,
                R.mipmap.ic_launcher, MainActivity.class);
        checkPermissions();
    }
    /**
     * Leaves the popup showing. The confirm button only closes this dialog so the user can still
     * agree, while the cancel button kills the whole process rather than just finishing the
     * activity.
     */
    private void onDisagreePolicy(View v) {
        new ExSweetAlertDialog(this)
                .setTitleText("云途提示")
                .setContentText("请同意后使用云途App")
                .setConfirmText("去同意")
                .setCancelText("退出")
                .setConfirmClickListener(ExSweetAlertDialog::dismissWithAnimation)
                .setCancelClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    Process.killProcess(Process.myPid());
                })
                .show();
    }
}
