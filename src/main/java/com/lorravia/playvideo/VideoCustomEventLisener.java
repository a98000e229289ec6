/*
 * Single-method callback interface whose implementer handles toFullScreen requests.
 */
package com.lorravia.playvideo;

/**
 * 交由父组件处理的事件
 */
public interface VideoCustomEventLisener {

    void toFullScreen();
}
