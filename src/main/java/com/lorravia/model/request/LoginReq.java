/*
 * Holds the phone number and SMS code as strings in a DataBean inside the request's list, with no
 * format or length checks on either.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Logs in (100105100) with a phone number and the SMS code sent to it.
 */
public class LoginReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String mobile;
        /**
         * code is kept as a String, so leading zeros in the SMS code are not lost.
         */
        private String code;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
