// Stand-in for the ByteDance AppLog SDK's TeaAgent (com.ss.android.common.applog). Not the real
// SDK: nothing is sent. Each call is recorded in memory as "method|<class name of the Context>",
// for tests to read with events().
package com.ss.android.common.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TeaAgent {

    private static final List<String> sEvents = new ArrayList<>();

    public static void onResume(Context context) {
        record("onResume", context);
    }

    public static void onPause(Context context) {
        record("onPause", context);
    }

    /** The calls recorded so far, oldest first (a copy). */
    public static synchronized List<String> events() {
        return new ArrayList<>(sEvents);
    }

    public static synchronized void clearEvents() {
        sEvents.clear();
    }

    private static synchronized void record(String method, Context context) {
        sEvents.add(method + "|" + (context == null ? null : context.getClass().getSimpleName()));
    }
}
