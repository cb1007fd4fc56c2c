package com.selrelor.tv.bean;

import com.selrelor.tv.bean.netmodel.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The seven days of the sign-in popup; "data" holds one label per day.
 */
public class HomeSigninDayModel extends BaseResponseModel implements Serializable {

    /**
     * Gson leaves this null when the response has no "data" key, so check it before reading a day.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class DataEntity {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
