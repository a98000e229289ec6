package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * Asks for the latest version of the app (100117101); typeId 1 is this app.
 */
public class DownLoadReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int typeId;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }
}
