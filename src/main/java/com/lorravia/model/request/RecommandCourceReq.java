/*
 * Holds the page number and the user's id in a DataBean in the request's list; getData returns
 * that same list.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for a page of recommended courses (101102102).
 */
public class RecommandCourceReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both fields are ints, so one not set reads as its default 0.
         */
        private int pageNum;
        private int userId;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
