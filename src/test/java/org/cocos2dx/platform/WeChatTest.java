/*
 * Drives WeChat login, share and pay, plus Alipay pay, through Helper, and checks what reaches
 * WeChat's API and what Lua receives. Static hooks on WXAPIFactory and PayTask set the answer the
 * next call gets and record the last request; they outlive a test, so @After puts them back. A
 * WeChat answer arrives as a started WXEntryActivity intent, which weChatAnswers launches before
 * Lua sees the result.
 */
package org.cocos2dx.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.lanvedex.cy.nearme.gamecenter.R;
import com.lanvedex.cy.nearme.gamecenter.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * What Lua receives after every successful share in this class, whether a link or an image was
     * shared.
     */
    private static final String SHARED = "{\"status\":1,\"sdkUUid\":\"shareSucc\",\"extData\":\"OPPO账号\"}";
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = GameRun.start();
    }

    @After
    public void resetHooks() {
        // Restores ERR_OK, no last request and the unpaid "6001"; without this, a test that
        // changed a hook would change the outcome of the next one.
        WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
        WXAPIFactory.lastReq = null;
        PayTask.answer = "6001";
    }

    // WeChat's answer: launches the WXEntryActivity WeChat started, then runs what it posted.
    private Intent weChatAnswers() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // The entry activity must finish itself as soon as it handles the answer; its result
        // reaches Lua only after the looper idles.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        GameRun.idle();
        return intent;
    }

    @Test
    public void weChatLoginGivesTheCodeOrStatus0AndAutoLoginClearsExData() {
        Helper.tencentLogin(2, 1);
        // The code WeChat returned in the intent's wxstub_code extra is what Lua 1 gets as
        // sdkUUid, with status 1.
        String code = weChatAnswers().getStringExtra("wxstub_code");
        assertEquals(Collections.singletonList("{\"status\":1,\"sdkUUid\":\"" + code
                + "\",\"extData\":\"OPPO账号\"}"), GameRun.lua(1));

        // A cancelled login answers Lua with only status 0.
        WXAPIFactory.answer = BaseResp.ErrCode.ERR_USER_CANCEL;
        Helper.tencentLogin(2, 2);
        weChatAnswers();
        assertEquals(Collections.singletonList("{\"status\":0}"), GameRun.lua(2));

        WXAPIFactory.answer = BaseResp.ErrCode.ERR_OK;
        Helper.setExData("old");
        Helper.tencentLogin(0, 3);
        // With first argument 0 the saved exData is cleared and the login still goes to WeChat;
        // its start is posted, so idle runs before the entry intent is read.
        GameRun.idle();
        code = weChatAnswers().getStringExtra("wxstub_code");
        assertEquals("", Helper.getExData());
        assertTrue(GameRun.lua(3).get(0).contains("\"sdkUUid\":\"" + code + "\""));
    }

    @Test
    public void shareSendsLinkOrImageToWeChatAndLuaGetsTheResult() {
        String name = activity.getString(R.string.app_name);
        // Each %s in title and description is filled with the app name; with these arguments the
        // request is a web page sent to the timeline scene.
        Helper.tencentShare(0, "分享%s", "来玩%s", "http://127.0.0.1/s", 2, 1, 4);
        GameRun.idle();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("分享" + name, req.message.title);
        assertEquals("来玩" + name, req.message.description);
        assertEquals("http://127.0.0.1/s", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        weChatAnswers();
        assertEquals(Collections.singletonList(SHARED), GameRun.lua(4));

        // loginType 3 is neither QQ nor WeChat: nothing is sent.
        WXAPIFactory.lastReq = null;
        Helper.tencentShare(0, "t", "d", "http://127.0.0.1/s", 3, 1, 5);
        GameRun.idle();
        assertNull(WXAPIFactory.lastReq);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The image file is never created; only its path travels in the request.
        String path = activity.getCacheDir() + "/shot.png";
        Helper.shareImgToWeChat(0, "t", "d", path, true, 6);
        GameRun.idle();
        req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(path, ((WXImageObject) req.message.mediaObject).imagePath);
        weChatAnswers();
        assertEquals(Collections.singletonList(SHARED), GameRun.lua(6));
    }

    @Test
    public void payGoesToWeChatPayOrAlipay() {
        // payType 2 copies the seven WeChat fields from the JSON into the PayReq, checked in the
        // same order.
        Helper.cmgePay("{\"payType\":2,\"payAmount\":6,\"appid\":\"wxa\",\"partnerid\":\"p1\","
                + "\"prepayid\":\"pre1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\","
                + "\"timestamp\":\"1700000000\",\"sign\":\"s1\"}", 7);
        GameRun.idle();
        PayReq pay = (PayReq) WXAPIFactory.lastReq;
        assertEquals(Arrays.asList("wxa", "p1", "pre1", "Sign=WXPay", "n1", "1700000000", "s1"),
                Arrays.asList(pay.appId, pay.partnerId, pay.prepayId, pay.packageValue, pay.nonceStr,
                        pay.timeStamp, pay.sign));

        String order = "{\"payType\":1,\"payAmount\":6,\"orderInfo\":\"o1\"}";
        // payType 1 hands the whole JSON string to Alipay, not just orderInfo; with the default
        // "6001" answer Lua gets "0".
        Helper.cmgePay(order, 8);
        // The Alipay answer arrives later, so idleUntil polls instead of a single idle.
        assertTrue(GameRun.idleUntil(() -> !GameRun.lua(8).isEmpty()));
        assertEquals(Collections.singletonList("0"), GameRun.lua(8));
        assertEquals(order, PayTask.lastOrderInfo);

        // resultStatus "9000" turns the Lua answer into "1".
        PayTask.answer = "9000";
        Helper.cmgePay(order, 9);
        assertTrue(GameRun.idleUntil(() -> !GameRun.lua(9).isEmpty()));
        assertEquals(Collections.singletonList("1"), GameRun.lua(9));
    }
}
