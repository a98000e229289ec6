package com.lorravia.model;

import java.util.List;

/**
 * A post: its author (id, name, avatar, userType 1 parent, 2 expert, else teacher), time (epoch
 * ms), text, pictures, likes and comments. isFabulous 0 means the signed-in user has not liked it.
 * The ids are ints: they travel as int extras.
 */
public class CommunityEntity {
    private int id;
    private int userId;
    private String nickname;
    private String iconUrl;
    private int userType;
    private long createTime;
    private String msg;
    private int isFabulous;
    private int countFabulous;
    private int countComment;
    private List<CommentEntity> comments;
    private List<UrlsBean> urls;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUserType() {
        return userType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMsg() {
        return msg;
    }

    public int getIsFabulous() {
        return isFabulous;
    }

    public void setIsFabulous(int isFabulous) {
        this.isFabulous = isFabulous;
    }

    public int getCountFabulous() {
        return countFabulous;
    }

    public void setCountFabulous(int countFabulous) {
        this.countFabulous = countFabulous;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    /** One picture of the post. */
    public static class UrlsBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
