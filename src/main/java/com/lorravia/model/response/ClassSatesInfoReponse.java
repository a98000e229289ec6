/*
 * Reads a list of classes, one DataBean each; getData returns the list as stored, and each entry's
 * fields are filled through its setters.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * Response whose payload is a list of classes: the class's id and name, its group's name and how
 * many new items it has.
 */
public class ClassSatesInfoReponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String className;
        /**
         * imName is a separate string from className; the two need not match.
         */
        private String imName;
        /**
         * countNewItems is an int count with no bound checked; 0 is both its default and a valid
         * count, so an unset value reads as no new items.
         */
        private int countNewItems;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getImName() {
            return imName;
        }

        public void setImName(String imName) {
            this.imName = imName;
        }

        public int getCountNewItems() {
            return countNewItems;
        }

        public void setCountNewItems(int countNewItems) {
            this.countNewItems = countNewItems;
        }
    }
}
