/*
 * Checks the update dialog against the backend's version record. With the current version, a check
 * passed true tells the user the app is up to date. After the record is raised to version 2 with
 * isUpdate 1, a check shows a forced-update dialog with no cancel button; neither back nor submit
 * closes it, and submit opens the app's market page.
 */
package com.lorravia.view.checkupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UpdateCheckerTest extends AppTest {

    /**
     * Reads the dialog's message; both dialogs in the test use the same layout ids.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_tips_msg)).getText().toString();
    }

    @Test
    public void currentVersionIsToldInSettingsANewerForcedOneOnlyOpensTheMarket() {
        // A bare FragmentActivity hosts the dialogs, so no start-up code of an app screen runs.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpdateChecker.checkForDialog(activity, true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog current = ShadowDialog.getLatestDialog();
        assertEquals("已是最新版本！", message(current));
        current.findViewById(R.id.tv_tips_submit).performClick();

        // The store's version object is changed in place, so the next check's request sees
        // versionCode 2 and isUpdate 1 without restarting the server.
        JsonObject version = backend.store.find("versions", "typeId", 1);
        version.addProperty("versionCode", 2);
        version.addProperty("isUpdate", 1);
        UpdateChecker.checkForDialog(activity, false);
        // Waits for a dialog other than the first, since getLatestDialog keeps returning the
        // earlier one until a new one is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != current);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("有新的版本，必须升级后才能正常使用！", message(forced));
        assertEquals(View.GONE, forced.findViewById(R.id.tv_tips_cancel).getVisibility());

        forced.onBackPressed();
        forced.findViewById(R.id.tv_tips_submit).performClick();
        // The dialog must still be showing after both the back press and the submit tap.
        assertTrue(forced.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lorravia", market.getDataString());
    }
}
