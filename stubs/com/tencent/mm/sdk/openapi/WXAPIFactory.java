// Stand-in for the WeChat SDK (the WeChat app is not here): answers sign-in and share at once through the app's WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {
    /** Test hook: errCode of the next answers (e.g. ERR_USER_CANCEL, ERR_AUTH_DENIED). */
    public static int answer = BaseResp.ErrCode.ERR_OK;
    /** Test hook: the last request given to sendReq. */
    public static BaseReq lastReq;

    private static final String KEY_ERR = "wxstub_errCode";
    private static final String KEY_TYPE = "wxstub_type";
    private static final String KEY_CODE = "wxstub_code";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            int type = req.getType();
            // A payment answers unpaid: nothing comes back.
            if (type != ConstantsAPI.COMMAND_SENDAUTH && type != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                // The WeChat SDK would answer a payment through the app's
                // .wxapi.WXPayEntryActivity instead.
                return true;
            }
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_ERR, answer);
            intent.putExtra(KEY_TYPE, type);
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                intent.putExtra(KEY_CODE, UUID.randomUUID().toString());
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!intent.hasExtra(KEY_TYPE)) {
                return false;
            }
            BaseResp resp;
            if (intent.getIntExtra(KEY_TYPE, 0) == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(KEY_CODE);
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra(KEY_ERR, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }
    }
}
