package com.lorravia.model;

/**
 * EventBus event: the user's mobile number has changed to this one.
 */
public class PostInfo {
    private String mobile;

    public PostInfo(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
