/*
 * Holds a class group's members as a data list of DataBean entries, one per member, on top of what
 * BaseResponse carries; there is no logic, and data stays null until set, so a reader must check
 * it before iterating.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * The members of a class's group: each one's id, nickname, name and avatar.
 */
public class GroupInfoResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One member: id reads as 0 and the strings as null when they are not set.
     */
    public static class DataBean {
        private int id;
        private String nickname;
        private String name;
        private String iconUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
