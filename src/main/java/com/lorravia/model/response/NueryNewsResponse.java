package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.NewsEntity;

import java.util.List;

/**
 * Response whose payload is a list of nursery news items; data stays null unless set.
 */
public class NueryNewsResponse extends BaseResponse {
    private List<NewsEntity> data;

    public List<NewsEntity> getData() {
        return data;
    }

    public void setData(List<NewsEntity> data) {
        this.data = data;
    }
}
