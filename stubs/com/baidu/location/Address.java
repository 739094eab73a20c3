// Stand-in for Baidu's location Address (com.baidu.location).
package com.baidu.location;

public class Address {
    public String city;
    public String district;
    public String street;
    public String streetNumber;
}
