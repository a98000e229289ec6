/*
 * Collects the fields of a baby's record in a write-only DataBean, which has setters but no
 * getters, and places it in the request's list.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Saves a baby's name, avatar URL, sex and birthday (100112301).
 */
public class ModifyBabyInfoReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * sex is a plain int with no range check.
         */
        private int sex;
        /**
         * birthday is a long rather than an int; unset it is 0.
         */
        private long birthday;
        private String childIcon;
        private String childName;

        public void setId(int id) {
            this.id = id;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setChildIcon(String childIcon) {
            this.childIcon = childIcon;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }
    }
}
