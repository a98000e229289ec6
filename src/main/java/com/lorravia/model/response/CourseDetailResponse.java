/*
 * Maps a course and its catalogue as a two-level structure: the response holds DataBean courses,
 * and each course holds its items in a list of ItemsBean. Fields from the server and screen-only
 * flags sit side by side in ItemsBean, so the same objects carry both what was received and the
 * playback and selection state. Every getter returns the stored value or list itself, so changes
 * made through getItems are seen by every holder of the course.
 */
package com.lorravia.model.response;

import com.lorravia.base.BaseResponse;

import java.util.List;

/**
 * One course with its catalogue. An item with isFree 1 may be watched in a course that is not
 * free (a trial); playing, pause and check are the screen's own state and are not sent.
 */
public class CourseDetailResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String course;
        /**
         * isFree and isVipFree are int flags, not booleans; both read 0 when absent.
         */
        private int isFree;
        private int isVipFree;
        /**
         * price is a String, so it must be parsed before any arithmetic; a text like "9.90" keeps
         * its trailing zero as received.
         */
        private String price;
        /**
         * items is null until set; callers walking the catalogue must handle an absent list as
         * well as an empty one.
         */
        private List<ItemsBean> items;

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

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private int id;
            private String itemTitle;
            private String itemUrl;
            private String itemIcon;
            /**
             * An item's isFree is its own flag, separate from the course's isFree.
             */
            private int isFree;
            /**
             * duration and contentType are strings kept as received, with no parsing here.
             */
            private String duration;
            private String contentType;
            /**
             * playing, pause and check are transient, so default Java serialization skips them,
             * and a freshly constructed item has all three false.
             */
            private transient boolean playing;
            private transient boolean pause;
            private transient boolean check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public String getItemUrl() {
                return itemUrl;
            }

            public void setItemUrl(String itemUrl) {
                this.itemUrl = itemUrl;
            }

            public String getItemIcon() {
                return itemIcon;
            }

            public void setItemIcon(String itemIcon) {
                this.itemIcon = itemIcon;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public boolean isPlaying() {
                return playing;
            }

            /**
             * The setters only store the value and touch no other item, so keeping at most one
             * item playing is left to the caller.
             */
            public void setPlaying(boolean playing) {
                this.playing = playing;
            }

            public boolean isPause() {
                return pause;
            }

            public void setPause(boolean pause) {
                this.pause = pause;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * check is independent of playing and pause, so an item can be checked while paused.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
