/*
 * Holds a banner's data as received, with a getter and setter per field and no logic. Its id,
 * course, coursePic, isFree, isVipFree and price carry the same names and types as in
 * CourseInfoEntity.
 */
package com.lorravia.model;

/**
 * A banner of the courses tab: the course it opens and its picture.
 */
public class ImageBannerEntry {
    private int id;
    private String course;
    private String coursePic;
    private int isFree;
    private int isVipFree;
    /**
     * Text, like CourseInfoEntity's price, so it is shown as given and must be parsed for
     * arithmetic.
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

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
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
