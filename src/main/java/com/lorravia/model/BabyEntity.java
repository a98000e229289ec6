package com.lorravia.model;

import java.io.Serializable;

/**
 * One of the user's babies: name, avatar, sex (1 boy, 2 girl), birthday in epoch milliseconds, and
 * isDefault 1 for the default baby. Passed between screens as an intent extra.
 */
public class BabyEntity implements Serializable {
    private int id;
    private String childName;
    private String childIcon;
    private int sex;
    private long birthday;
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
