package com.selrelor.tv.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelor.tv.AppHost;
import com.selrelor.tv.ServerTestBase;
import com.selrelor.tv.activity.MainActivity;
import com.selrelor.tv.db.AppSharedPreferences;

import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertNotNull;

/** Shared steps of this folder's tests: start screens as the app does, find and click what the user sees. */
abstract class AppTestBase extends ServerTestBase {

    /** The tab host as a signed-in seed user reaches it, the new-user guide already seen. */
    MainActivity openMain(String userId) throws Exception {
        loginAs(userId);
        AppSharedPreferences.editorPutInt("NEWGUIDEINDEX", 5);
        MainActivity main = (MainActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Gives the tab host's first loads time to finish before the caller looks at them.
        AppHost.run(1500, false);
        return main;
    }

    /** The first shown view of a class. */
    static <T extends View> T view(View root, Class<T> cls) {
        // A hidden view hides its whole subtree, so the search never goes below it and finds only
        // what the user can see.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search goes depth first in child order and returns the first visible match.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = view(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View root, String text) {
        TextView v = find(root, text);
        // Fails with the missing text in the message, not with a NullPointerException.
        assertNotNull("no \"" + text + "\" shown", v);
        v.performClick();
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
    }
}
