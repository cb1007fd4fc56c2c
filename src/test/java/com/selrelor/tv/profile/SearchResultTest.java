/*
 * Drives the search screen end to end. search() builds the launch intent through
 * Intents.searchResultActivity, using a plain Activity set up only to start from, and then
 * launches the intent that call started. rows() reads the result ListView's adapter items as
 * strings, and pick() clicks a row found by its text. Each test logs in first, then checks the
 * list, the search history stored in SPUtils under SEARCH_HISTORY_DATA, and the intent a row click
 * starts.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.SearchKeyBean;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37: search (SearchResultActivity with a keyword or the recommended keys). */
public class SearchResultTest extends Screen {

    /**
     * Either argument may be null: the tests pass a keyword alone, a recommended-key bean alone,
     * or neither.
     */
    private static Activity search(String keyword, SearchKeyBean keyBean) {
        Intents.searchResultActivity(Robolectric.setupActivity(Activity.class), keyword, keyBean);
        return AppHost.launch(nextStarted());
    }

    /**
     * Each entry is String.valueOf of the adapter item, so the assertions rely on each item's
     * toString matching the row text.
     */
    private static List<String> rows(Activity a) {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.lv_result)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(String.valueOf(adapter.getItem(i)));
        }
        return out;
    }

    /**
     * indexOf gives -1 when no row shows the text, so the text must already be in rows(a) when
     * this is called.
     */
    private static void pick(Activity a, String text) {
        shadowOf((ListView) a.findViewById(R.id.lv_result)).performItemClick(rows(a).indexOf(text));
    }

    /**
     * History is checked as raw text: contains for a quoted key, and indexOf to compare positions.
     */
    private static String history(Activity a) {
        return SPUtils.getString(a, SPUtils.SEARCH_HISTORY_DATA);
    }

    @Test
    public void keywordSearchShowsResultsAndIsRemembered() throws Exception {
        loginAs("1001");
        final Activity a = search("雨夜", null);
        waitFor("results", () -> rows(a).contains("作品：雨夜来客"));
        // Exactly one row, the one work that matches the keyword.
        assertEquals(Arrays.asList("作品：雨夜来客"), rows(a));
        // The keyword is stored in quotes, as an element of the history's JSON array.
        assertTrue(history(a).contains("\"雨夜\""));

        pick(a, "作品：雨夜来客");
        // The work row starts an intent that carries an IntentToGameBean, and 2001 is the matching
        // game's id.
        assertEquals("2001", ((IntentToGameBean) nextStarted().getSerializableExtra("IntentToGameBean")).getId());
    }

    @Test
    public void recommendedKeysHistorySuggestionsAndUsers() throws Exception {
        loginAs("1001");
        // Seeds the history before the screen opens, as a JSON object with a data array.
        SPUtils.putString(RuntimeEnvironment.getApplication(), SPUtils.SEARCH_HISTORY_DATA, "{\"data\":[\"暗号\"]}");
        // With no keyword, the screen gets a bean parsed from a response body with code 0 and two
        // keys.
        final Activity a = search(null, SearchKeyBean.getBean("{\"code\":0,\"data\":{\"keys\":[\"迷城\",\"林夕\"]}}"));
        // The list starts with the two recommended keys in their given order, followed by the one
        // history entry.
        assertEquals(Arrays.asList("迷城", "林夕", "暗号"), rows(a));

        pick(a, "林夕"); // a recommended key: searched and put first in the history
        waitFor("users found", () -> rows(a).contains("用户：林夕"));
        settle(300); // choosing a key is no typing: no suggestions come to replace the results
        assertEquals(Arrays.asList("用户：林夕"), rows(a));
        // A smaller index means earlier in the stored text, so the picked key now comes before the
        // seeded one.
        assertTrue(history(a).indexOf("林夕") < history(a).indexOf("暗号"));
        pick(a, "用户：林夕");
        // A user row passes the user id as a plain string extra, not as a bean.
        assertEquals("1003", nextStarted().getStringExtra("id"));

        ((EditText) a.findViewById(R.id.edt_search)).setText("迷");
        // Setting the text alone, with no tap on the search button, brings up the suggestions,
        // here narrowed to one key.
        waitFor("suggestions", () -> rows(a).equals(Arrays.asList("迷城")));
    }

    @Test
    public void typedSearchWithNothingFoundShowsTheHint() throws Exception {
        loginAs("1001");
        // With neither a keyword nor keys, the search starts from typed text only.
        final Activity a = search(null, null);
        ((EditText) a.findViewById(R.id.edt_search)).setText("不存在的剧");
        tap(a.findViewById(R.id.tv_search));
        waitFor("hint", () -> a.findViewById(R.id.hintRl).getVisibility() == View.VISIBLE);
        settle(300); // the suggestions for the typed text must not replace the answer
        assertEquals(View.VISIBLE, a.findViewById(R.id.hintRl).getVisibility());
        // An empty list with the hint visible is the answer for no results, and the failed search
        // is still saved to history.
        assertTrue(rows(a).isEmpty());
        assertTrue(history(a).contains("\"不存在的剧\""));
    }
}
