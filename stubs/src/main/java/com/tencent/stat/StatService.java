// Stand-in for the Tencent MTA analytics SDK's StatService (com.tencent.stat). Not the real SDK:
// nothing is sent. Each call is recorded in memory as "method|arg|..." (a Context as its class
// name), for tests to read with events().
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class StatService {

    private static final List<String> sEvents = new ArrayList<>();

    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        record("startStatService|" + appKey + "|" + sdkVersion);
        return true;
    }

    public static void onResume(Context context) {
        record("onResume|" + name(context));
    }

    public static void onPause(Context context) {
        record("onPause|" + name(context));
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        record("trackCustomKVEvent|" + eventId + "|" + properties);
    }

    /** The calls recorded so far, oldest first (a copy). */
    public static synchronized List<String> events() {
        return new ArrayList<>(sEvents);
    }

    public static synchronized void clearEvents() {
        sEvents.clear();
    }

    private static String name(Context context) {
        return context == null ? null : context.getClass().getSimpleName();
    }

    private static synchronized void record(String event) {
        sEvents.add(event);
    }
}
