package com.selrelor.tv;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.db.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.State;
import stub.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in on a free port of this machine for each test, with the address
 * setting pointing at it, and offers the waits a test needs while real HTTP answers arrive. Toasts
 * are made as the device makes them for this app (TextToastShadow).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextToastShadow.class)
public abstract class ServerTestBase {

    protected StubServer server;

    /**
     * AppSharedPreferences keeps the first test's preferences object for good, and the default
     * EventBus keeps the screens earlier tests left alive: each test starts with neither.
     */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports the one chosen.
        server = StubServer.start(0);
        // Set before any screen launches, so the app's requests reach this server.
        System.setProperty("selrelor.server", server.url());
        System.setProperty("selrelor.clipSeconds", "1");
        AppHost.started.clear();
        // commit rather than apply, so the clear is finished before the test's first read.
        AppSharedPreferences.getInstance().edit().clear().commit();
        // Reads a private EventBus field by name; a rename inside EventBus makes this throw.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The keys are copied first because unregister changes the map while it is being walked.
        for (Object stale : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(stale);
        }
    }

    @After
    public void stopServer() {
        // Screens are destroyed newest first, like a back stack. A failure on one screen doesn't
        // stop the others, and the server is still stopped.
        for (int i = AppHost.started.size() - 1; i >= 0; i--) {
            try {
                AppHost.started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        server.stop();
        System.clearProperty("selrelor.server");
    }

    /** Stores a seed user's login as the app's login screens store it. */
    protected State.User loginAs(String userId) {
        State.User u = server.state().user(userId);
        // The JSON is built by string concatenation, so seed ids and nicknames must not contain
        // quotes or backslashes.
        String userInfo = "{\"id\":\"" + u.id + "\",\"nickname\":\"" + u.nickname + "\"}";
        UserState.setLoginStatus(true);
        UserState.setLoginOutFlag(false);
        UserState.setOpenAppFlag(false);
        UserState.setUserInfo("{\"token\":\"" + u.token + "\",\"userInfo\":" + userInfo + "}");
        UserState.setUserCenterInfo(userInfo);
        return u;
    }

    /** Runs the main looper (app clock and real time) until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 1500 steps of 20 ms give 30 s of app clock, and with the 10 ms sleeps at least 15 s of
        // real time pass before the wait fails.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The visible TextView showing exactly this text, or null. */
    public static TextView find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly; a substring does not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The row of a shown list that shows the text, scrolled into view; null if no row does. */
    protected static View row(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // Scrolling to each position makes off-screen rows bind so their views can be
                // searched. The list stays scrolled to the found row, or to the last one.
                rv.scrollToPosition(i);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h != null && find(h.itemView, text) != null) {
                    return h.itemView;
                }
            }
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity a, String text) {
        return find(root(a), text) != null;
    }
}
