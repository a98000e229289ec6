/*
 * Identifies a group by two int ids, classId and nurseryId, held in a DataBean within the
 * request's list, which getData returns as the stored object.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for the members of a class's group (103101105).
 */
public class GroupInfoReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int classId;
        /**
         * nurseryId is a separate field from classId; either one left unset stays 0.
         */
        private int nurseryId;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getNurseryId() {
            return nurseryId;
        }

        public void setNurseryId(int nurseryId) {
            this.nurseryId = nurseryId;
        }
    }
}
