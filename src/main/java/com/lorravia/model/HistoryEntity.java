package com.lorravia.model;

/**
 * One keyword of the user's search history.
 */
public class HistoryEntity {
    private String keyValue;

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
