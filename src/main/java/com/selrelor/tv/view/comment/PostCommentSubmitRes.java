package com.selrelor.tv.view.comment;

import com.selrelor.tv.bean.netmodel.BaseResponseModel;

import java.io.Serializable;

/**
 * Response wrapper for a posted comment; "data" is the new comment.
 */
public class PostCommentSubmitRes extends BaseResponseModel implements Serializable {

    /**
     * This is the same type as a list entry, so the new comment needs no conversion before it
     * joins a loaded list.
     */
    private GetCommentListRes.DataBean data;

    public GetCommentListRes.DataBean getData() {
        return data;
    }

    public void setData(GetCommentListRes.DataBean data) {
        this.data = data;
    }
}
