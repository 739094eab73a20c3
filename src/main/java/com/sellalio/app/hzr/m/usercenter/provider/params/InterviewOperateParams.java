/*
 * Turns credentials, a list of IDs and an integer operation type into request parameters.
 * getHttpParams joins the ID list into a single comma-separated value and sends oType as decimal
 * text.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InterviewOperateParams implements BaseHttpParams {

    private String accountID;// 用户id

    private String passWord;// 用户密码

    /**
     * Must be set before getHttpParams is called, because the joining loop has no null check; an
     * empty list yields an empty "orderID" value.
     */
    private List<String> orderID;// 人员id

    private int oType;// 操作类型

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public List<String> getOrderID() {
        return orderID;
    }

    public void setOrderID(List<String> orderID) {
        this.orderID = orderID;
    }

    public int getoType() {
        return oType;
    }

    public void setoType(int oType) {
        this.oType = oType;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));

        // 以逗号拼接所有id
        StringBuffer sb = new StringBuffer();
        // Every ID is followed by a comma, including the last one: ["7", "9"] becomes "7,9,".
        for (String s : orderID) {
            sb.append(s);
            sb.append(",");
        }

        params.add(new BasicNameValuePair("orderID", sb.toString()));
        // oType defaults to 0 when never set and is then sent as "0".
        params.add(new BasicNameValuePair("oType", oType + ""));
        return params;
    }
}
