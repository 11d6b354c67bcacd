/*
 * Receives WeChat SDK callbacks for login and share and relays each result to WeChatLogin.handler
 * as a Message. Both onCreate and onNewIntent pass the launching Intent to IWXAPI.handleIntent,
 * which calls back onReq or onResp on this activity. onResp maps the result code and response type
 * to a message and then finishes the activity. The app ID is read from the static
 * WeChatLogin.mAppID when the activity is created.
 */
package com.lanvedex.cy.nearme.gamecenter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.platform.WeChatLogin;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private BaseResp resp = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("WeiChatLogin", "WXEntryActivity  onCreate ---------");
        // The third argument, false, turns off signature checking in createWXAPI.
        api = WXAPIFactory.createWXAPI(this, WeChatLogin.mAppID, false);
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.v("WeiChatLogin", "onReq++++++++++++");
    }

    @Override
    public void onResp(BaseResp resp) {
        // A what of 1 carries the authorization code. A what of 2 covers both a successful share,
        // which carries a bundle with "shareSucc", and every failure, which carries no bundle, so
        // the receiver tells them apart by whether msg.obj is null. An ERR_OK with any other
        // response type sends nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

                    Log.v("", "this is WXLogin callBack .... ");

                    // The cast holds only because getType() was just checked to be
                    // COMMAND_SENDAUTH.
                    String wxCode = ((SendAuth.Resp) resp).code;
                    Message msg = WeChatLogin.handler.obtainMessage();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("code", wxCode);
                    msg.obj = bundle;
                    WeChatLogin.handler.sendMessage(msg);
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

                    Log.v("", "this is share callBack .... ");

                    Message msg = WeChatLogin.handler.obtainMessage();
                    msg.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("code", "shareSucc");
                    msg.obj = bundle;
                    WeChatLogin.handler.sendMessage(msg);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.v("WeiChatLogin", "login----ERR_USER_CANCEL-");
                Message msg = WeChatLogin.handler.obtainMessage();
                msg.what = 2;
                WeChatLogin.handler.sendMessage(msg);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Message msg2 = WeChatLogin.handler.obtainMessage();
                msg2.what = 2;
                WeChatLogin.handler.sendMessage(msg2);
                break;
            default:
                Log.v("WeiChatLogin", "login--unknown---");
                Message msg3 = WeChatLogin.handler.obtainMessage();
                msg3.what = 2;
                WeChatLogin.handler.sendMessage(msg3);
                break;
        }

        // Finishing after every response means this activity does not stay open once the callback
        // has been relayed.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent instead of the one from
        // onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

}
