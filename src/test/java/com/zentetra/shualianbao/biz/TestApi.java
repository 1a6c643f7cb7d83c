package com.zentetra.shualianbao.biz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.utils.SPUtils;
import com.zentetra.shualianbao.biz.view.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.api.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app's base URL (the "api.url" setting that NetWork reads) at the API stand-in: the one given with
 * -Dapi.url, or else a fresh one, with the seed data, started in this JVM on a free port for each test.
 */
public class TestApi {
    private static final boolean GIVEN = System.getProperty("api.url") != null;
    public static ApiServer server;

    public static void start() {
        // FileProvider keeps each authority's folders in a static cache, which would still name an earlier test's ones.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        if (GIVEN) {
            return;
        }
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        System.setProperty("api.url", "http://localhost:" + server.port() + "/");
    }

    /** Logs in through LoginActivity as a user types it; the seed accounts' password is 123456. */
    public static void loginAs(String username) {
        start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(username);
        ((EditText) login.findViewById(R.id.et_pass)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        idleUntil(() -> !SPUtils.getParam(RuntimeEnvironment.getApplication(), "token", "").isEmpty());
    }

    /** Calls the API stand-in as the app does, with the given token header; POST when a body is given. */
    public static JsonObject call(String path, String token, String body) {
        Request.Builder request = new Request.Builder().url(System.getProperty("api.url") + path).header("token", token);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The same, as the logged-in user. */
    public static JsonObject api(String path, String body) {
        return call(path, SPUtils.getParam(RuntimeEnvironment.getApplication(), "token", ""), body);
    }

    /** Lets the next tap through PreventDoubleClickUtil, which ignores a tap within a second of the last, as a pause does. */
    public static void pause() {
        ReflectionHelpers.setStaticField(PreventDoubleClickUtil.class, "lastClickTime", 0L);
    }

    /** A tap a moment after the last one. */
    public static void tap(View view) {
        pause();
        view.performClick();
    }

    /** The texts a chart draws, in order. */
    public static List<String> drawnTexts(View chart) {
        List<String> texts = new ArrayList<>();
        chart.layout(0, 0, 600, 2000);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 2000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Runs the main looper until the condition holds: the requests run on io threads and answer on main. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
