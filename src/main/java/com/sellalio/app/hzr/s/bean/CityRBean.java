/*
 * A Serializable response bean that adds two city lists, a hot-city list and a full city list, to
 * ResponseBean. It has a getter and a setter for each list, plus a toString.
 */
package com.sellalio.app.hzr.s.bean;

import com.sellalio.app.hzr.m.bean.City;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市列表response bean
 */
public class CityRBean extends ResponseBean implements Serializable {
    private ArrayList<City> hotCityList;
    private ArrayList<City> cityList;

    @Override
    public String toString() {
        // String concatenation prints an unset list as null, so this text still builds when either
        // field is missing.
        return "CityRBean{" +
                "hotCityList=" + hotCityList +
                ", cityList=" + cityList +
                '}';
    }

    public ArrayList<City> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(ArrayList<City> hotCityList) {
        this.hotCityList = hotCityList;
    }

    public ArrayList<City> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<City> cityList) {
        this.cityList = cityList;
    }

}
