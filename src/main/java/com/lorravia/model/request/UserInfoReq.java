/*
 * One DataBean shape serves every caller; fields a caller does not set keep their defaults, 0 for
 * the ints and null for the strings.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.List;

/**
 * A request about a user's profile: reads one (userId, pageNum) or changes the signed-in user's (id) nickname, avatar or role.
 */
public class UserInfoReq extends BaseRequest {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id and userId are both ints, so a call that sets one leaves the other at 0.
         */
        private int id;
        private int userId;
        /**
         * pageNum stays 0 when only the profile fields are set.
         */
        private int pageNum;
        private String nickname;
        private String iconUrl;
        /**
         * cell holds the role as an int with no range check; a nickname or iconUrl that is not
         * changed stays null.
         */
        private int cell;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getCell() {
            return cell;
        }

        public void setCell(int cell) {
            this.cell = cell;
        }
    }
}
