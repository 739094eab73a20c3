/*
 * Response bean holding two city lists, hot cities and the full list, each null until its setter
 * is called.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.io.Serializable;
import java.util.ArrayList;

public class CityRBean extends ResponseBean implements Serializable {

    private ArrayList<City> hotCityList;
    private ArrayList<City> cityList;

    /**
     * Prints both lists through their own toString, so a list that was never set shows as "null"
     * rather than as an empty list.
     */
    @Override
    public String toString() {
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
