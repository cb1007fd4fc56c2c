/*
 * One menu actor entry: current, initial and maximum numbers, name, description and image, plus
 * the linked user's nickname, id, type and function codes.
 */
package com.selrelor.tv.bean;

import java.util.ArrayList;

public class MenuActorDataBean {
    public int number;
    public int initial;
    public int max;
    public String name;
    public String description;
    public String img;
    public ArrayList<Integer> funcCodeList;
    public String nickname;
    public String userId;
    public int userType;
}
