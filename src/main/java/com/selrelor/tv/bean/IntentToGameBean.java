package com.selrelor.tv.bean;

import java.io.Serializable;

/**
 * What the play screen (SeriesDetailActivity) is opened with, passed as the Intent extra
 * "IntentToGameBean". draft is true for an author's unpublished drama; isTrailer is "on" for a
 * trailer; bitmap is the poster url.
 */
public class IntentToGameBean implements Serializable {

    private String id;
    /**
     * Defaults to false, so a bean that never calls setDraft opens as a published drama.
     */
    private boolean draft;
    private String commentId;
    /**
     * This is a String, not a boolean. Compare it with "on" using equals; it is null when never
     * set.
     */
    private String isTrailer;
    private String materialId;
    /**
     * Holds the poster url as text, not an image, which keeps the bean Serializable.
     */
    private String bitmap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
