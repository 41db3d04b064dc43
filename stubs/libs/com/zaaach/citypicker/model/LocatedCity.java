/*
 * Stand-in for CityPicker's LocatedCity (com.zaaach:citypicker), which no registry here serves:
 * the city the app located.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
