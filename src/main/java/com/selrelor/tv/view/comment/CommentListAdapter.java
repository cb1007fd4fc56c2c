package com.selrelor.tv.view.comment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of CommentListView: avatar, nickname, text, time, a reply button and the like state and
 * count. A DataBean without id is the end-of-list marker that CommentListView appends after the
 * last page. The comment whose id was given to setFirstPosition is highlighted; its row is
 * getContainer(). Taps, long presses and likes go back to CommentListView.
 */
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_END = 1;

    private Context mContext;
    private CommentListView mCommentListView;
    private List<GetCommentListRes.DataBean> mData = new ArrayList<>();
    private String firstPosition;
    private View container;

    public CommentListAdapter(Context context, CommentListView commentListView) {
        mContext = context;
        mCommentListView = commentListView;
    }

    /**
     * The row of the highlighted comment once it has been bound, else null.
     */
    public View getContainer() {
        return container;
    }

    /**
     * The list itself: CommentListView adds and removes items on it and then calls refresh().
     */
    public List<GetCommentListRes.DataBean> getData() {
        // This is the live list, not a copy: callers change it directly and must call refresh()
        // afterwards.
        return mData;
    }

    /**
     * Id of the comment to highlight; an empty value (or "null") highlights none.
     */
    public void setFirstPosition(String commentId) {
        firstPosition = commentId;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * This replaces the contents, not the list, so references from getData() stay valid. Passing
     * null leaves it empty.
     */
    public void refreshAllData(List<GetCommentListRes.DataBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null id marks the end row; every other item is a comment.
        return mData.get(position).getId() == null ? TYPE_END : TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_END) {
            // End rows use their own layout and a holder that looks up no views.
            return new EndHolder(inflater.inflate(R.layout.item_comment_list_end, parent, false));
        }
        return new CommentHolder(inflater.inflate(R.layout.item_comment_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // End rows have nothing to bind.
        if (!(viewHolder instanceof CommentHolder)) {
            return;
        }
        final CommentHolder holder = (CommentHolder) viewHolder;
        final GetCommentListRes.DataBean item = mData.get(position);

        GlideUtils.setNetCircleImage(mContext, item.getAvatar(), holder.avatar);
        holder.nickname.setText(item.getNickname());
        holder.content.setText(item.getContent());
        // The "" + prefix turns the formatted time into a String; a null result would show as
        // "null".
        holder.time.setText("" + DateFormatterTool.friendlyTimeFormat(item.getCreatedAt()));
        // Any isLike value above 0 counts as liked.
        if (item.getIsLike() > 0) {
            holder.likeIcon.setText("♥");
            holder.likeIcon.setTextColor(ContextCompat.getColor(mContext, R.color.views_own_like));
        } else {
            holder.likeIcon.setText("♡");
            holder.likeIcon.setTextColor(ContextCompat.getColor(mContext, R.color.views_own_text_grey));
        }
        // A like count of 0 or less shows no number.
        holder.likeNum.setText(item.getLikeNum() > 0 ? String.valueOf(item.getLikeNum()) : "");

        // Rows are recycled, so every bind sets the background again.
        if (!TextUtils.isEmpty(firstPosition) && !"null".equals(firstPosition) && firstPosition.equals(item.getId())) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.views_own_highlight));
            container = holder.itemView;
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.views_own_white));
        }

        // The position is read at tap time, since rows can move after a post or a delete.
        View.OnClickListener reply = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is -1 (NO_POSITION) if the row is tapped while it is being
                // removed.
                mCommentListView.clickComment(item, holder.getAdapterPosition());
            }
        };
        // The row and the reply button share one listener, so both act as a reply.
        holder.itemView.setOnClickListener(reply);
        holder.reply.setOnClickListener(reply);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mCommentListView.longComment(item, holder.getAdapterPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentListView.likeComment(item, holder.getAdapterPosition());
            }
        });
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView content;
        TextView time;
        TextView reply;
        View like;
        TextView likeIcon;
        TextView likeNum;

        CommentHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            avatar = (ImageView) itemView.findViewById(R.id.comment_row_avatar);
            nickname = (TextView) itemView.findViewById(R.id.comment_row_nickname);
            content = (TextView) itemView.findViewById(R.id.comment_row_content);
            time = (TextView) itemView.findViewById(R.id.comment_row_time);
            reply = (TextView) itemView.findViewById(R.id.comment_row_reply);
            like = itemView.findViewById(R.id.comment_row_like);
            likeIcon = (TextView) itemView.findViewById(R.id.comment_row_like_icon);
            likeNum = (TextView) itemView.findViewById(R.id.comment_row_like_num);
        }
    }

    static class EndHolder extends RecyclerView.ViewHolder {
        EndHolder(View itemView) {
            super(itemView);
        }
    }
}
