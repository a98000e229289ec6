package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

/**
 * A request that needs no data (banners 101102101, course types 101101100): data is sent as "".
 */
public class NormalCourceReq extends BaseRequest {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
