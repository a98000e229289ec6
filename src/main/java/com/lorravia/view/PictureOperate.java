package com.lorravia.view;

/**
 * Implemented by the screens whose picture grid lets the user remove a chosen picture.
 */
public interface PictureOperate {
    /** The picture at that grid position was removed. */
    void delete(int pos);
}
