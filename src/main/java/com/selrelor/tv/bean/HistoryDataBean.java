/*
 * A list of games together with an integer offset.
 */
package com.selrelor.tv.bean;

import java.util.ArrayList;

public class HistoryDataBean {
    
    public ArrayList<Game> games;
    public int offset;
    
    
}
