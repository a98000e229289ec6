/*
 * Stand-in for the SuperPlayer demo's play model (not served): what to play, with the members this
 * app sets.
 */
package com.tencent.liteav.demo.play;

import com.tencent.liteav.demo.play.bean.TCPlayImageSpriteInfo;

public class SuperPlayerModel {
    public String title;
    public String videoURL;
    public TCPlayImageSpriteInfo imageInfo;
}
