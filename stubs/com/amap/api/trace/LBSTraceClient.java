/*
 * Stand-in for the AMap trace SDK's client (com.amap.api.trace.LBSTraceClient), served by no
 * registry. There is no road data to fit a track to: queryProcessedTrace answers, on the main
 * looper, with the points it was given (onTraceProcessing, then onFinished with their summed
 * great-circle length in metres and no waiting time). destroy() drops the answers not yet given
 * and the instance, so the next getInstance makes a new client.
 */
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private static LBSTraceClient instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    public void queryProcessedTrace(final int lineId, List<TraceLocation> locations, int coordinateType,
                                    final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        float length = 0f;
        for (int index = 1; index < points.size(); index++) {
            length += AMapUtils.calculateLineDistance(points.get(index - 1), points.get(index));
        }
        final int distance = Math.round(length);
        handler.post(() -> {
            listener.onTraceProcessing(lineId, 0, points);
            listener.onFinished(lineId, points, distance, 0);
        });
    }

    /**
     * No trace is ever started through this stand-in, so there is no running trace to stop.
     */
    public void stopTrace() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        synchronized (LBSTraceClient.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
