/*
 * A plain holder for one boolean flag, which is false until set through setCloseChooseActivity.
 */
package com.lorravia.model;

public class EventExit {
    private boolean isCloseChooseActivity;

    public boolean isCloseChooseActivity() {
        return isCloseChooseActivity;
    }

    public void setCloseChooseActivity(boolean closeChooseActivity) {
        isCloseChooseActivity = closeChooseActivity;
    }
}
