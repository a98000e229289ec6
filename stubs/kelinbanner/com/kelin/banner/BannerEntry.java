/*
 * Stand-in for the kelin Banner library's BannerEntry (not served): one page of a BannerView,
 * which makes its own view.
 */
package com.kelin.banner;

import android.view.View;
import android.view.ViewGroup;

public interface BannerEntry<T> {
    /** The page's view, made for the banner it is shown in. */
    View onCreateView(ViewGroup parent);

    CharSequence getTitle();

    CharSequence getSubTitle();

    T getValue();

    /** Whether the item stands for the same page as this one. */
    boolean same(BannerEntry item);
}
