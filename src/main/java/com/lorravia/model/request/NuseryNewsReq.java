/*
 * Pairs the user's id with the item's id in a DataBean inside the request's list, kept and
 * returned as the same object.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for a nursery news item (id) for the user.
 */
public class NuseryNewsReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int userId;
        /**
         * id and userId are both ints defaulting to 0, so a swapped pair is not caught here.
         */
        private int id;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
