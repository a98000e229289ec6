package com.lorravia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the app's tests: each test runs against its own backend stand-in on a free port, which
 * the backend address setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(BackendServer.SEED).start(0);
        System.setProperty(WebServiceUtils.SERVER_PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.yield();
        }
    }

    /** Signs in the seeded user with that id, as a login stores it. */
    protected JsonObject login(int userId) {
        JsonObject user = backend.store.find("users", "id", userId);
        android.content.Context context = RuntimeEnvironment.getApplication();
        SharepreferenceUtils.setPrefInt(context, Constant.USER_ID, userId);
        SharepreferenceUtils.setPrefString(context, Constant.mobile, user.get("mobile").getAsString());
        SharepreferenceUtils.setPrefString(context, Constant.nickname, user.get("nickname").getAsString());
        SharepreferenceUtils.setPrefString(context, Constant.iconUrl, user.get("iconUrl").getAsString());
        SharepreferenceUtils.setPrefString(context, Constant.token, user.get("token").getAsString());
        SharepreferenceUtils.setPrefInt(context, Constant.cell, user.get("cell").getAsInt());
        SharepreferenceUtils.setPrefInt(context, Constant.userType, user.get("userType").getAsInt());
        SharepreferenceUtils.setPrefInt(context, Constant.online, user.get("online").getAsInt());
        SharepreferenceUtils.setPrefInt(context, Constant.nuseryId, user.get("nurseryId").getAsInt());
        return user;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
