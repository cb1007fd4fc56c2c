// Stand-in for the ByteDance AppLog SDK's EventUtils (com.ss.android.common.lib). Not the real
// SDK: nothing is sent. Each call is recorded in memory as "method|arg|...", for tests to read
// with events().
package com.ss.android.common.lib;

import java.util.ArrayList;
import java.util.List;

public class EventUtils {

    private static final List<String> sEvents = new ArrayList<>();

    public static void setRegister(String method, boolean isSuccess) {
        record("setRegister|" + method + "|" + isSuccess);
    }

    /** The calls recorded so far, oldest first (a copy). */
    public static synchronized List<String> events() {
        return new ArrayList<>(sEvents);
    }

    public static synchronized void clearEvents() {
        sEvents.clear();
    }

    private static synchronized void record(String event) {
        sEvents.add(event);
    }
}
