package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * A request about one user's record (babies, points, a post's detail or report): the user's id and, where it applies, the record's id.
 */
public class GetBabysInfoReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private int userId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
