/*
 * The city name is set once in the constructor and read by listeners through getCityName.
 */
package com.mivenix.kct.event;

/**
 * The user's city changed.
 */
public class LocationChangedEvent {
    private final String cityName;

    public LocationChangedEvent(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
