/*
 * Reply carrying UserList rows under userList besides CommontResult's fields; the list stays null
 * when the key is absent.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;

import java.util.List;

public class EmploymentListResult extends CommontResult {
    private List<UserList> userList;

    public List<UserList> getUserList() {
        return userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }
}
