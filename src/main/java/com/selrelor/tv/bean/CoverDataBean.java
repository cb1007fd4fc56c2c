/*
 * Holds a list of background image strings for a cover.
 */
package com.selrelor.tv.bean;

import java.util.ArrayList;

public class CoverDataBean {

    public ArrayList<String> bgImgList;
    
}
