/*
 * Robolectric tests of the app's start path and of crash reporting. Each test launches the
 * package's launcher intent through AppHost and waits with waitFor for an asynchronous step. It
 * then checks the resulting activity class, the latest toast, UserState flags and what the server
 * recorded. The first-run tests rely on the server's seeded launch settings, and one of them
 * switches touristLogin off. The signed-in tests call loginAs before launching. The crash test
 * points the system property selrelor.cosDir at a temporary directory and clears it in finally.
 */
package com.selrelor.tv.main;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.GuidanceActivity;
import com.selrelor.tv.activity.LoginActivity;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.activity.WelcomeActivity;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.FileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1 start (WelcomeActivity) and J40 crash report. */
public class StartTest extends AppTestBase {

    /**
     * Asks the package manager for this app's own launch intent, so each test enters the way the
     * home screen would rather than by naming an activity class.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** J1: the first run signs in as a new tourist and lands on the tab host. */
    @Test
    public void firstRunSignsInAsTouristAndOpensMain() throws Exception {
        // Counted before the launch so the assertion below can show that exactly one user was
        // created.
        int users = server.state().users.size();
        Activity welcome = AppHost.launch(launcher());
        waitFor("the route", welcome::isFinishing);
        Activity shown = AppHost.run(100, false);

        assertEquals(MainActivity.class, shown.getClass());
        assertNotNull(find(root(shown), "特辑"));
        assertEquals(users + 1, server.state().users.size());
        // Picks the entry at the old count's index, which is the new user only if the users map
        // iterates in creation order.
        State.User tourist = server.state().users.values().toArray(new State.User[0])[users];
        assertTrue(tourist.tourist);
        assertTrue(UserState.getLoginStatus());
        assertFalse(UserState.getOpenAppFlag());
        // The stored user info must carry the token the server issued to this tourist, which ties
        // the client session to that server-side user.
        assertTrue(UserState.getUserInfo().contains(tourist.token));
    }

    /** J1: a first run whose tourist login the server refuses says why and goes to the login choice. */
    @Test
    public void refusedTouristLoginGoesToLoginChoice() throws Exception {
        // Api.login throws FORBIDDEN with the message awaited below whenever touristLogin is
        // anything but "on".
        server.state().seed.getAsJsonObject("launch").addProperty("touristLogin", "off");
        Activity welcome = AppHost.launch(launcher());
        waitFor("the refusal", () -> "游客登录已关闭".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(GuidanceActivity.class, AppHost.run(100, false).getClass());
        assertTrue(welcome.isDestroyed());
        assertFalse(UserState.getLoginStatus());
    }

    /** J1: a signed-in user sees the splash countdown and skips it; after a logout the start goes to the login screen. */
    @Test
    public void returningUserSkipsSplashAndLoggedOutUserGetsLogin() throws Exception {
        loginAs("1001");
        Activity welcome = AppHost.launch(launcher());
        TextView skip = welcome.findViewById(R.id.tiaoguo);
        assertEquals(View.GONE, skip.getVisibility()); // no launch image yet
        // The label counts down, so the pattern accepts any digit 1 to 4 and passes whichever
        // second the poll lands on.
        waitFor("the splash countdown", () -> skip.getVisibility() == View.VISIBLE && skip.getText().toString().matches("跳过 [1-4]"));
        assertTrue(UserState.getUserCenterInfo().contains("\"pid\":1001"));
        skip.performClick();
        Activity main = AppHost.run(200, false);
        assertEquals(MainActivity.class, main.getClass());
        main.finish(); // closed, so the launcher starts the app anew

        // With the logout flag set, the next start routes to LoginActivity instead of showing the
        // splash.
        UserState.setLoginOutFlag(true);
        Activity again = AppHost.launch(launcher());
        waitFor("the route", again::isFinishing);
        assertEquals(LoginActivity.class, AppHost.run(100, false).getClass());
    }

    /** J1: back once warns, back again within two seconds closes the app. */
    @Test
    public void backTwiceExits() throws Exception {
        loginAs("1001");
        Activity welcome = AppHost.launch(launcher());
        // The first back press only shows the appExit toast and leaves the activity running.
        welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(welcome.isFinishing());
        assertEquals(welcome.getString(R.string.appExit), ShadowToast.getTextOfLatestToast());
        // Sent straight after the first press, so it falls inside the two-second window and
        // finishes the activity.
        welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(welcome.isFinishing());
    }

    /** J40: an uncaught exception is written to exception.txt and uploaded through COS into selrelor.cosDir. */
    @Test
    public void crashIsUploadedToCloudStorage() throws Exception {
        File cos = Files.createTempDirectory("cos").toFile();
        // Set before the launch so that the upload triggered by the crash is written under this
        // temporary directory.
        System.setProperty("selrelor.cosDir", cos.getPath());
        try {
            loginAs("1001");
            WelcomeActivity welcome = (WelcomeActivity) AppHost.launch(launcher());
            Thread crashing = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Thrown on its own thread named "worker", so it goes uncaught; the report
                    // must contain both the message and that thread name.
                    throw new IllegalStateException("boom in worker");
                }
            }, "worker");
            crashing.start();
            crashing.join();
            // Polls until some .txt file appears anywhere under the directory tree, since the
            // upload finishes asynchronously.
            waitFor("the upload", () -> Files.walk(cos.toPath()).anyMatch(p -> p.toString().endsWith(".txt")));

            File uploaded = Files.walk(cos.toPath()).filter(p -> p.toString().endsWith(".txt")).findFirst().get().toFile();
            // The uploaded report must sit two levels below a folder named android.
            assertTrue(uploaded.getPath(), uploaded.getParentFile().getParentFile().getName().equals("android"));
            String report = new String(Files.readAllBytes(uploaded.toPath()), StandardCharsets.UTF_8);
            assertTrue(report, report.contains("boom in worker") && report.contains("worker"));
            File local = new File(FileUtils.getDiskCacheDir(welcome), "exception.txt");
            // The local exception.txt in the disk cache must equal the uploaded text when both are
            // read as UTF-8.
            assertEquals(report, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Cleared even when an assertion fails, so the property does not carry over into other
            // tests in the same JVM.
            System.clearProperty("selrelor.cosDir");
        }
    }
}
