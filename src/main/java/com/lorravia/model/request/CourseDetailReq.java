/*
 * Pairs a course id with a user id in a single DataBean, placed in the list the request holds;
 * getData hands back that same list, not a copy.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for one course with its catalogue (101102104); id is the user's id.
 */
public class CourseDetailReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int courseId;
        /**
         * Unset, id reads as 0, the int default.
         */
        private int id;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
