/*
 * Base activity that locks portrait orientation and, on KitKat and later, tints a translucent
 * status bar with getThemeColor(). onCreate also prepares a wake lock and an audio manager. The
 * wake-lock and volume methods rely on those fields, so they work only after onCreate has run.
 * Before then the volume getters would throw, while the wake-lock calls catch and print the error.
 */
package com.teldevia.driver.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.cynemex.base.LibBaseActivity;
import com.teldevia.driver.R;
import com.teldevia.driver.common.dagger.AppComponent;
import com.teldevia.driver.widget.SystemBarTintManager;

/**
 * BaseActivity which has no iconics support.
 */

public class BaseActivityWithoutIconics extends LibBaseActivity {
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    private AudioManager audioManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and keeps every other window flag.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    public void acquireWakeLock() {
        try {
            // Any exception from acquire is printed, not thrown.
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseWakeLock() {
        try {
            // Releasing a lock that is not held throws a runtime exception, which is printed here
            // instead of ending the activity.
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppComponent getDaggerComponent() {
        return Application.getAppComponent();
    }

    /**
     * Subclasses override this to change the status bar tint, which is read once in onCreate.
     */
    public int getThemeColor() {
        return R.color.theme_color;
    }

    /**
     * Both volume getters read the system stream, not the media or ring streams.
     */
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(getThemeColor());
        }

        powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // The full wake lock, combined with ACQUIRE_CAUSES_WAKEUP, turns the screen on when
        // acquired. The app name is used as the lock's tag.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getResources().getString(R.string.app_name));
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    }
}
