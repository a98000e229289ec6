package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * Response to a picture upload: the uploaded pictures' URLs, in the order sent.
 */
public class ImageResponse extends BaseResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
