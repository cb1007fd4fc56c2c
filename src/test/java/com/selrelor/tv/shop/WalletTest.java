/*
 * Opens the wallet and checks its balance, two balance records and two tickets against user 1001's
 * state. amount() climbs from a record's title to the row that holds tv_mineral and reads the
 * signed amount.
 */
package com.selrelor.tv.shop;

import com.selrelor.tv.ServerTestBase;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hudongju.jrtt.R;
import com.selrelor.tv.AppHost;
import com.selrelor.tv.activity.MyMoneyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;

import static com.selrelor.tv.shop.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J21: the wallet (MyMoneyActivity: BALANCE_TOTAL, BALANCE_LIST, TICKET_LIST). */
public class WalletTest extends ServerTestBase {

    private static String amount(Activity a, String title) {
        View v = find(a.getWindow().getDecorView(), title);
        while (v.findViewById(R.id.tv_mineral) == null) {
            v = (View) v.getParent();
        }
        return Ui.text(v.findViewById(R.id.tv_mineral));
    }

    @Test
    public void showsBalanceTicketsAndRecords() throws Exception {
        State.User u = loginAs("1001");
        final Activity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyMoneyActivity.class));
        final RecyclerView records = a.findViewById(R.id.rv_balance);
        final RecyclerView tickets = a.findViewById(R.id.rv_ticket);
        // All three parts must have loaded before any assertion runs. A balance of exactly 0 never
        // passes this check.
        waitFor("wallet", () -> !"0".equals(text(a, R.id.tv_balance))
                && records.getAdapter().getItemCount() == 2 && tickets.getAdapter().getItemCount() == 2);
        // The balance is compared with the user's mineral field rather than a fixed number.
        assertEquals(String.valueOf(u.mineral), text(a, R.id.tv_balance));
        // Amounts carry a sign: +200 for the earning record and -20 for the spending one.
        assertEquals("+200", amount(a, "作品收益"));
        assertEquals("-20", amount(a, "兑换体力"));
        // 320 and ¥ 30 are only checked to appear somewhere on the screen, not in a particular
        // row.
        assertNotNull(find(a.getWindow().getDecorView(), "320"));
        assertNotNull(find(a.getWindow().getDecorView(), "¥ 30"));
    }
}
