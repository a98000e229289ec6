package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * Response of the nursery banner request (103101101); no caller reads the banners' fields.
 */
public class NuseryBannerResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
