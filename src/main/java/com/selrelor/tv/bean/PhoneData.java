/*
 * Holds a phone number and its region code, both as strings.
 */
package com.selrelor.tv.bean;

public class PhoneData {

    public String number;
    public String regionCode;

}
