/*
 * Stand-in for the SuperPlayer demo's events for the page that holds the player (not served): the
 * app's own VideoCustomEventLisener (full screen) with the other events the app handles.
 */
package com.tencent.liteav.demo.play;

public interface VideoCustomEventLisener extends com.lorravia.playvideo.VideoCustomEventLisener {

    void closeFullScreen();

    void playEnd();

    void onPause();

    void onStart();
}
