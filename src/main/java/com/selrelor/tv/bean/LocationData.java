/*
 * Holds a province and a city as two plain strings.
 */
package com.selrelor.tv.bean;

public class LocationData {

    public String province;
    public String city;
    
}
