/*
 * Stand-in for RxGalleryFinal (a gallery and camera picker, not served): the members this app
 * calls. Its picker offers the pictures in the device's Pictures folder and hands back the chosen
 * ones in the result events the callers subscribe to.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/** Opens the picker and keeps the request that waits for its answer. */
public class RxGalleryFinalApi {
    private static final RxGalleryFinalApi INSTANCE = new RxGalleryFinalApi();
    private static Activity activity;
    private static boolean crop;

    /** The request the open picker answers (one at a time). */
    public static RxBusResultDisposable<ImageMultipleResultEvent> multipleReceiver;
    public static RxBusResultDisposable<ImageRadioResultEvent> radioReceiver;
    public static IRadioImageCheckedListener cropListener;
    public static int maxSize;
    public static List<MediaBean> selected = new ArrayList<>();

    public static RxGalleryFinalApi getInstance(Activity context) {
        activity = context;
        return INSTANCE;
    }

    public static RxGalleryFinalApi onCrop(boolean flag) {
        crop = flag;
        return INSTANCE;
    }

    /** Single choice: the picture goes to the receiver, and to the crop listener when crop is on. */
    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> receiver) {
        radioReceiver = receiver;
        multipleReceiver = null;
        cropListener = null;
        open(activity, false);
        return this;
    }

    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        cropListener = crop ? listener : null;
        return this;
    }

    /** Multiple choice of at most maxSize pictures; those already chosen start checked. */
    public static void openMultiSelectImage(Activity context, int max, RxBusResultDisposable<ImageMultipleResultEvent> receiver, List<MediaBean> chosen) {
        multipleReceiver = receiver;
        radioReceiver = null;
        cropListener = null;
        maxSize = max;
        selected = chosen == null ? new ArrayList<MediaBean>() : chosen;
        open(context, true);
    }

    private static void open(Activity context, boolean multiple) {
        context.startActivity(new Intent(context, MediaActivity.class).putExtra(MediaActivity.MULTIPLE, multiple));
    }
}
