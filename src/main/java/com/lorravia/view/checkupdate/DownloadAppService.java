/*
 * Runs on the IntentService worker thread. It copies the URL's stream into update.apk under the
 * app's external downloads folder, then opens that file through FileProvider with an install
 * intent. A missing URL or a failed download ends the work with no install, and a failure is only
 * logged.
 */
package com.lorravia.view.checkupdate;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.lorravia.common.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads the new version of the app from the "url" extra and hands the file to the package
 * installer.
 */
public class DownloadAppService extends IntentService {

    public DownloadAppService() {
        super("DownloadAppService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null || url.isEmpty()) {
            return;
        }
        // A fixed file name, so each download overwrites the previous one.
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            LogUtil.e(LogUtil.TAG_ERROR, "download " + url + ": " + e);
            return;
        }
        // getUriForFile throws IllegalArgumentException if no provider with this authority covers
        // the file's folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service; the read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
