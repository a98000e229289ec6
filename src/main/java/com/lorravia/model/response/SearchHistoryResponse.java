/*
 * Holds search history as a list of HistoryEntity under data; the list is null until set, and
 * nothing here sorts it.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.HistoryEntity;

import java.util.List;

/**
 * The user's search history, most recent keyword first.
 */
public class SearchHistoryResponse extends BaseResponse {
    private List<HistoryEntity> data;

    public List<HistoryEntity> getData() {
        return data;
    }

    public void setData(List<HistoryEntity> data) {
        this.data = data;
    }
}
