/*
 * Stand-in for the SuperPlayer demo's preview pictures of a video (not served): the member this
 * app sets.
 */
package com.tencent.liteav.demo.play.bean;

import java.util.List;

public class TCPlayImageSpriteInfo {
    public List<String> imageUrls;
}
