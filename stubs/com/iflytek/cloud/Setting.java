/*
 * Stand-in for the iFlytek speech engine settings (com.iflytek.cloud.Setting), served by no
 * registry. No speech engine is behind it (the app speaks through Android's TextToSpeech), so
 * setShowLog does nothing.
 */
package com.iflytek.cloud;

public final class Setting {

    private Setting() {
    }

    public static void setShowLog(boolean showLog) {
    }
}
