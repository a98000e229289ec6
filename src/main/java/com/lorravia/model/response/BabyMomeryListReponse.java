/*
 * Response body whose data field carries a list of BabyRecordEntity items, together with the
 * fields inherited from BaseResponse.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.BabyRecordEntity;

import java.util.List;

public class BabyMomeryListReponse extends BaseResponse {

    private List<BabyRecordEntity> data;

    public List<BabyRecordEntity> getData() {
        return data;
    }

    public void setData(List<BabyRecordEntity> data) {
        this.data = data;
    }

}
