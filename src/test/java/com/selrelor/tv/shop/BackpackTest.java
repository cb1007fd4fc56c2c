/*
 * Checks the skills backpack against the user's skill counts in server state. Each refresh is
 * started on the XRefreshView after the counts have changed. The test then compares the
 * RecyclerView's item count and each skill's shown quantity. quantity() finds a skill's name and
 * climbs through its parents to the row that holds titlenum.
 */
package com.selrelor.tv.shop;

import com.selrelor.tv.ServerTestBase;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.MyShopBackPackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J20: the skills backpack (MyShopBackPackActivity, /user/skill). */
public class BackpackTest extends ServerTestBase {

    private static String quantity(Activity a, String skill) {
        View v = find(a.getWindow().getDecorView(), skill);
        // Relies on the name sitting inside a row that has a titlenum view.
        while (v.findViewById(R.id.titlenum) == null) {
            v = (View) v.getParent();
        }
        return Ui.text(v.findViewById(R.id.titlenum));
    }

    @Test
    public void listsOwnedSkillsAndRefreshes() throws Exception {
        State.User u = loginAs("1001");
        final Activity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyShopBackPackActivity.class));
        final RecyclerView list = a.findViewById(R.id.rl_content);
        // Three skills are owned at the start, with counts 2, 3 and 1.
        waitFor("skills", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", quantity(a, "跳过卡"));
        assertEquals("3", quantity(a, "提示卡"));
        assertEquals("1", quantity(a, "读档卡"));
        assertNotNull(find(a.getWindow().getDecorView(), "该技能可在刷剧时，用于跳过"));

        u.skills.put("skip", 1); // used in a drama meanwhile
        // Skills whose count drops to 0 leave the list, so after the refresh only skip remains,
        // with 1.
        u.skills.put("tips", 0);
        u.skills.put("pass", 0);
        ((XRefreshView) a.findViewById(R.id.xrefreshview)).startRefresh(); // pull down
        waitFor("refresh", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", quantity(a, "跳过卡"));

        u.skills.put("skip", 0);
        ((XRefreshView) a.findViewById(R.id.xrefreshview)).startRefresh();
        // With every count at zero the list empties and the hint shows.
        waitFor("empty", () -> a.findViewById(R.id.hintRl).getVisibility() == View.VISIBLE);
        assertNotNull(find(a.getWindow().getDecorView(), "竟然没有技能"));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
