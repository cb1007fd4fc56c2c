// Stands in for the mylogger library (com.example.mylogger) MLogger: a log wrapper over
// android.util.Log.
package com.example.mylogger;

import android.util.Log;

public class MLogger {

    private static final String TAG = "MLogger";

    private MLogger() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
