package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * The family members who follow a baby: each one's role (cell 1 爸爸 ... 6 外婆) and avatar.
 */
public class FamilyInfoResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int cell;
        private String iconUrl;

        public int getCell() {
            return cell;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
