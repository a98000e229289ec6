/*
 * Pairs an image path with an optional path to a larger thumbnail. With no no-argument
 * constructor, a path is always given when an instance is created.
 */
package com.lorravia.model;

public class ImageEntity {
    private String path;
    private String thumbnailBigPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnailBigPath() {
        return thumbnailBigPath;
    }

    public void setThumbnailBigPath(String thumbnailBigPath) {
        this.thumbnailBigPath = thumbnailBigPath;
    }

    /**
     * Leaves thumbnailBigPath null, so callers of getThumbnailBigPath must handle null.
     */
    public ImageEntity(String path) {
        this.path = path;
    }

    public ImageEntity(String path, String thumbnailBigPath) {
        this.path = path;
        this.thumbnailBigPath = thumbnailBigPath;
    }
}
