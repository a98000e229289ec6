package com.lorravia.model;

/**
 * Posted on the event bus when the all-courses list is pulled: refresh or load more.
 */
public class EventOperation {
    private boolean isRefresh;
    private boolean isLoadMore;

    public EventOperation(boolean isRefresh, boolean isLoadMore) {
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
