/*
 * Holds a birthday split into date, month and year strings.
 */
package com.selrelor.tv.bean;

public class BirthdayData {

    public String date;
    public String month;
    public String year;

}
