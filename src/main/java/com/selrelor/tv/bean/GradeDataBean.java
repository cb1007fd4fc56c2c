/*
 * Pairs a grade label string with an integer count.
 */
package com.selrelor.tv.bean;

public class GradeDataBean {

    public int count;
    public String grade;

}
