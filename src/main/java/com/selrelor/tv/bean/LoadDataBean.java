/*
 * Data shape Gson fills from the slot-list response: an outer data object holds the list of
 * chapters, and each chapter has an id, a title and an image.
 */
package com.selrelor.tv.bean;

import com.selrelor.tv.bean.netmodel.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the save/load slots, one per chapter, under "data.chapters".
 */
public class LoadDataBean extends BaseResponseModel implements Serializable {

    /**
     * Left null when the response has no "data" key, so getData can return null.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The nested classes are static, so Gson can build them without an enclosing instance.
     */
    public static class DataEntity {

        /**
         * Null when "chapters" is missing, which is different from an empty list.
         */
        private List<ChaptersEntity> chapters;

        public List<ChaptersEntity> getChapters() {
            return chapters;
        }

        public void setChapters(List<ChaptersEntity> chapters) {
            this.chapters = chapters;
        }

        public static class ChaptersEntity {

            /**
             * An int, so a missing chapterId reads as 0 and cannot be told apart from a real 0.
             */
            private int chapterId;
            private String chapterTitle;
            private String chapterImg;

            public int getChapterId() {
                return chapterId;
            }

            public void setChapterId(int chapterId) {
                this.chapterId = chapterId;
            }

            public String getChapterTitle() {
                return chapterTitle;
            }

            public void setChapterTitle(String chapterTitle) {
                this.chapterTitle = chapterTitle;
            }

            public String getChapterImg() {
                return chapterImg;
            }

            public void setChapterImg(String chapterImg) {
                this.chapterImg = chapterImg;
            }
        }
    }
}
