/*
 * Response body whose package-private data field holds an ArrayList of CommunityEntity items,
 * beside the inherited BaseResponse fields.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.CommunityEntity;

import java.util.ArrayList;

public class CommunityResponse extends BaseResponse {

    ArrayList<CommunityEntity>data;

    public ArrayList<CommunityEntity> getData() {
        return data;
    }

    public void setData(ArrayList<CommunityEntity> data) {
        this.data = data;
    }
}
