/*
 * Holds one news item with a getter and setter per field and no logic.
 */
package com.lorravia.model;

/**
 * A nursery news item: its title, picture, text and creation time (epoch ms).
 */
public class NewsEntity {
    /**
     * Defaults to 0 until set, like every numeric field here.
     */
    private int id;
    private String title;
    private String picUrl;
    private String msg;
    /**
     * A long, since epoch milliseconds outgrow an int. It stays 0 until set, which reads as the
     * epoch itself.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
