/*
 * Stand-in for SmartRefreshLayout 1.x's API (not served); the layout hands on to the served 2.x.
 */
package com.scwang.smartrefresh.layout.api;

/** The layout as the 1.x listeners receive it. */
public interface RefreshLayout {
}
