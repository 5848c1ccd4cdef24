/*
 * Base activity with a shared progress dialog, toast shortcuts, fragment helpers, visibility
 * helpers and a runtime-permission flow. The permission flow keeps its state in fields.
 * requestPermissions records the missing permissions, the callback and the message, then runs the
 * callback at once, shows a rationale dialog, or asks the system. onRequestPermissionsResult runs
 * the callback when every result is granted, or offers the app settings screen; on return from
 * settings, onActivityResult checks the saved list again. Each new request overwrites that state.
 */
package com.cynemex.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cynemex.utils.ToastUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.cynemex.view.loadingview.LoadingView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public abstract class LibBaseActivity extends AppCompatActivity {

    /**
     * Request code for the system permission dialog; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1001;
    /**
     * Request code for the app settings screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_SETTINGS = 1027;
    /**
     * Prefixed to the package name to build the URI the application-details settings screen
     * expects.
     */
    private static final String PACKAGE_PREFIX = "package:";

    /**
     * Created on the first showProgressDialog and reused afterwards.
     */
    private SweetAlertDialog progressDialog = null;
    /**
     * Permissions found missing by the last requestPermissions call, or null when none were.
     * onRationaleConfirm and onActivityResult read it later.
     */
    private List<String> deniedPermissions = null;
    /**
     * Callback from the last request that had missing permissions; it runs once all of them are
     * granted.
     */
    private Action0 grantedCallback;
    /**
     * Told when the user cancels the go-to-settings prompt after a denial.
     */
    private PermissionsCancelListener cancelListener;
    /**
     * Message of the last request; the rationale dialog and the failure dialog both reuse it.
     */
    private String message;

    /**
     * Not assigned in this class; left for subclasses.
     */
    protected LoadingView loadingView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * commit() schedules the transaction instead of running it at once, and it throws
     * IllegalStateException if called after the activity state is saved.
     */
    protected void addFragment(@IdRes int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 显示加载条  调用此方法显示
     *
     * @param cancelable 加载条是否可取消
     */
    public void showProgressDialog(boolean cancelable) {
        // Built only once; later calls change only cancelability and show the same dialog again.
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
            progressDialog.setTitleText("");
        }
        // cancelable decides whether the back key can dismiss the dialog.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void showToast(String msg) {
        ToastUtil.getInstance().showToast(msg);
    }

    public void showToastRes(int msg) {
        ToastUtil.getInstance().showToastRes(msg);
    }


    /**
     * replace removes fragments already in the container before adding this one.
     */
    protected void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 取消显示加载条
     */
    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created; the dialog object is kept for the next
        // show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hook called on return from settings when at least one saved permission is still denied; the
     * default does nothing.
     */
    protected void onPermissionsStillDenied(String[] permissions) {

    }



    /**
     * 申请（6.0以上需要通过系统方法申请）权限
     *
     * @param permission 权限
     * @param grantedRun 已经完成授权要执行的方法
     */
    public void requestPermissionsWithRes(String[] permission, Action0 grantedRun, @StringRes int message) {
        // Resolves the string resource and hands over to requestPermissions.
        requestPermissions(permission, grantedRun, getResources().getString(message));
    }

    /**
     * If every permission is already granted, grantedRun runs right away and no state is stored.
     * Example: for {CAMERA, RECORD_AUDIO} with CAMERA already granted, deniedPermissions becomes
     * [RECORD_AUDIO], and only that permission is asked for.
     */
    public void requestPermissions(String[] permission, Action0 grantedRun, String message) {
        // Cleared first so that a list left over from an earlier request is not mistaken for this
        // one's.
        deniedPermissions = null;
        for (String perm : permission) {
            int checkResult = ContextCompat.checkSelfPermission(this, perm);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                if (deniedPermissions == null) {
                    deniedPermissions = new ArrayList<>();
                }
                deniedPermissions.add(perm);
            }
        }
        if (deniedPermissions == null) {
            grantedRun.call();
        } else {
            // A single denied permission that wants a rationale is enough to show the explanation
            // dialog before asking.
            boolean shouldRationale = false;
            for (String deniedPersmission : deniedPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPersmission)) {
                    shouldRationale = true;
                    break;
                }
            }
            // Stored before branching, because both the rationale dialog and the system result
            // come back later, through callbacks.
            grantedCallback = grantedRun;
            this.message = message;
            if (shouldRationale) {
                new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.NORMAL_TYPE)
                        .setTitleText("权限申请")
                        .setContentText(message)
                        .setConfirmClickListener(this::onRationaleConfirm)
                        .show();
            } else {
                // toArray(new String[0]) lets the list allocate an array of the right size.
                ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
            }
        }
    }

    /**
     * Confirming the rationale sends the saved list to the system dialog; the result then arrives
     * in onRequestPermissionsResult.
     */
    private void onRationaleConfirm(ExSweetAlertDialog dialog) {
        ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        dialog.dismissDialog();
    }

    public void setPermissionsCancelListener(PermissionsCancelListener listener) {
        cancelListener = listener;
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

    /**
     * Implemented by callers that react when the user declines to open settings after a denial.
     */
    public interface PermissionsCancelListener{
        void onCancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first so that the base classes still receive every result, whatever the
        // request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS: {
                boolean isGranted = true;
                // isGranted stays true only while every entry is PERMISSION_GRANTED; for example,
                // [GRANTED, DENIED] ends as false.
                for (int ret : grantResults) {
                    isGranted = isGranted && ret == PackageManager.PERMISSION_GRANTED;
                }
                if (isGranted) {
                    grantedCallback.call();
                } else {
                    // Offers the app settings screen: confirm goes to onSettingsConfirm, cancel
                    // goes to onCancelClick.
                    new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                            .setTitleText("权限申请失败")
                            .setContentText(message + "\n是否前往设置？")
                            .setCancelText("取消")
                            .setConfirmText("确认")
                            .setConfirmClickListener(this::onSettingsConfirm)
                            .setCancelClickListener(this::onCancelClick)
                            .show();
                }
            }
        }
    }

    private void onCancelClick(ExSweetAlertDialog dialog) {
        dialog.dismissDialog();
        if (cancelListener != null){
            cancelListener.onCancel();
        }
    }

    /**
     * Settings opens before the dialog is dismissed; the result returns through onActivityResult
     * with REQUEST_CODE_SETTINGS.
     */
    private void onSettingsConfirm(ExSweetAlertDialog dialog) {
        openAppSettings();
        dialog.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Checks the saved list again, since the user may have changed any of it in settings.
            // Example: with [CAMERA, RECORD_AUDIO] saved and only CAMERA enabled,
            // onPermissionsStillDenied receives [RECORD_AUDIO], and grantedCallback does not run.
            case REQUEST_CODE_SETTINGS:
                List<String> permissions = new ArrayList<>();
                for (String permission : deniedPermissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                        permissions.add(permission);
                    }
                }
                if (permissions.size() > 0) {
                    onPermissionsStillDenied(permissions.toArray(new String[permissions.size()]));
                } else {
                    grantedCallback.call();
                }
        }
    }

    /**
     * Opens this app's details page in system settings with startActivityForResult, so returning
     * to the activity triggers onActivityResult.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse(PACKAGE_PREFIX + getPackageName());
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }
}
