/*
 * Carries a user profile as a list of DataBean entries under data, on top of what BaseResponse
 * holds. Each DataBean is a flat set of accessors with no logic. Its int fields cannot be null, so
 * a value the answer leaves out reads as 0, the same as an explicit 0, and a reader cannot tell
 * the two apart.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * The user's profile, as login, binding and the profile refresh answer it. lahei 1 means the
 * account is blocked.
 */
public class LoginResponse extends BaseResponse {
    /**
     * Null until set, and it may be empty, so check both before taking an entry.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One profile; the String fields stay null when absent, so code that displays them needs its
     * own fallback.
     */
    public static class DataBean {
        private int id;
        private String icard;
        private String iconUrl;
        private String mobile;
        private String name;
        private String nickname;
        private String token;
        /**
         * cell through lahei are raw ints passed through as received, with no range check here.
         */
        private int cell;
        private int fid;
        private int isMaster;
        private int userType;
        private int nurseryId;
        private int online;
        /**
         * lahei shares the int default, so a profile without this field reads as 0, never as 1.
         */
        private int lahei;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcard() {
            return icard;
        }

        public void setIcard(String icard) {
            this.icard = icard;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getCell() {
            return cell;
        }

        public void setCell(int cell) {
            this.cell = cell;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getIsMaster() {
            return isMaster;
        }

        public void setIsMaster(int isMaster) {
            this.isMaster = isMaster;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getNurseryId() {
            return nurseryId;
        }

        public void setNurseryId(int nurseryId) {
            this.nurseryId = nurseryId;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getLahei() {
            return lahei;
        }

        public void setLahei(int lahei) {
            this.lahei = lahei;
        }
    }
}
