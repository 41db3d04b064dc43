/*
 * Stand-in for CityPicker (com.zaaach:citypicker), which no registry here serves: the picker's
 * builder with the settings the app makes. The app never calls show(), so the stand-in has no
 * picker screen; its animation style DefaultCityPickerAnimation is in stubs/res.
 */
package com.zaaach.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public class CityPicker {
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity location;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker() {
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker();
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker();
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.location = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }
}
