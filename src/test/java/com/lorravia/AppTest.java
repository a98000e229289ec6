package com.lorravia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity;

/**
 * Base of the app's tests: each test runs against its own backend stand-in on a free port, which
 * the backend address setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(BackendServer.SEED).start(0);
        System.setProperty(WebServiceUtils.SERVER_PROPERTY, backend.url());
    }

    /**
     * Sets up the activity as the system starts it; it is destroyed after the test, so that what it
     * and its fragments subscribe to on the shared EventBus ends with the test.
     */
    protected <T extends Activity> ActivityController<T> launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        launched.add(controller);
        return controller;
    }

    @After
    public void destroyLaunched() {
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    @After
    public void stopBackend() {
        // Runs what the test left posted (ButterKnife re-enables debounced clicks by a post; a
        // post dropped with the looper's queue would leave every later click ignored).
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds and the app has no request in flight (an
     * answer is handed to the main looper before its call ends), so that no answer arrives later;
     * fails after 10 s.
     */
    protected static void waitFor(BooleanSupplier condition) {
        Dispatcher requests = appClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            boolean quiet = requests.runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && requests.runningCallsCount() == 0 && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.yield();
        }
    }

    /** The HTTP client WebServiceUtils sends the app's requests with. */
    private static OkHttpClient appClient() {
        try {
            Field client = WebServiceUtils.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return (OkHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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

    /** Drags a finger down (dy > 0) or up (dy < 0) across the view, as a pull to refresh or to load more. */
    protected static void drag(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : Math.max(view.getHeight() - 10, -dy + 10);
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Lets the app read and write the device's pictures, as a user grants it. */
    protected static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Plays the user in the gallery the screen just opened: puts that many pictures in the
     * Pictures folder, picks them, and confirms when several may be chosen.
     */
    protected static void pickInGallery(Activity host, int count) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "picture" + i + ".png"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent opened = shadowOf(host).getNextStartedActivity();
        MediaActivity gallery = Robolectric.buildActivity(MediaActivity.class, opened).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int i = 0; i < count; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
        }
        if (opened.getBooleanExtra(MediaActivity.MULTIPLE, false)) {
            root.getChildAt(0).performClick();
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
