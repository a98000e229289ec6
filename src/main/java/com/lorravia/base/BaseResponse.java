package com.lorravia.base;

/**
 * The result every answer carries: 0 for success, and a description of what happened.
 */
public class BaseResponse {
    private int result;
    private String description;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
