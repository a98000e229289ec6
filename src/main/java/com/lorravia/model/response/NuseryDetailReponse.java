/*
 * Describes one store's detail as a data list of DataBean entries. Each entry carries its text
 * fields and an ArrayList of PICURL pictures; PICURL is a separate nested class with its own id
 * and url. Both nested classes are plain holders with no logic, and every list stays null until
 * set.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of a store's detail: its name, address, phone, page address (msgUrl, the store's id
 * appended) and pictures.
 */
public class NuseryDetailReponse extends BaseResponse {
    /**
     * Null until set, so check it before reading an entry.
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
        private String nursery;
        private String addr;
        private String phone;
        private String msgUrl;
        /**
         * Typed as the concrete ArrayList rather than List, so the setter must be given an
         * ArrayList; it is null, not empty, when unset.
         */
        private ArrayList<PICURL> urls;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNursery() {
            return nursery;
        }

        public void setNursery(String nursery) {
            this.nursery = nursery;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public ArrayList<PICURL> getUrls() {
            return urls;
        }

        public void setUrls(ArrayList<PICURL> urls) {
            this.urls = urls;
        }
    }

    /**
     * One picture of the store.
     */
    public static class PICURL {
        /**
         * The picture's own id, separate from the store's id in DataBean.
         */
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
