/*
 * Callback pair for reporting upward and downward scrolling of a course list.
 */
package com.lorravia.view.course;

public interface AllCourseListScrollILisener {
    void scrollUp();
    void scrollDown();
}
