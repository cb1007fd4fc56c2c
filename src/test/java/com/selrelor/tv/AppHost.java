package com.selrelor.tv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.tv.utils.WXUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: launches an Activity (the manifest's
 * launcher by default), lets the main looper run, starts each Activity the app asks for, and
 * prints each screen reached. Run by README's start command:
 * mvn test -Dtest=AppHost -Dselrelor.server=http://127.0.0.1:8080 [-Dhost.activity=CLASS -Dhost.extras=k=v,k=v -Dhost.seconds=N]
 * Tests use the same host through its static methods.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * Back stack of the screens started so far, newest last. launch and closeAbove index into it,
     * and ServerTestBase empties it before each test.
     */
    public static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String activity = System.getProperty("host.activity");
        Intent intent;
        if (activity == null || activity.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(activity));
        }
        String extras = System.getProperty("host.extras", "");
        // Splits at the first '=' only, so "a=b=c" gives key "a" and value "b=c". Pieces without
        // '=' are skipped, including the empty default. Every extra is a String.
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        launch(intent);
        // The default of 15 becomes 15000 ms of app clock. The 1000L multiplier makes the product
        // a long.
        run(Integer.parseInt(System.getProperty("host.seconds", "15")) * 1000L, true);
    }

    /**
     * Starts the Activity an Intent names, as the system would: the launcher's Intent in a new
     * task (as a push tap sends it) brings a running app to the front as it is; a singleTask one
     * that is alive comes to the front with the Intent, and the screens above it close; NEW_TASK
     * with CLEAR_TASK closes every running screen first.
     */
    public static Activity launch(Intent intent) {
        // Only a launcher Intent with NEW_TASK enters this loop. The topmost live screen is
        // returned without onNewIntent. If no screen is live, a fresh launch follows.
        for (int i = started.size() - 1; i >= 0 && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0; i--) {
            if (!started.get(i).get().isFinishing() && !started.get(i).get().isDestroyed()) {
                return started.get(i).get();
            }
        }
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((intent.getFlags() & clearTask) == clearTask) {
            // An index of -1 closes every started screen.
            closeAbove(-1);
        }
        try {
            // The Intent must name a component; implicit Intents are not resolved here, and run()
            // drops them before calling.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            // Searched from the top, so the newest live instance wins. The screens above it close
            // before newIntent, as the system finishes them first.
            for (int i = started.size() - 1; i >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK; i--) {
                Activity alive = started.get(i).get();
                if (alive.getClass() == cls && !alive.isFinishing() && !alive.isDestroyed()) {
                    closeAbove(i);
                    started.get(i).newIntent(intent);
                    return alive;
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes (pauses, stops, destroys and drops) every started screen above the index. */
    private static void closeAbove(int index) {
        // Closes newest first. closeAbove(size - 1) closes nothing.
        while (started.size() > index + 1) {
            ActivityController<? extends Activity> above = started.remove(started.size() - 1);
            // Screens the app has already destroyed are dropped without driving their lifecycle
            // again.
            if (!above.get().isDestroyed()) {
                above.pause().stop().destroy();
            }
        }
    }

    /**
     * Hands the app an answer of WeChat's as WeChat sends it: the answer's bundle (resp.toBundle)
     * with WeChat's token, sent by the SDK's own MMessageActV2 (which adds the _mmessage_ fields
     * and the checksum that IWXAPI.handleIntent checks) from the package com.tencent.mm to the
     * app's entry Activity, ".wxapi.WXEntryActivity" or ".wxapi.WXPayEntryActivity"; the next
     * run starts it.
     */
    public static void answerFromWeChat(BaseResp resp, String entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + entry;
        args.content = "weixin://sendresp?appid=" + WXUtils.APP_ID;
        args.bundle = bundle;
        // Only the package name is overridden. The start itself still goes through the
        // application, so the shadow records it and the next run() launches it.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
    }

    /**
     * Runs the main looper for about the given time of app clock, starting every Activity the app
     * asks for in the order it asks, and returns the last one started. Prints each screen when
     * print is set.
     */
    public static Activity run(long millis, boolean print) throws InterruptedException {
        Activity current = started.isEmpty() ? null : started.get(started.size() - 1).get();
        if (print && current != null) {
            print(current);
        }
        // The app clock advances in 50 ms steps, so a time that is not a multiple of 50 rounds up.
        // The 5 ms real sleep gives background threads, such as HTTP, time to answer.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
            List<Intent> asked = new ArrayList<>(); // the shadow hands out the latest first
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Inserting at index 0 restores the order in which the app asked.
                asked.add(0, next);
            }
            for (Intent next : asked) {
                // Starts without a component, such as implicit views, are ignored.
                if (next.getComponent() != null) {
                    current = launch(next);
                    // Idle after each launch so the new screen's posted work runs before it is
                    // printed and before the next launch.
                    shadowOf(Looper.getMainLooper()).idle();
                    if (print) {
                        print(current);
                    }
                }
            }
        }
        return current;
    }

    /** The visible texts of a screen, top to bottom. */
    public static Set<String> texts(View view) {
        Set<String> out = new LinkedHashSet<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, Set<String> out) {
        // INVISIBLE and GONE subtrees are both skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Because the result is a set, a text that repeats is listed once, at its first
            // position.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // A list is summed up by its adapter's count because off-screen rows have no views.
            // Its visible rows are still collected below.
            out.add("[list rows: " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
