// Stand-in for the TalkingData analytics SDK's TCAgent (com.tendcloud.tenddata). Not the real SDK:
// nothing is sent. Each call is recorded in memory as "method|arg|..." (the Context is left out),
// for tests to read with events().
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {

    private static final List<String> sEvents = new ArrayList<>();

    public static void init(Context context, String appId, String channelId) {
        record("init", appId, channelId);
    }

    public static void onPageStart(Context context, String pageName) {
        record("onPageStart", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd", pageName);
    }

    /** The calls recorded so far, oldest first (a copy). */
    public static synchronized List<String> events() {
        return new ArrayList<>(sEvents);
    }

    public static synchronized void clearEvents() {
        sEvents.clear();
    }

    private static synchronized void record(String method, String... args) {
        StringBuilder sb = new StringBuilder(method);
        for (String arg : args) {
            sb.append('|').append(arg);
        }
        sEvents.add(sb.toString());
    }
}
