/*
 * Holds a city name with its districts. The district list is held by reference, and
 * getDistrictList returns null until setDistrictList is called.
 */
package com.mivenix.kct.bean;

import java.util.ArrayList;

public class CityModel implements java.io.Serializable {
    private String name;
    private ArrayList<DistrictModel> districtList;

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
