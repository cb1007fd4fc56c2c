/*
 * Holds a drama's achievement response once Gson has parsed it. The outer model gets code and
 * message from BaseResponseModel; DataEntity splits the achievements into a normal group and an
 * end group, and each group wraps a list of entries that share one set of fields. Gson fills
 * fields by name, so renaming a field changes the JSON key it reads. A key that is missing from
 * the body leaves its field null, or 0 for an int.
 */
package com.selrelor.tv.bean;

import com.selrelor.tv.bean.netmodel.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a drama's achievements: the ordinary ones under "data.normal.list" and the
 * endings under "data.end.list".
 */
public class VideoAchivementModel extends BaseResponseModel implements Serializable {

    /**
     * Null when the body has no "data" key, so check getCode() and null before going into normal
     * or end.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Either group may be null when its key is missing, and its list may also be null on its
         * own, so each level needs its own null check.
         */
        private NormalEntity normal;
        private EndEntity end;

        public NormalEntity getNormal() {
            return normal;
        }

        public void setNormal(NormalEntity normal) {
            this.normal = normal;
        }

        public EndEntity getEnd() {
            return end;
        }

        public void setEnd(EndEntity end) {
            this.end = end;
        }

        public static class NormalEntity {

            private List<ListEntity> list;

            public List<ListEntity> getList() {
                return list;
            }

            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            /**
             * Gson reads title, description and img from keys of the same names. The int fields
             * default to 0 when their keys are missing, so a missing obtain or tipsStatus reads
             * the same as a value other than 1.
             */
            public static class ListEntity {

                private String title;
                private String description;
                private String img;
                /**
                 * How many users have it.
                 */
                private int count;
                /**
                 * 1 when the user has it.
                 */
                private int obtain;
                /**
                 * 1 when its hint is unlocked.
                 */
                private int tipsStatus;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getObtain() {
                    return obtain;
                }

                public void setObtain(int obtain) {
                    this.obtain = obtain;
                }

                public int getTipsStatus() {
                    return tipsStatus;
                }

                public void setTipsStatus(int tipsStatus) {
                    this.tipsStatus = tipsStatus;
                }
            }
        }

        public static class EndEntity {

            /**
             * Typed with ListEntityX rather than ListEntity, which gives the end group its own
             * element class. Gson also reads superclass fields, so each ending entry still gets
             * title, description, img, count, obtain and tipsStatus exactly as a normal entry
             * does.
             */
            private List<ListEntityX> list;

            public List<ListEntityX> getList() {
                return list;
            }

            public void setList(List<ListEntityX> list) {
                this.list = list;
            }

            /**
             * An ending achievement: the same fields as a normal one.
             */
            public static class ListEntityX extends NormalEntity.ListEntity {
            }
        }
    }
}
