package com.lorravia.model;

import java.util.List;

/**
 * One growth record of a baby: who posted it (nickname, avatar), when, its text and pictures, and
 * the baby's avatar at that time.
 */
public class BabyRecordEntity {
    private long createTime;
    private String childIcon;
    private String iconUrl;
    private String nickname;
    private String msg;
    private List<UrlsBean> urls;

    public long getCreateTime() {
        return createTime;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMsg() {
        return msg;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    /** One picture of the record. */
    public static class UrlsBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
