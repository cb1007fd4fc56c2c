package com.selrelor.tv.bean.netmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for today's tasks: the tasks under "data.today" and the user's VIP flag under
 * "data.userInfo".
 */
public class TaskTodayModel extends BaseResponseModel implements Serializable {

    /**
     * Null when the response has no "data" key.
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
         * Null, not empty, when the key is absent.
         */
        private List<TodayEntity> today;
        /**
         * Null when the key is absent, and then vip cannot be read.
         */
        private UserInfoEntity userInfo;

        public List<TodayEntity> getToday() {
            return today;
        }

        public void setToday(List<TodayEntity> today) {
            this.today = today;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * One task. status 0 means still to do, 1 done and claimable, anything else claimed; way
         * picks the screen where the task is done.
         */
        public static class TodayEntity {

            /**
             * A missing key reads as 0.
             */
            private int id;
            /**
             * A missing key reads as 0, which looks the same as a task still to do.
             */
            private int status;
            /**
             * A missing key reads as 0.
             */
            private int way;
            private String text;
            private String description;
            /**
             * Null when the key is absent, so check it before iterating.
             */
            private List<TaskAwardsEntity> taskAwards;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getWay() {
                return way;
            }

            public void setWay(int way) {
                this.way = way;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<TaskAwardsEntity> getTaskAwards() {
                return taskAwards;
            }

            public void setTaskAwards(List<TaskAwardsEntity> taskAwards) {
                this.taskAwards = taskAwards;
            }

            /**
             * One award: code "exp" or "coin" and its amount.
             */
            public static class TaskAwardsEntity {

                /**
                 * The JSON key is "code"; the annotation maps it to codeX, so it does not clash
                 * with the response code.
                 */
                @SerializedName("code")
                private String codeX;
                /**
                 * For example, code "coin" with qty 50 is an award of 50 coins.
                 */
                private int qty;

                /**
                 * This is its own class, apart from the TaskAwardsEntity in UserTaskReceiveModel,
                 * though the shape matches. A change here does not reach that one.
                 */
                public String getCodeX() {
                    return codeX;
                }

                public void setCodeX(String codeX) {
                    this.codeX = codeX;
                }

                public int getQty() {
                    return qty;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }
            }
        }

        /**
         * vip is 1 for a VIP user.
         */
        public static class UserInfoEntity {

            /**
             * A missing key reads as 0, the same as not VIP.
             */
            private int vip;

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }
    }
}
