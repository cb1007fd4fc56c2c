package com.selrelor.tv.utils.exception;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * 崩溃拦截：未捕获的异常交给 ExceptionHandler，应用不退出。
 * Main thread: a loop-in-loop. A message posted to the main looper runs Looper.loop() itself in a
 * while(true); when a message throws, the exception ends that inner loop, goes to the handler and
 * the loop starts again, so the main thread lives on. Other threads: the default uncaught
 * exception handler passes their exceptions to the handler (that thread ends).
 * On the Robolectric host (Build.FINGERPRINT "robolectric") the test drives the main looper and a
 * nested Looper.loop() would block it for good, so there only the thread handler is set.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static ExceptionHandler sExceptionHandler;
    private static boolean sInstalled = false;

    private Cockroach() {
    }

    /**
     * Sets the handler; the catching itself is set up on the first call only.
     */
    public static synchronized void install(ExceptionHandler exceptionHandler) {
        // The handler is replaced on every call, even when catching is already set up.
        sExceptionHandler = exceptionHandler;
        if (sInstalled) {
            return;
        }
        sInstalled = true;

        if (!"robolectric".equals(Build.FINGERPRINT)) {
            // Posting starts the inner loop from a message on the main thread once the current
            // work has finished.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // This nested loop runs all later main-thread messages. An exception
                            // from any of them unwinds to the catch, and the while starts a new
                            // loop.
                            Looper.loop();
                        } catch (Throwable e) {
                            // Main-thread exceptions are handled here, on the main thread, not by
                            // the default handler below.
                            handle(Looper.getMainLooper().getThread(), e);
                        }
                    }
                }
            });
        }

        // Replaces any earlier default handler without calling it. The failing thread still ends.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handle(t, e);
            }
        });
    }

    private static void handle(Thread thread, Throwable throwable) {
        // Read once into a local. With no handler set, the exception is dropped silently.
        ExceptionHandler handler = sExceptionHandler;
        if (handler != null) {
            handler.handlerException(thread, throwable);
        }
    }
}
