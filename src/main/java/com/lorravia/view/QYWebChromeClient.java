package com.lorravia.view;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web pages' chrome client: hands a page's file chooser request and its title to the
 * screen's callback, and its loading progress to the progress listener.
 */
public class QYWebChromeClient extends WebChromeClient {
    private final OpenFileChooserCallBack fileChooserCallBack;
    private final ProgressChangeLisener progressChangeLisener;

    public interface OpenFileChooserCallBack {
        /** A file chooser asked for by a page on Android before 5.0. */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /** A file chooser asked for by a page on Android 5.0 and later. */
        void openFileChooserCallBack5(ValueCallback<Uri[]> uploadMsg, String acceptType);

        void onReceivedTitle(WebView view, String title);
    }

    public interface ProgressChangeLisener {
        void onProgressChanged(WebView view, int newProgress);
    }

    public QYWebChromeClient(Context context, OpenFileChooserCallBack fileChooserCallBack, ProgressChangeLisener progressChangeLisener) {
        this.fileChooserCallBack = fileChooserCallBack;
        this.progressChangeLisener = progressChangeLisener;
    }

    /** Called by the WebView of Android before 5.0 (not part of the public API). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String[] types = fileChooserParams.getAcceptTypes();
        fileChooserCallBack.openFileChooserCallBack5(filePathCallback, types.length > 0 ? types[0] : "");
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fileChooserCallBack.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progressChangeLisener.onProgressChanged(view, newProgress);
    }
}
