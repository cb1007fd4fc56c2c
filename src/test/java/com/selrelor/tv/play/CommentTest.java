/*
 * Drives the comment panel of drama 2001 against the stub server, checking each step both on
 * screen and in the server's state. The first test stores a bound phone, then likes, unlikes and
 * reports another user's comment, and posts one of its own and deletes it. The second test stores
 * no phone, so sending stops at a bind prompt. Only after the bind screen is started does the held
 * text reach the server and the SPUtils flag turn true.
 */
package com.selrelor.tv.play;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.activity.LoginActivity;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the comment panel of the play screen (CommentListView, CommentInputFragment, CommentDeletePop, CommentReportPop, CommentBindPop). */
public class CommentTest extends PlayScreen {

    @Test
    public void listsPostsLikesAndDeletesComments() throws Exception {
        loginAs("1001");
        UserState.setUserCenterInfo("{\"id\":\"1001\",\"nickname\":\"小雨\",\"phone\":{\"number\":\"13800000001\"}}"); // bound phone, as login stores it
        pickerDone();
        final Activity a = play("2001", false, "");
        waitFor("scene 3001", () -> shows(a, "雨夜来客"));
        tap(a.findViewById(R.id.tv_series_comment));
        // The header count of 3 matches the three comments the server starts with, which the
        // second test asserts.
        waitFor("comment list", () -> shows(a, "评论 3") && row(root(a), "我选了开门，结果……") != null);
        State.Comment other = server.state().comment("8002");

        tap(row(root(a), "我选了开门，结果……").findViewById(R.id.comment_row_like));
        waitFor("liked", () -> other.likes.contains("1001") && "1".equals(likeNum(a, "我选了开门，结果……")));
        tap(row(root(a), "我选了开门，结果……").findViewById(R.id.comment_row_like));
        // A second tap removes the like, and a count of zero shows as empty text rather than "0".
        waitFor("unliked", () -> other.likes.isEmpty() && "".equals(likeNum(a, "我选了开门，结果……")));

        row(root(a), "我选了开门，结果……").performLongClick(); // someone else's comment: CommentReportPop
        tap(find(popup(), "举报"));
        // Reporting starts a chooser whose wrapped ACTION_SEND intent carries "评论", the comment
        // id, a newline and the content. The success toast is not shown on this path.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("评论 8002\n我选了开门，结果……", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(ShadowToast.showedToast("举报成功，我们会尽快处理"));

        tap(a.findViewById(R.id.bottomli));
        ((EditText) popup().findViewById(R.id.edit_text)).setText("门外到底是谁？");
        tap(find(popup(), "发送"));
        waitFor("posted", () -> shows(a, "评论 4") && row(root(a), "门外到底是谁？") != null);
        assertTrue(ShadowToast.showedToast("评论成功"));
        // The posted comment is appended after the three seeded ones, so it sits at index 3 of the
        // server's list.
        final State.Comment mine = server.state().comments.get(3);
        assertEquals("门外到底是谁？", mine.content);
        assertEquals("1001", mine.userId);
        assertEquals("3001", mine.sceneId);

        tap(find(row(root(a), "门外到底是谁？"), "门外到底是谁？")); // own comment: CommentDeletePop
        tap(find(popup(), "删除"));
        // The delete step waits for both the server removal and the header count dropping back to
        // 3.
        waitFor("deleted", () -> server.state().comment(mine.id) == null && shows(a, "评论 3"));
        assertNull(row(root(a), "门外到底是谁？"));
    }

    @Test
    public void postingWithoutABoundPhoneAsksToBindFirst() throws Exception {
        loginAs("1001"); // its stored user info has no phone
        pickerDone();
        final Activity a = play("2001", false, "8003"); // opened from a message about comment 8003
        waitFor("comment list", () -> row(root(a), "同感！") != null);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.view_comment_list);
        // Opened from comment 8003, the list puts that comment at adapter position 0.
        assertNotNull(find(list.findViewHolderForAdapterPosition(0).itemView, "同感！"));

        tap(a.findViewById(R.id.bottomli));
        ((EditText) popup().findViewById(R.id.edit_text)).setText("先绑定再说");
        tap(find(popup(), "发送"));
        assertNotNull(find(popup(), "根据国家相关规定，发表评论需要先绑定手机号"));
        // The prompt blocks the send, so the server still holds only its three comments.
        assertEquals(3, server.state().comments.size());

        tap(find(popup(), "去绑定"));
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        waitFor("posted", () -> server.state().comments.size() == 4);
        assertEquals("先绑定再说", server.state().comments.get(3).content);
        assertTrue(SPUtils.getBoolean(a, SPUtils.COMMENT_BIND_DATA));
    }

    /**
     * Reads the like-count text from the row that holds the given content; it is empty when the
     * comment has no likes.
     */
    private static String likeNum(Activity a, String content) {
        View r = row(root(a), content);
        return ((TextView) r.findViewById(R.id.comment_row_like_num)).getText().toString();
    }
}
