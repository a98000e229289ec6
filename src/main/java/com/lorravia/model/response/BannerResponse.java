/*
 * Response body whose data field holds a list of ImageBannerEntry items, alongside the fields
 * inherited from BaseResponse.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.ImageBannerEntry;

import java.util.List;

public class BannerResponse extends BaseResponse {

    private List<ImageBannerEntry> data;

    public List<ImageBannerEntry> getData() {
        return data;
    }

    public void setData(List<ImageBannerEntry> data) {
        this.data = data;
    }

}
