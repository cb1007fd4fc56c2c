/*
 * Response payload with isAllowPlay and status ints and an addition block that lists feelings,
 * props, achievements and attributes.
 */
package com.selrelor.tv.bean;

import java.util.ArrayList;

public class ResponseDataBean {

    public int isAllowPlay;
    public int status;
    public AdditionBean addition;

    public class AdditionBean {
        public ArrayList<FeelingBean> feeling;
        public ArrayList<PropBean> prop;
        public ArrayList<AchievementBean> achievement;
        public ArrayList<AttrBean> attr;

    }
    /**
     * FeelingBean and AttrBean declare the same two fields but are distinct types. number is a
     * String in both, so numeric use requires parsing.
     */
    public class FeelingBean {

        public String number;
        public String menuName;
    }
    public class PropBean {

        public String img;
        public String number;
        public String title;
    }
    public class AchievementBean {

        public String img;
        public String description;
        public String id;
        public String title;
    }
    public class AttrBean {

        public String number;
        public String menuName;
    }
}
