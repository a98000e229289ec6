/*
 * Response body whose data field holds an ArrayList of CourseType items, alongside the fields
 * inherited from BaseResponse.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;
import com.lorravia.model.CourseType;

import java.util.ArrayList;

public class CourseTypeResponse extends BaseResponse{

    private ArrayList<CourseType>data;

    public ArrayList<CourseType> getData() {
        return data;
    }

    public void setData(ArrayList<CourseType> data) {
        this.data = data;
    }
}
