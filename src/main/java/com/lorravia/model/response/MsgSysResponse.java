/*
 * Response body whose data field carries a list of SysMsgEntity items, together with the inherited
 * BaseResponse fields.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.SysMsgEntity;

import java.util.List;

public class MsgSysResponse extends BaseResponse {

    private List<SysMsgEntity> data;

    public List<SysMsgEntity> getData() {
        return data;
    }

    public void setData(List<SysMsgEntity> data) {
        this.data = data;
    }

}
