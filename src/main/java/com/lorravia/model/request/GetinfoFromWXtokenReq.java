/*
 * Sends one string, wxToken, inside a DataBean in the request's list; the setter stores any value,
 * null included, without checks.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Logs in with a WeChat account (100105103): its union id.
 */
public class GetinfoFromWXtokenReq extends BaseRequest {
    /**
     * The list is kept by reference, so adding entries after setData changes what the request
     * holds.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String wxToken;

        public String getWxToken() {
            return wxToken;
        }

        public void setWxToken(String wxToken) {
            this.wxToken = wxToken;
        }
    }
}
