/*
 * Carries a paging request as a list of DataBean entries; the caller fills each entry through its
 * setters and sets the list on the request, which keeps and returns that same list object without
 * copying.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for a page of posts: the community's, a class's (classId) or a baby's growth records (childId).
 */
public class CommunityListReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * All four fields are int, so any one not set stays 0 and cannot be told apart from an
         * explicit 0.
         */
        private int userId;
        private int classId;
        private int childId;
        private int pageNum;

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

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
