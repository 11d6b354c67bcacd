/*
 * Covers the channel game-center login, bind and switch logins, pay, age check and quit, plus
 * ThirdUserInfoTask, against a local GameServer whose URL replaces ThirdConfigs.LOGIN_SERVER_URL
 * for each test. GameCenterSDK's static fields set what the channel SDK reports next, and
 * ThirdSdkLogin's channel and adid are reset before each test, since all of them are static and
 * shared. tearDown stops the server and puts back the saved URL and each GameCenterSDK field a
 * test may change, so tests can run in any order.
 */
package org.cocos2dx.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nearme.game.sdk.GameCenterSDK;

import gameserver.GameServer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameRun;
import org.cocos2dx.platform.Helper;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Toast text expected when the user-info request to the server fails.
     */
    private static final String FAILED = "从应用服务器获取用户信息失败";
    private final GameServer server = new GameServer();
    /**
     * Read when the test instance is made, before setUp overwrites the URL, so tearDown can
     * restore it.
     */
    private final String savedUrl = ThirdConfigs.LOGIN_SERVER_URL;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = GameRun.start();
        ThirdConfigs.LOGIN_SERVER_URL = server.start();
        ThirdSdkLogin.mChannel = 1;
        ThirdSdkLogin.mAdid = "";
    }

    @After
    public void tearDown() {
        server.stop();
        ThirdConfigs.LOGIN_SERVER_URL = savedUrl;
        GameCenterSDK.ssoid = "100001";
        GameCenterSDK.channel = 1;
        GameCenterSDK.adid = "";
        GameCenterSDK.age = 18;
        GameCenterSDK.paid = false;
        GameCenterSDK.loginCancelled = false;
        GameCenterSDK.tokenFails = false;
    }

    /**
     * Polls up to 5 s for the handle's first answer and returns whatever arrived, empty on
     * timeout, so the caller's assertEquals shows the difference.
     */
    private static List<String> answer(int handle) {
        GameRun.idleUntil(() -> !GameRun.lua(handle).isEmpty());
        return GameRun.lua(handle);
    }

    @Test
    public void loginAnswersTheServersUserIdAndKeepsChannelAndAdid() {
        String ok = "{\"status\":1,\"sdkUUid\":\"%s\",\"extData\":\"平台账号\"}";
        GameCenterSDK.adid = "AD1";
        Helper.cmgeLogin("", 11);
        // ssoid 100001 comes back as sdkUUid 10001; the SDK's adid AD1 is not kept, because this
        // account's channel is 1.
        assertEquals(Arrays.asList(String.format(ok, "10001")), answer(11));
        assertEquals(1, ThirdSdkLogin.mChannel);
        assertEquals("", ThirdSdkLogin.mAdid);

        // The bind login (bang) of another account, of channel 3: its own id, and its adid kept.
        GameCenterSDK.ssoid = "200002";
        GameCenterSDK.channel = 3;
        // Bind login with ssoid 200002 on channel 3 answers 10002, and this time the channel and
        // adid are both recorded.
        Helper.visitorUserLogin("", 12);
        assertEquals(Arrays.asList(String.format(ok, "10002")), answer(12));
        assertEquals(3, ThirdSdkLogin.mChannel);
        assertEquals("AD1", ThirdSdkLogin.mAdid);

        // Switching back to a channel-1 account drops the channel-3 account's adid.
        GameCenterSDK.ssoid = "100001";
        GameCenterSDK.channel = 1;
        Helper.switchLogin("", 14);
        assertEquals(Arrays.asList(String.format(ok, "10001")), answer(14));
        assertEquals("", ThirdSdkLogin.mAdid);

        // With the server stopped the login only shows the failure toast and sends Lua nothing,
        // not even status 0.
        server.stop();
        Helper.cmgeLogin("", 13);
        assertTrue(GameRun.idleUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, GameRun.lua(13).size());
    }

    @Test
    public void failedLoginAnswersStatusZero() {
        // A cancelled channel login answers status 0 without contacting the server.
        GameCenterSDK.loginCancelled = true;
        Helper.cmgeLogin("", 15);
        GameRun.idle();
        assertEquals(Arrays.asList("{\"status\":0}"), GameRun.lua(15));

        // A token fetch that keeps failing is tried a few times, not forever.
        GameCenterSDK.loginCancelled = false;
        GameCenterSDK.tokenFails = true;
        Helper.cmgeLogin("", 16);
        // Steps the looper one task at a time, at most 100 tasks, stopping once Lua has an answer,
        // so repeated token retries are bounded by the test rather than by an idle that might not
        // end.
        for (int i = 0; i < 100 && GameRun.lua(16).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(Arrays.asList("{\"status\":0}"), GameRun.lua(16));
    }

    @Test
    public void callJavaLoginRecordsChannelAdidAndUserId() throws Exception {
        GameCenterSDK.channel = 3;
        GameCenterSDK.adid = "AD3";
        Helper.cmgeLogin("", 21);
        // The user id is taken from the login answer, so CallJavaLogin sends the id the server
        // knows.
        String userId = new JSONObject(answer(21).get(0)).getString("sdkUUid");

        Helper.CallJavaLogin("{\"user\":\"" + userId + "\"}");
        Helper.CallJavaLogin("{\"data\":\"" + userId + "\"}");
        assertTrue(GameRun.idleUntil(() -> !server.saves.isEmpty()));
        // Two calls, one keyed user and one keyed data, yet the server records exactly one save,
        // with channel 3 and adid AD3 kept from the login.
        assertEquals(Arrays.asList("channel=3,adid=AD3,userid=" + userId), server.saves);
    }

    @Test
    public void channelPayAsksForCentsWithTheCallbackInfo() {
        Helper.cmgePay("{\"payType\":3,\"payAmount\":6,\"userId\":\"10001\",\"propsType\":1,\"propsId\":0}", 31);
        GameRun.idle();
        // payAmount 6 is asked as 600, so the amount goes in cents.
        assertEquals(600, GameCenterSDK.lastPayInfo.getAmount());
        // The attach carries project id, user id, props type and id, and the resource version when
        // the JSON gives none; with paid false the SDK fails with code -1, shown in the toast, and
        // Lua gets status fail.
        assertEquals("{\"projectId\":940005,\"userId\":\"10001\",\"proType\":1,\"proId\":0,\"version\":\"1.5.2.6\"}",
                GameCenterSDK.lastPayInfo.getAttach());
        assertEquals("支付失败:-1", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("{\"status\":\"fail\"}"), GameRun.lua(31));

        Helper.cmgePay("{\"payType\":3,\"payAmount\":1,\"version\":\"2.0\",\"propsType\":2,\"propsId\":7}", 32);
        GameRun.idle();
        // A version in the JSON replaces the default, and a missing userId becomes an empty
        // string.
        assertEquals("{\"projectId\":940005,\"userId\":\"\",\"proType\":2,\"proId\":7,\"version\":\"2.0\"}",
                GameCenterSDK.lastPayInfo.getAttach());

        GameCenterSDK.paid = true;
        Helper.cmgePay("{\"payType\":3,\"payAmount\":1,\"propsType\":2}", 33);
        GameRun.idle();
        // With paid set, the success toast shows and Lua gets status success; with propsId absent
        // the recorded attach is empty.
        assertEquals("", GameCenterSDK.lastPayInfo.getAttach());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("{\"status\":\"success\"}"), GameRun.lua(33));
    }

    @Test
    public void ageCheckTellsTheHandleAndTheGlobalCallback() {
        String minor = "{\"stutas\":0,\"age\":17}";
        String adult = "{\"stutas\":1,\"age\":18}";
        GameCenterSDK.age = 17;
        Helper.checkSDKCertification(41);
        GameRun.idle();
        GameCenterSDK.age = 18;
        Helper.checkSDKCertification(42);
        GameRun.idle();
        // Age 17 gives flag 0 and age 18 gives flag 1; each answer goes to its own handle and
        // also, in call order, to the global Lua function cpAdsOnclickCallback.
        assertEquals(Arrays.asList(minor), GameRun.lua(41));
        assertEquals(Arrays.asList(adult), GameRun.lua(42));
        assertEquals(Arrays.asList(minor, adult), GameRun.lua("cpAdsOnclickCallback"));
    }

    @Test
    public void quitShowsTheExitConfirmation() {
        Helper.quitGame("", 51);
        GameRun.idle();
        // Quitting shows the confirmation dialog and marks the login type as quit.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Helper.SDK_LOGIN_TYPE_QUIT, Helper.getSdkLoginType());
    }

    @Test
    public void userInfoTaskSendsEncodedParamsAndHandsOverTheBody() {
        // LinkedHashMap keeps the parameter order; the value "a&b c" holds an ampersand and a
        // space, and the server records it whole, so it is encoded when sent and decoded on
        // arrival.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("adid", "a&b c");
        params.put("userid", "7");
        final String[] body = new String[1];
        ThirdUserInfoListener listener = rsp -> body[0] = rsp;
        ThirdUserInfoTask.newInstance().doRequest(activity, server.url() + "/NewMJLogin/loginsave?channel=2",
                params, listener);
        assertTrue(GameRun.idleUntil(() -> body[0] != null));
        // The server's reply body "ok" is handed to the listener as is, and the channel comes from
        // the URL's query.
        assertEquals("ok", body[0]);
        assertEquals(Arrays.asList("channel=2,adid=a&b c,userid=7"), server.saves);

        // The token overload asks the game server for the user id and hands it over too.
        body[0] = null;
        // The token overload asks the game server for the user id of ssoid 100001 and hands over
        // 10001, the same id the login answers.
        ThirdUserInfoTask.newInstance().doRequest(activity, "token1", "100001", listener);
        assertTrue(GameRun.idleUntil(() -> body[0] != null));
        assertEquals("10001", body[0]);
    }
}
