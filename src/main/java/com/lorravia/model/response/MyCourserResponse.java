/*
 * Response body whose data field holds an ArrayList of CourseInfoEntity items, alongside the
 * fields inherited from BaseResponse.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.CourseInfoEntity;

import java.util.ArrayList;

public class MyCourserResponse extends BaseResponse {

    private ArrayList<CourseInfoEntity> data;

    public ArrayList<CourseInfoEntity> getData() {
        return data;
    }

    public void setData(ArrayList<CourseInfoEntity> data) {
        this.data = data;
    }

}
