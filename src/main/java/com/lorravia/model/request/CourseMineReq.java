/*
 * Wraps the user id and page number in a CourseInfo entry inside the request's list; setData
 * stores the list reference as given and getData returns it unchanged.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for a page of the user's own courses (100114101); id is the user's id.
 */
public class CourseMineReq extends BaseRequest {
    private List<CourseInfo> data;

    public List<CourseInfo> getData() {
        return data;
    }

    public void setData(List<CourseInfo> data) {
        this.data = data;
    }

    public static class CourseInfo {
        private int id;
        /**
         * pageNum has no lower bound here; a value never set is 0.
         */
        private int pageNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
