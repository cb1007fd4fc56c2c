/*
 * Holds the decoded reply for a drama's play request, keeping only the data object and its crew
 * list, while BaseResponseModel supplies the shared response fields. Callers go from getData() to
 * getCrew() and read each member's nickname and funcCode.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a drama being played; only its crew list is read.
 */
public class GameVideoPlayModel extends BaseResponseModel implements Serializable {

    /**
     * Null when the reply has no "data" object, so check it before calling getCrew().
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static, so it can be built on its own without an instance of the outer model.
     */
    public static class DataEntity {

        private List<CrewEntity> crew;

        public List<CrewEntity> getCrew() {
            return crew;
        }

        public void setCrew(List<CrewEntity> crew) {
            this.crew = crew;
        }

        /**
         * funcCode is the job code of the member.
         */
        public static class CrewEntity {

            private String nickname;
            /**
             * An int, so a missing key reads as 0.
             */
            private int funcCode;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getFuncCode() {
                return funcCode;
            }

            public void setFuncCode(int funcCode) {
                this.funcCode = funcCode;
            }
        }
    }
}
