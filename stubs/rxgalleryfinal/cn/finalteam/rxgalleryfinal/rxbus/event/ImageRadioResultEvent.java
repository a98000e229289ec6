/*
 * Stand-in for RxGalleryFinal (a gallery and camera picker, not served): the members this app
 * calls. Its picker offers the pictures in the device's Pictures folder and hands back the chosen
 * ones in the result events the callers subscribe to.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/** The one picture chosen in single choice. */
public class ImageRadioResultEvent {
    private final MediaBean result;

    public ImageRadioResultEvent(MediaBean result) {
        this.result = result;
    }

    public MediaBean getResult() {
        return result;
    }
}
