/*
 * Stand-in for RxGalleryFinal (a gallery and camera picker, not served): the members this app
 * calls. Its picker offers the pictures in the device's Pictures folder and hands back the chosen
 * ones in the result events the callers subscribe to.
 */
package cn.finalteam.rxgalleryfinal.ui.base;

/** Told of the single picture once it is chosen (and cropped, here: taken as it is). */
public interface IRadioImageCheckedListener {
    /** Receives the chosen picture as a java.io.File. */
    void cropAfter(Object t);

    /** Whether the picker closes once the picture is handed over. */
    boolean isActivityFinish();
}
