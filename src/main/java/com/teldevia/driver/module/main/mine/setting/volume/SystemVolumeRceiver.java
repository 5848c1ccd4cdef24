/*
 * Filters by action and injects itself on first use. It then reads the current and maximum levels
 * of STREAM_SYSTEM and writes their integer percentage through userRepository. Each early return
 * comes before the write, so the stored value stays as it was.
 */
package com.teldevia.driver.module.main.mine.setting.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.teldevia.driver.common.Application;
import com.teldevia.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * 系统音量变化: on each android.media.VOLUME_CHANGED_ACTION it stores the system volume as a
 * whole percent of its maximum, the same reading LaunchActivity and VolumeActivity store, so the
 * broadcast volume follows the system volume while that mode is chosen.
 */
public class SystemVolumeRceiver extends BroadcastReceiver {

    /**
     * Null until the first matching broadcast injects it; it stays set on this receiver object
     * after that.
     */
    @Inject
    UserRepository userRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions return before injection or any AudioManager work.
        if (!"android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            return;
        }
        if (userRepository == null) {
            Application.getAppComponent().inject(this);
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        // A maximum of zero would divide by zero below, so nothing is stored.
        if (maxVolume <= 0) {
            return;
        }
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        // Multiplying before dividing keeps the percentage: volume 5 of max 7 gives 500 / 7 = 71,
        // where dividing first would give 0.
        userRepository.setSystemVolumeSize(volume * 100 / maxVolume);
    }
}
