package com.selrelor.tv.bean;

import java.util.ArrayList;

public class WorksDataBean {
    /**
     * id : string
     * title : string
     * description : string
     * cover : string
     * process : NotActivated
     * isTrailer : True、False
     * createdAt : 0
     * updatedAt : 0
     * opMaterialIds : ["string"]
     * subNum : 0
     */

    public String id;
    public String title;
    public String description;
    public String cover;
    public String process;
    /**
     * The sample gives True or False as text; compare it as a string.
     */
    public String isTrailer;
    public long createdAt;
    public long updatedAt;
    public int subNum;
    public int online;
    public ArrayList<String> opMaterialIds;
}
