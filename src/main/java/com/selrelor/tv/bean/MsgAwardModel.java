package com.selrelor.tv.bean;

import com.google.gson.annotations.SerializedName;
import com.selrelor.tv.bean.netmodel.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the system messages that carry awards; "data" is the list of messages.
 */
public class MsgAwardModel extends BaseResponseModel implements Serializable {

    /**
     * Gson leaves this null when the response has no "data" key.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * status 1 means the award can still be claimed.
     */
    public static class DataEntity {

        private int id;
        /**
         * A status missing from the JSON reads as 0, which is not claimable.
         */
        private int status;
        private String text;
        private String content;
        /**
         * Null when the message carries no "taskAwards" key.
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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<TaskAwardsEntity> getTaskAwards() {
            return taskAwards;
        }

        public void setTaskAwards(List<TaskAwardsEntity> taskAwards) {
            this.taskAwards = taskAwards;
        }

        /**
         * Static so Gson can build it without an outer instance.
         */
        public static class TaskAwardsEntity {

            /**
             * The JSON key is "code"; the annotation maps it to codeX, so it does not clash with
             * the response code.
             */
            @SerializedName("code")
            private String codeX;
            /**
             * A double, since inf_coin can be a fraction of an hour.
             */
            private double qty;

            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public double getQty() {
                return qty;
            }

            public void setQty(double qty) {
                this.qty = qty;
            }
        }
    }
}
