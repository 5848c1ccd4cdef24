/*
 * Wraps one static TextToSpeech engine for the whole app, started by init or by the first prompt;
 * every path that touches the shared static state runs synchronized. Until the engine reports
 * success, say collects prompts in pending; applyStatus then queues them in order and marks the
 * engine ready. A failed start clears the engine, so the next init, reset or speak starts a new
 * one under a higher generation.
 */
package com.teldevia.driver.util;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.teldevia.driver.data.user.UserRepository;

import java.util.Locale;

/**
 * 语音播报. One shared Android TextToSpeech engine speaks every prompt of the app at the volume
 * the driver chose (UserRepository.getXFVolumeSize, 0 to 100).
 * speak queues a prompt behind the one playing; speakText and speakResource cut in and are
 * heard at once.
 * Text given before the engine is ready is kept and spoken when it becomes ready.
 */
public class SpeechUtil {

    private static TextToSpeech textToSpeech;
    private static boolean ready;
    private static UserRepository userRepository;
    /**
     * Prompts given while the engine is still starting; spoken in order once it is ready.
     */
    private static final StringBuilder pending = new StringBuilder();
    /**
     * Grows by one per prompt handed to the engine, giving each call its own id, e.g. speech-1,
     * then speech-2.
     */
    private static int utteranceId;
    /**
     * Counts the engines started, so a late report from a replaced engine can be told apart.
     */
    private static int engineGeneration;
    /**
     * Status that arrived while textToSpeech was still null, i.e. before its constructor had
     * returned; ensureEngine applies it and clears it.
     */
    private static Integer earlyStatus;

    private SpeechUtil() {
    }

    /**
     * Starts the engine. appId is the key of the speech service's account; Android's own engine
     * needs none. The repository supplies the broadcast volume.
     */
    public static synchronized void init(Context context, String appId, UserRepository repository) {
        userRepository = repository;
        ensureEngine(context);
    }

    /**
     * Cuts off any prompt still playing and makes sure an engine is running, starting one again
     * if the last one failed to start.
     */
    public static synchronized void reset(Context context) {
        if (textToSpeech != null && ready) {
            textToSpeech.stop();
        }
        ensureEngine(context);
    }

    /**
     * Queued behind the prompt that is playing.
     */
    public static void speak(Context context, String text) {
        say(context, text, TextToSpeech.QUEUE_ADD);
    }

    /**
     * Replaces the prompt that is playing.
     */
    public static void speakText(Context context, String text) {
        say(context, text, TextToSpeech.QUEUE_FLUSH);
    }

    public static void speakResource(Context context, int resId) {
        speakText(context, context.getString(resId));
    }

    public static synchronized void stopSpeaking(Context context) {
        pending.setLength(0);
        if (textToSpeech != null && ready) {
            textToSpeech.stop();
        }
    }

    private static synchronized void say(Context context, String text, int queueMode) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ensureEngine(context);
        if (!ready) {
            // A cutting-in prompt also throws away everything waiting, so only it is heard once
            // the engine is ready.
            if (queueMode == TextToSpeech.QUEUE_FLUSH) {
                pending.setLength(0);
            }
            // Line breaks mark where one waiting prompt ends; applyStatus splits on them, so a
            // prompt holding its own line break is spoken as separate pieces.
            pending.append(text).append('\n');
            return;
        }
        Bundle params = new Bundle();
        // Volume is read for every prompt, so a changed setting applies from the next prompt on.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume());
        textToSpeech.speak(text, queueMode, params, "speech-" + (++utteranceId));
    }

    /**
     * Broadcast volume as the engine takes it (0 to 1). Without a repository it is full volume.
     */
    private static float volume() {
        if (userRepository == null) {
            return 1f;
        }
        // Clamped to 0..100, then scaled: 75 gives 0.75, 130 gives 1.0, and -5 gives 0.
        int size = Math.max(0, Math.min(100, userRepository.getXFVolumeSize()));
        return size / 100f;
    }

    private static void ensureEngine(Context context) {
        if (textToSpeech != null) {
            return;
        }
        // Not ready until the new engine reports, so prompts in the meantime wait in pending.
        ready = false;
        final int generation = ++engineGeneration;
        // The application context is used, so the shared engine holds on to no activity.
        textToSpeech = new TextToSpeech(context.getApplicationContext(),
                status -> onEngineInit(generation, status));
        // An engine may report before its constructor returns; that status is applied now.
        if (earlyStatus != null) {
            int status = earlyStatus;
            earlyStatus = null;
            applyStatus(status);
        }
    }

    private static synchronized void onEngineInit(int generation, int status) {
        // A report from an engine that has since been replaced is ignored.
        if (generation != engineGeneration) {
            return;
        }
        if (textToSpeech == null) {
            earlyStatus = status;
            return;
        }
        applyStatus(status);
    }

    private static void applyStatus(int status) {
        if (status != TextToSpeech.SUCCESS) {
            // A failed engine is dropped so that the next init or reset starts another.
            textToSpeech = null;
            ready = false;
            return;
        }
        // The language is set before ready becomes true, so no prompt is spoken under another
        // locale.
        textToSpeech.setLanguage(Locale.CHINA);
        ready = true;
        String[] texts = pending.toString().split("\n");
        // Pending is emptied before speaking, so these prompts are handed to the engine only once.
        pending.setLength(0);
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) {
                Bundle params = new Bundle();
                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume());
                // QUEUE_ADD keeps the waiting prompts in the order they were given.
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params, "speech-" + (++utteranceId));
            }
        }
    }
}
