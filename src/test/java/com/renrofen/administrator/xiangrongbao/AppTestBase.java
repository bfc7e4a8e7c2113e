package com.renrofen.administrator.xiangrongbao;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.renrofen.administrator.xiangrongbao.net.GlobalData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Points the app at the server replacement and drives screens the way a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void pointAtServer() {
        server = StubServer.get();
        GlobalData.URL = server.url();
        GlobalData.IMG_URL = GlobalData.URL + "/xiangrongpai-web/resources";
    }

    /** Lets the main thread run for a while (animations, posted callbacks). */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (at most 10 s) until the condition holds, letting the main thread run meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks and lets the click animation finish. */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(500);
    }

    /** Posts a form straight to the server replacement, as the app would. */
    protected String post(String path, String... nameValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < nameValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
                        .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + StubServer.BASE + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account through the server's own endpoints. */
    protected void registerAccount(String mobile, String password) {
        post("/client/login/getMessageCode.action", "mobile", mobile, "codeType", "1");
        post("/client/login/doReister.action", "mobile", mobile, "pswd", password, "repswd", password,
                "validateCode", server.store().smsCodeFor(mobile));
    }
}
