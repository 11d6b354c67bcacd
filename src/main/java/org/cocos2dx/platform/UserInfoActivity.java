/*
 * onCreate reads the extras and at once starts the camera app. onActivityResult takes the small
 * bitmap the camera returns in the "data" extra, compresses it to JPEG at quality 90 and posts it
 * from a new thread. Every path ends in answer, which moves to the game's GL thread to call Lua,
 * release the handle and finish the activity.
 */
package org.cocos2dx.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Takes a profile photo with the camera app and uploads it as JPEG to extra "url" with extra
 * "userId". The Lua handle in extra "HandlerID" gets the server's reply once ("" when the photo
 * was cancelled or the upload failed), then the activity finishes.
 */
public class UserInfoActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;

    private String mUrl;
    private int mUserId;
    private int mHandlerID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        mUrl = extras.getString("url");
        mUserId = extras.getInt("userId");
        mHandlerID = extras.getInt("HandlerID");
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = null;
        // A cancel, another request code or a result with no data all leave photo null and lead to
        // an empty reply.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            photo = (Bitmap) data.getParcelableExtra("data");
        }
        if (photo == null) {
            answer("");
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Compression stays on the main thread; only the network upload moves to a worker thread,
        // since Android rejects network calls on the main thread.
        final byte[] body = jpeg.toByteArray();
        new Thread(new Runnable() {
            @Override
            public void run() {
                answer(upload(body));
            }
        }).start();
    }

    private String upload(byte[] body) {
        String url = mUrl + (mUrl.indexOf('?') != -1 ? "&" : "?") + "userId=" + mUserId;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "image/jpeg");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status but 200 counts as failure and gives "", as does an IOException, which
            // includes a timeout after 10 seconds.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            return DouzhiUtils.readText(connection.getInputStream());
        } catch (IOException e) {
            DouzhiUtils.DebugLog("UserInfoActivity upload : " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void answer(final String reply) {
        Helper.mAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The handle is set to -1 after the call, so Lua is answered and the handle
                // released at most once; a handle of 0 or less is never called, though the
                // activity still finishes.
                if (mHandlerID > 0) {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, reply);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
                    mHandlerID = -1;
                }
                finish();
            }
        });
    }
}
