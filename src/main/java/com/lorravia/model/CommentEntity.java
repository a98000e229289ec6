package com.lorravia.model;

/**
 * A comment on a post: who wrote it, its text and time (epoch ms), and its likes. isFabulous 0
 * means the signed-in user has not liked it.
 */
public class CommentEntity {
    private int id;
    private String nickname;
    private String iconUrl;
    private String comment;
    private long createTime;
    private int isFabulous;
    private int countCommentFabulous;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsFabulous() {
        return isFabulous;
    }

    public void setIsFabulous(int isFabulous) {
        this.isFabulous = isFabulous;
    }

    public int getCountCommentFabulous() {
        return countCommentFabulous;
    }

    public void setCountCommentFabulous(int countCommentFabulous) {
        this.countCommentFabulous = countCommentFabulous;
    }
}
