package com.lorravia.base;

/**
 * The result every answer carries: 0 for success, and a description of what happened; some
 * answers add a single value in "other" (the user's points).
 */
public class BaseResponse {
    private int result;
    private String description;
    private String other;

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

    public String getOther() {
        return other;
    }
}
