/*
 * Holds one course as the course lists receive it, with no logic. Each of the ten fields has a
 * plain getter and setter, so values and their nulls pass through unchanged.
 */
package com.lorravia.model;

/**
 * One course in a list (recommended, by type, search results, my courses). isFree 0 marks a free
 * course; price is the amount in yuan as text.
 */
public class CourseInfoEntity {
    /**
     * Defaults to 0 until set, so 0 cannot tell an unset course from one whose id is 0.
     */
    private int id;
    private String course;
    private String courseTitle;
    private String coursePic;
    private String courseIcon;
    private String typeName;
    private String tag;
    /**
     * An int flag, not a boolean. Only 0 has a stated meaning, so a check should compare with 0.
     */
    private int isFree;
    private int isVipFree;
    /**
     * Kept as text, so no rounding or number formatting happens here. A caller that needs
     * arithmetic must parse it and handle text that is not a number.
     */
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public String getCourseIcon() {
        return courseIcon;
    }

    public void setCourseIcon(String courseIcon) {
        this.courseIcon = courseIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(int isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
