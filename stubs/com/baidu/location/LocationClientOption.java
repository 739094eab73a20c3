// Stand-in for Baidu's LocationClientOption (com.baidu.location).
package com.baidu.location;

/**
 * Each setter ignores its value in this stub; Baidu's option stores it for the LocationClient.
 */
public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setNeedDeviceDirect(boolean needDirect) {
    }

    public void setProdName(String prodName) {
    }
}
