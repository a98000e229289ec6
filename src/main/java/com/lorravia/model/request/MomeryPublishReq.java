/*
 * Builds a publish request from one DataBean holding the author's id, the target ids, the text and
 * the picture URLs, stored in the request's list by reference.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Publishes a post: its text and the uploaded pictures' URLs joined with ";", to the community, a class (classId) or a baby's records (childId).
 */
public class MomeryPublishReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int userId;
        private int classId;
        /**
         * classId and childId are ints, so one not set stays 0; nothing in this class stops both
         * being set at once.
         */
        private int childId;
        private String msg;
        /**
         * urls is one string, not a list; for example two URLs a and b go in as "a;b", and no
         * splitting or joining happens in this class.
         */
        private String urls;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getChildId() {
            return childId;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUrls() {
            return urls;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }
    }
}
