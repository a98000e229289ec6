/*
 * Stand-in for RxGalleryFinal (a gallery and camera picker, not served): the members this app
 * calls. Its picker offers the pictures in the device's Pictures folder and hands back the chosen
 * ones in the result events the callers subscribe to.
 */
package cn.finalteam.rxgalleryfinal.bean;

/** One picture the user chose. */
public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The picture to show as a thumbnail: the picture itself. */
    public String getThumbnailBigPath() {
        return originalPath;
    }
}
