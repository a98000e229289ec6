/*
 * Checks that the web screen shows its title extra in the header and loads its URL extra into the
 * WebView.
 */
package com.lorravia.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends AppTest {

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        String url = "http://www.app-host.example:8083/edmanage/recruit/aboutUS.jsp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", url).putExtra("title", "关于我们");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // The shadow WebView records the url handed to loadUrl, so the test checks the request
        // without any network access.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.wv_page)).getLastLoadedUrl());
    }
}
