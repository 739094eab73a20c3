/*
 * Holds the version and os values for the version check and exposes them as form pairs for the
 * request body.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CheckVersionParams implements BaseHttpParams {
    private String version;
    private String os;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Builds a fresh list in fixed order on each call; a field that was never set goes out as
        // a pair with a null value.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("version", version));
        params.add(new BasicNameValuePair("os", os));
        return params;
    }
}
