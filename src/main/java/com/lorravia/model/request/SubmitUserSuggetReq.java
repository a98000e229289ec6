/*
 * Wraps the feedback text and an id in a FeedBack entry; the field is typed ArrayList rather than
 * List, so setData accepts only an ArrayList or a subclass of it.
 */
package com.lorravia.model.request;

import com.lorravia.base.BaseRequest;

import java.util.ArrayList;

/**
 * Sends the user's feedback (100108200).
 */
public class SubmitUserSuggetReq extends BaseRequest {
    private ArrayList<FeedBack> data;

    public ArrayList<FeedBack> getData() {
        return data;
    }

    public void setData(ArrayList<FeedBack> data) {
        this.data = data;
    }

    public static class FeedBack {
        private int id;
        /**
         * feedback stays null until set.
         */
        private String feedback;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }
    }
}
