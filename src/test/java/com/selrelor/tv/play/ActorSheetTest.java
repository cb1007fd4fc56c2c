/*
 * Checks that the play screen's crew sheet shows the favorability stored on the server. A score is
 * seeded for one actor, drama 2001 is opened past the picker, and both crew rows are read from the
 * newest window once they have loaded.
 */
package com.selrelor.tv.play;

import android.app.Activity;
import android.view.View;

import com.hudongju.jrtt.R;

import org.junit.Test;

import stub.server.State;

import static org.junit.Assert.assertNotNull;

/** J10: crew favorability (ActorSheetFragment) from the play screen's crew menu. */
public class ActorSheetTest extends PlayScreen {

    @Test
    public void crewSheetShowsTheFavorabilityEarned() throws Exception {
        State.User u = loginAs("1001");
        u.favorability.put("2001:1003", 15); // what choices 4001 and 4003 leave for 林夕
        pickerDone();
        final Activity a = play("2001", false, "");
        waitFor("scene 3001", () -> shows(a, "雨夜来客"));
        tap(a.findViewById(R.id.tv_series_crew));
        waitFor("crew rows", () -> row(popup(), "演员 林夕") != null && row(popup(), "演员 导演老周") != null);
        View actor = row(popup(), "演员 林夕");
        assertNotNull(find(actor, "神秘人"));
        assertNotNull(find(actor, "15"));
        // A crew member with no seeded entry shows 0.
        assertNotNull(find(row(popup(), "演员 导演老周"), "0"));
    }
}
