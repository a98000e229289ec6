/*
 * Holds one DataBean per picture in the request's list, so several pictures can go in one request;
 * the list is stored and returned by reference.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Uploads pictures (105101201): each entry carries the file's name and type and its Base64 text.
 */
public class PicUploadReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String fileName;
        private String fileType;
        /**
         * imageStr holds the whole picture as Base64 text in memory, where every 3 bytes become 4
         * characters, so a 300 KB picture becomes about 400 KB of string.
         */
        private String imageStr;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getImageStr() {
            return imageStr;
        }

        public void setImageStr(String imageStr) {
            this.imageStr = imageStr;
        }
    }
}
