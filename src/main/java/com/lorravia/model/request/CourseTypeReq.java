package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for a page of courses of a type (101102103); typeId 0 is every type, and a keyword in
 * course narrows the search and is kept in the user's search history.
 */
public class CourseTypeReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int typeId;
        private String course;
        private int pageNum;
        private int userId;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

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
