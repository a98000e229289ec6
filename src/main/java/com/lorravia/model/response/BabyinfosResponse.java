/*
 * Response body whose data field holds a list of BabyEntity items, on top of what BaseResponse
 * provides.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.BabyEntity;

import java.util.List;

public class BabyinfosResponse extends BaseResponse {

    private List<BabyEntity> data;

    public List<BabyEntity> getData() {
        return data;
    }

    public void setData(List<BabyEntity> data) {
        this.data = data;
    }

}
