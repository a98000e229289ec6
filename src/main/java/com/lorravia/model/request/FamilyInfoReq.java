package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for the family members who follow a baby (100112102): the user's id and the baby's id.
 */
public class FamilyInfoReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int userId;
        private String childId;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setChildId(String childId) {
            this.childId = childId;
        }
    }
}
