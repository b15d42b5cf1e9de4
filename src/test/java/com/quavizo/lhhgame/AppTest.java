package com.quavizo.lhhgame;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.lhhgame.ui.activity.GameDownloadActivity;
import com.quavizo.lhhgame.ui.activity.LoginActivity;
import com.quavizo.lhhgame.ui.activity.MainActivity;
import com.quavizo.lhhgame.ui.activity.PlatDetailActivity;
import com.quavizo.lhhlib.net.NetManager;
import com.quavizo.lhhlib.utils.chuyou.AppUtils;
import com.quavizo.lhhlib.utils.chuyou.Des;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import backend.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the stand-in backend on a free port, reached through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    private static int accounts;

    @Before
    public void pointAppAtBackend() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Once the requests in flight are back, cuts the app off from the backend; pointAppAtBackend() brings it back. */
    protected static void dropNetwork() {
        settle();
        System.setProperty("http.proxyPort", "1");
        OkGo.getOkHttpClient().connectionPool().evictAll();
        Retrofit retrofit = ReflectionHelpers.getField(NetManager.getInstance(), "retrofit");
        ((OkHttpClient) retrofit.callFactory()).connectionPool().evictAll();
    }

    /** Restarts the backend, for this test class, on a copy of its data file with these games added. */
    protected static void serveMoreGames(JsonArray games) throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("games").addAll(games);
        File file = File.createTempFile("games", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", file.getPath());
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void defaultGames() {
        if (System.getProperty("backend.data") != null) {
            server.stop();
            server = null;
            System.clearProperty("backend.data");
        }
    }

    /** Runs the main looper until the condition holds; answers come back on io threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Lets the requests in flight come back. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The launcher screen, started. */
    protected static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The activity's fragment of this class, once it is added. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(cls::isInstance));
        return cls.cast(activity.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the activity started last, opened; fails when it is not of the given class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the activity starts once its request comes back, opened. */
    protected static <T extends Activity> T started(Activity from, Class<T> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** Sends one request in the app's wire format, as a presenter does. */
    protected static String post(String... keyValues) throws Exception {
        Map<String, String> params = new TreeMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        params.put("tgid", AppUtils.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Request request = new Request.Builder().url("http://api.gamehub.example/index.php/Lehihi")
                .post(new FormBody.Builder().add("data", Des.encode(AppUtils.MapToString(params))).build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Registers a new account (its name is a mobile number) at the backend; password "secret1". */
    protected static String newAccount() throws Exception {
        String name = "139" + (10000000 + (++accounts) * 7919 + System.nanoTime() % 7919);
        post("api", "getVeriCode", "mobile", name);
        String pwd = URLEncoder.encode("secret1", "UTF-8");
        post("api", "register", "username", name, "code", server.lastCode(name), "device", "test",
                "password", pwd, "password1", pwd);
        return name;
    }

    /** Logs in through the login screen, as a user does. */
    protected static String loggedIn() throws Exception {
        String name = newAccount();
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), name, "secret1");
        return name;
    }

    /** Fills the login screen, taps 登录 and waits until the screen closes. */
    protected static void logIn(LoginActivity login, String name, String pwd) {
        type(login, R.id.et_account, name);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /** Opens a game's detail screen as the game lists do, waits for its info and taps 下载. */
    protected static PlatDetailActivity tapDownload(String id, String pid, String gid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatDetailActivity.class)
                .putExtra("id", id).putExtra("pid", pid).putExtra("gid", gid);
        PlatDetailActivity detail = Robolectric.buildActivity(PlatDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.tv_download).hasOnClickListeners());
        click(detail, R.id.tv_download);
        return detail;
    }

    /** Makes the downloaded file read as the APK of the package (the stand-in serves a placeholder file). */
    protected static void archiveOf(String url, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        String path = DownloadService.getDownloadManager().getDownloadInfo(url).getTargetPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(path, info);
    }

    /** The download list's first row once its state reads the text; the list refreshes each second. */
    protected static View row(GameDownloadActivity list, String state) {
        RecyclerView rlv = list.findViewById(R.id.rlv);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return rlv.getChildCount() > 0 && state.equals(text(rlv.getChildAt(0), R.id.tv_state));
        });
        return rlv.getChildAt(0);
    }

    protected static void broadcast(String action, String pkg) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
