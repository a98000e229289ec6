package com.lorravia.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorravia.AppTest;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

public class ModifyUserInfoActivityTest extends AppTest {

    @Test
    public void savesAvatarNicknameAndRoleInOneChain() throws Exception {
        login(1);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "avatar.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();

        // avatar: picked in the gallery
        activity.findViewById(R.id.rl_user_avata).performClick();
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        files.performItemClick(null, 0, 0);
        assertTrue(gallery.isFinishing());

        // nickname typed, role picked from the list the role opens (the user is 妈妈)
        ((EditText) activity.findViewById(R.id.et_modify_nickname)).setText("小雨爸爸");
        activity.findViewById(R.id.tvRole).performClick();
        ListView roles = activity.findViewById(R.id.nlv_choose_roles);
        assertEquals(View.VISIBLE, roles.getVisibility());
        roles.performItemClick(null, 0, 0);
        assertEquals("爸爸", ((TextView) activity.findViewById(R.id.tvRole)).getText().toString());

        activity.findViewById(R.id.tv_ensure_modify).performClick();
        waitFor(activity::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals(Arrays.asList("105101201", "100107302", "100107301", "100107303"), backend.received());
        JsonObject user = backend.store.find("users", "id", 1);
        String iconUrl = user.get("iconUrl").getAsString();
        assertTrue(iconUrl, iconUrl.startsWith(backend.url() + "pics/"));
        assertEquals("小雨爸爸", user.get("nickname").getAsString());
        assertEquals(1, user.get("cell").getAsInt());
        assertEquals(iconUrl, SharepreferenceUtils.getPrefString(context, Constant.iconUrl, ""));
        assertEquals("小雨爸爸", SharepreferenceUtils.getPrefString(context, Constant.nickname, ""));
        assertEquals(1, SharepreferenceUtils.getPrefInt(context, Constant.cell, 0));
    }
}
