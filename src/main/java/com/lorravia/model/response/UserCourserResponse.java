package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * The courses of a user, as the home page's course header asks for them; no field of a course is
 * read.
 */
public class UserCourserResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
