/*
 * Holds a district's name and zipcode. The no-argument constructor leaves both null for later
 * setters, while the two-argument one sets both at once.
 */
package com.mivenix.kct.bean;

public class DistrictModel implements java.io.Serializable {
    private String name;
    private String zipcode;

    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
