/*
 * Holds one page of the store list as DataBean entries. NuseryFragment parses it with Gson, which
 * fills fields by name, so renaming a field here breaks that mapping. NuseryFragment reads the
 * result inherited from BaseResponse and uses id to open a store's detail.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * Response whose payload is a list of stores: picture, area, name, opening hours and distance.
 */
public class NuseryListResponse extends BaseResponse {
    /**
     * Null when the answer has no data; NuseryFragment checks for that before appending.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String picUrl;
        private String area;
        private String nursery;
        private String busTime;
        /**
         * Kept as the text received, so no arithmetic or sorting by distance happens here.
         */
        private String distance;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getNursery() {
            return nursery;
        }

        public void setNursery(String nursery) {
            this.nursery = nursery;
        }

        public String getBusTime() {
            return busTime;
        }

        public void setBusTime(String busTime) {
            this.busTime = busTime;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
