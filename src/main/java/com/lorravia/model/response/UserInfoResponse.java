package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * A user's public profile (avatar and name), as the home page and the IM user cache ask for it.
 */
public class UserInfoResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String iconUrl;
        private String nickname;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
