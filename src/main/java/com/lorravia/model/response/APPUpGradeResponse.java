/*
 * Receives the version data as a list of DataBean entries; a reader takes the entries from
 * getData, which returns the list as stored, or null if none was set.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * The latest version of the app: its version code, whether the update is forced (isUpdate 1) and
 * where it is downloaded.
 */
public class APPUpGradeResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * versionCode is an int, so it compares numerically: 12 is greater than 11, whereas as
         * strings "9" would sort after "12".
         */
        private int versionCode;
        /**
         * isUpdate is an int flag rather than a boolean.
         */
        private int isUpdate;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
