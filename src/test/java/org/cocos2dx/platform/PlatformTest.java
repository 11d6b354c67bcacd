/*
 * Exercises the Helper static calls that Lua makes, each against a freshly started AppActivity:
 * saved login files, word masking, web views, the camera upload, config values, clipboard, install
 * and jump intents, file times and preferences. Each test calls a Helper method, runs the main
 * looper where the call posts its work, then reads the effect through Robolectric shadows or
 * through what GameRun.lua says a Lua handle received. Only the camera test starts a local
 * GameServer, and it stops it in finally so a failing assertion leaves no server running.
 */
package org.cocos2dx.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameRun;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private AppActivity activity;

    @Before
    public void start() {
        // Runs before every test, so each gets a new activity and a reset Lua bridge record;
        // answers sent to a handle in one test are not seen by another.
        activity = GameRun.start();
    }

    @Test
    public void loginFilesKeepTheSavedText() throws Exception {
        // getHasJiamiFile reads 0 before saveLoginInfo is called and 1 after, and
        // getLoginJiamiInfo returns exactly the saved text, Chinese characters included.
        assertEquals(0, Helper.getHasJiamiFile());
        Helper.saveLoginInfo("{\"user\":\"玩家1\"}");
        assertEquals("{\"user\":\"玩家1\"}", Helper.getLoginJiamiInfo());
        assertEquals(1, Helper.getHasJiamiFile());
        // Saving through saveLoginInfo leaves the other two readers empty; they read different
        // files.
        assertEquals("", Helper.getLoginInfo());
        assertEquals("", Helper.getIPConfigInfo());
        // Writing plat9_data.bin under the login path by hand is what getLoginInfo then returns,
        // so it reads that file's raw text.
        try (FileOutputStream out = new FileOutputStream(DouzhiUtils.getLoginPath() + "plat9_data.bin")) {
            out.write("old".getBytes());
        }
        assertEquals("old", Helper.getLoginInfo());
    }

    @Test
    public void wordFilterMasksListedWordsOnly() {
        // Only listed words are masked; in this sentence each masked word is two characters long
        // and becomes "**", and text with no listed word comes back unchanged.
        assertEquals("不要开**，也不要**", Helper.getFillterWords("不要开外挂，也不要赌博"));
        assertEquals("一起打牌 ok", Helper.getFillterWords("一起打牌 ok"));
    }

    @Test
    public void webViewsLoadTheUrlAndAnswerOnLeaving() {
        Helper.showWebView("http://127.0.0.1/notice");
        // showWebView posts its work, so the looper must idle before the WebView is in the decor
        // view tree.
        GameRun.idle();
        WebView shown = findWebView(activity.getWindow().getDecorView());
        assertEquals("http://127.0.0.1/notice", shadowOf(shown).getLastLoadedUrl());

        // Title 0 opens WebViewActivity and title 1 opens WebViewActivity_l; handles 11 and 12
        // keep the two runs' Lua answers apart.
        Class<?>[] kinds = {WebViewActivity.class, WebViewActivity_l.class};
        for (int title = 0; title < 2; title++) {
            int h = 11 + title;
            Helper.openWebViewActivity("http://127.0.0.1/rule" + title, title, h);
            // openWebViewActivity only records a started intent; the page is then built by hand
            // from that intent, since Robolectric does not launch started activities itself.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(kinds[title].getName(), intent.getComponent().getClassName());
            ActivityController<? extends Activity> page = Robolectric.buildActivity(
                    kinds[title].asSubclass(Activity.class), intent).setup();
            assertEquals("http://127.0.0.1/rule" + title,
                    shadowOf(findWebView(page.get().getWindow().getDecorView())).getLastLoadedUrl());
            GameRun.idle();
            // Loading the page sends Lua nothing; only leaving it does.
            assertTrue(GameRun.lua(h).isEmpty());
            page.get().finish();
            // Finishing and then driving the lifecycle down to destroy makes the page send "close"
            // to its handle once the posted work runs.
            page.pause().stop().destroy();
            GameRun.idle();
            assertEquals(Arrays.asList("close"), GameRun.lua(h));
        }
    }

    @Test
    public void cameraPhotoIsUploadedAndTheReplyGoesToLua() throws Exception {
        Helper.openNativeCamera("http://127.0.0.1/upload", "12", 21);
        // Without the camera permission, openNativeCamera asks for camera and storage with request
        // code 2, and the only started activity is the permission request, not the camera page.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Helper.openNativeCamera("http://127.0.0.1/upload", "x", 22);
        // Once the permission is granted, a user id of "x" that is not a number still opens the
        // page, with 0 in its userId extra.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("userId", -1));

        GameServer server = new GameServer();
        String url = server.start();
        try {
            // Against the local server, user id "12" reaches UserInfoActivity as the int 12 and
            // names the uploaded photo.
            Helper.openNativeCamera(url + "/upload", "12", 23);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(12, intent.getIntExtra("userId", -1));
            Activity photo = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
            // UserInfoActivity starts the camera for a result; handing back a 4x4 bitmap under
            // "data" makes it upload the photo, and the reply reaches Lua later, hence idleUntil
            // rather than idle.
            Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
            Intent data = new Intent().putExtra("data",
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, data);
            assertTrue(GameRun.idleUntil(() -> !GameRun.lua(23).isEmpty()));
            assertEquals(Arrays.asList("/photo/12.jpg"), GameRun.lua(23));
            assertNotNull(server.photo(12));
        } finally {
            server.stop();
        }
    }

    @Test
    public void configFlagsAndManifestValues() {
        // Fixed config and manifest values; channel id and project id are the same number, and the
        // resource version is kept apart from the project version.
        assertEquals(1, Helper.getOPPOAdsTag());
        assertEquals(940005, Helper.getChanelID());
        assertEquals(940005, Helper.getProjectId());
        assertEquals("1.5.2.6", Helper.getResVersion());
        assertEquals("1.5.2.1", Helper.getProjectVer());
        assertEquals("{\"showShop\":1,\"showShare\":0,\"kefu\":\"\"}", Helper.getSetCfgInfo());
    }

    @Test
    public void clipboardCopiesTextAndRoomNumber() {
        Helper.copyContentToClipBoard("邀请码 8888");
        // The clipboard write is posted, so it shows only after the looper idles.
        GameRun.idle();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8888", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Helper.copyRoomNum(123456);
        GameRun.idle();
        // copyRoomNum keeps the number, read back as its decimal text.
        assertEquals("123456", Helper.getCopyRoomNum());
    }

    @Test
    public void installApkAndAppJumpOpenViews() {
        Helper.installApkFile("http://127.0.0.1/dl/game_1.5.apk?t=1");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The file name is the URL's last path segment without the query: .../dl/game_1.5.apk?t=1
        // gives game_1.5.apk under the apk path, opened with the package-archive MIME type.
        assertEquals(Uri.fromFile(new File(DouzhiUtils.getApkPath() + "game_1.5.apk")), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        Helper.jumpComment("market://details?id=com.example", "1");
        // jumpComment posts its work; after idling, a view intent carries the given market URI
        // unchanged.
        GameRun.idle();
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals(Uri.parse("market://details?id=com.example"), jump.getData());
    }

    @Test
    public void fileTimeAndSplashTag() throws Exception {
        File file = new File(activity.getFilesDir(), "res.zip");
        // A file that does not exist yet reads 0 rather than failing.
        assertEquals(0, Helper.getFilelastModifiedTime(file.getPath()));
        file.createNewFile();
        file.setLastModified(1700000000000L);
        // The time comes back as set, in milliseconds since the epoch.
        assertEquals(1700000000000L, Helper.getFilelastModifiedTime(file.getPath()));
        Helper.setSplashTag(3);
        // setSplashTag stores the value under key SPLASH_ in the private myPreference file.
        assertEquals(3, activity.getSharedPreferences("myPreference", Context.MODE_PRIVATE)
                .getInt("SPLASH_", 0));
    }

    /**
     * Depth-first search of the view tree, returning the first WebView met, or null if there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
