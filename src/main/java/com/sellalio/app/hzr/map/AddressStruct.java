/*
 * Serializable holder for one place: its name, its address and its coordinates, all kept as
 * strings, with toString printing all four fields on one line.
 */
package com.sellalio.app.hzr.map;

import java.io.Serializable;

/**
 * 地址的结构体
 */
public class AddressStruct implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;                 //名称
    public String address;              //地址
    /**
     * Longitude and latitude are stored as text, so callers must parse them before any numeric
     * use.
     */
    public String lng;
    public String lat;

    @Override
    public String toString() {
        return "AddressStruct{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                '}';
    }
}
