/*
 * Drives the message center's three tabs for comments, likes and notifications. The tests check
 * what each list shows, where each kind of row leads and how comments page. comment builds a
 * server-side comment on game 2002, optionally as a reply through replyId. Tests add these
 * comments to the server state before opening the screen.
 */
package com.selrelor.tv.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hudongju.jrtt.R;
import com.selrelor.tv.activity.ProfileSpaceActivity;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.business.message.MessageCenterActivity;

import org.junit.Test;

import java.util.Arrays;

import stub.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J28: the message center (MessageCenterActivity hosting the comment, like and notification lists). */
public class MessageCenterTest extends Screen {

    /** A comment on 2002, a work of 1002's, or a reply to another comment. */
    private static State.Comment comment(String id, String userId, String replyId, String content, long createdAt) {
        State.Comment c = new State.Comment();
        c.id = id;
        c.gameId = "2002";
        c.userId = userId;
        c.replyId = replyId;
        c.content = content;
        c.createdAt = createdAt;
        return c;
    }

    @Test
    public void eachTabLoadsItsList() throws Exception {
        State.User u = loginAs("1002"); // owner of 2001
        server.state().comments.add(comment("7701", "1002", null, "求更新", 1765400000000L));
        // The second comment is another user's reply to the first, so it is listed as a reply to
        // the logged-in user's comment.
        server.state().comments.add(comment("7702", "1003", "7701", "快了", 1765400000001L));
        final Activity a = open(MessageCenterActivity.class);
        waitFor("comments on my work", () -> listShows(a, "评论了你的作品：这部剧的氛围太好了！")
                && listShows(a, "评论了你的作品：我选了开门，结果……") && listShows(a, "回复了你的评论：快了"));
        tap(a.findViewById(R.id.tv_message_center_like));
        waitFor("likes", () -> listShows(a, "赞了你的作品"));
        tap(a.findViewById(R.id.tv_message_center_notification));
        waitFor("notifications", () -> listShows(a, "《暗号》即将上线，敬请期待") && listShows(a, "欢迎来到闪剧"));
        // Visiting each tab stores a read time under its key, so all three keys (comment, action
        // and sys) are expected afterwards.
        assertTrue(u.readAt.keySet().containsAll(Arrays.asList("comment", "action", "sys")));
    }

    @Test
    public void rowsOpenTheirProfileOrDrama() throws Exception {
        loginAs("1001");
        final Activity a = open(MessageCenterActivity.class);
        waitFor("no comments", () -> shows(a, "暂无评论")); // nobody commented on my works or replied to me
        tap(a.findViewById(R.id.tv_message_center_like));
        waitFor("likes", () -> listShows(a, "关注了你"));
        tapRow(a, "关注了你", R.id.iv_like_center_list_avatar);
        Intent profile = nextStarted();
        assertEquals(ProfileSpaceActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent names the liking user's id in its id extra.
        assertEquals("1004", profile.getStringExtra("id"));
        tapRow(a, "赞了你的评论"); // opens the drama at my comment
        IntentToGameBean game = (IntentToGameBean) nextStarted().getSerializableExtra("IntentToGameBean");
        assertEquals("2001", game.getId());
        // A row for a liked comment opens the drama with both the game id and that comment's id
        // set in the bean.
        assertEquals("8003", game.getCommentId());

        tap(a.findViewById(R.id.tv_message_center_notification));
        waitFor("notifications", () -> listShows(a, "新粉丝"));
        tapRow(a, "新粉丝"); // a new fan: 阿杰
        assertEquals("1004", nextStarted().getStringExtra("id"));

        tapRow(a, "《暗号》即将上线，敬请期待"); // a trailer
        game = (IntentToGameBean) nextStarted().getSerializableExtra("IntentToGameBean");
        assertEquals("2005", game.getId());
        // A trailer notification sets the bean's isTrailer to on.
        assertEquals("on", game.getIsTrailer());
    }

    @Test
    public void commentsPageBy12() throws Exception {
        loginAs("1002");
        for (int i = 0; i < 12; i++) {
            // Twelve new comments on 2002, with distinct ids and rising times, give more than one
            // page.
            server.state().comments.add(comment("77" + i, "1005", null, "第" + i + "条", 1765400000000L + i));
        }
        final Activity a = open(MessageCenterActivity.class);
        waitFor("first page", () -> listShows(a, "评论了你的作品：第0条"));
        settle(500); // the user reads the first page before scrolling (it is asked for more than once)
        // The comment list is found as the parent of a row it shows.
        final RecyclerView list = (RecyclerView) row(root(a), "评论了你的作品：第0条").getParent();
        list.scrollBy(0, 300);
        waitFor("second page on scrolling down", () -> listShows(a, "评论了你的作品：我选了开门，结果……"));
        // Fourteen is the twelve added comments plus the two seed comments on the user's work, so
        // the second page was appended.
        assertEquals(14, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }
}
