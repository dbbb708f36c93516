/*
 * Names a province and holds its cities as an ArrayList of CityModel. getCityList returns the
 * stored list itself, so any change made to it shows in the model.
 */
package com.mivenix.kct.bean;

import java.util.ArrayList;

public class ProvinceModel implements java.io.Serializable {
    private String name;
    private ArrayList<CityModel> cityList;

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityModel> cityList) {
        this.cityList = cityList;
    }
}
