package com.lorravia.common.wediget;

import android.content.Intent;

/**
 * Completes the camera and crop screens that the gallery starts for a result. The screens with a
 * picture picker forward their activity results here; the gallery in use hands its pictures back
 * itself and starts none of them, so a result that nothing waits for is left alone.
 */
public class SimpleRxGalleryFinal {
    private static final SimpleRxGalleryFinal INSTANCE = new SimpleRxGalleryFinal();

    private SimpleRxGalleryFinal() {
    }

    public static SimpleRxGalleryFinal get() {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
