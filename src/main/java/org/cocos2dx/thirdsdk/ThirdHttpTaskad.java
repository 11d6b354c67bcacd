/*
 * doGet starts a thread that reads the URL, then posts the body to the main looper; cancel marks
 * the task finished and posts onCancelled. The posted response checks mFinished before answering.
 * So once cancel has run, a late body is dropped, and once the body has been delivered, cancel
 * returns false. cancel before any doGet also returns false, since no listener is set yet.
 */
package org.cocos2dx.thirdsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.platform.DouzhiUtils;

/**
 * One HTTP GET, run off the main thread. The listener is answered on the main thread, once:
 * onResponse with the body (null when the request fails), or onCancelled after cancel.
 */
public class ThirdHttpTaskad {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ThirdHttpListener mListener;
    private Thread mThread;
    private boolean mFinished = false;

    public ThirdHttpTaskad(Context context) {
        mContext = context;
    }

    public void doGet(final ThirdHttpListener listener, final String url) {
        mListener = listener;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = get(url);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mFinished) {
                            mFinished = true;
                            listener.onResponse(response);
                        }
                    }
                });
            }
        });
        mThread.start();
    }

    // Returns whether the request was still running and is now cancelled.
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mFinished || mListener == null) {
            return false;
        }
        mFinished = true;
        if (mayInterruptIfRunning) {
            // The interrupt does not keep the worker from posting its result; mFinished, set
            // above, makes that runnable drop it.
            mThread.interrupt();
        }
        final ThirdHttpListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancelled();
            }
        });
        return true;
    }

    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Connect and read each time out after 10 seconds. A timeout or other IOException
            // gives null, and so does any status but 200.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return DouzhiUtils.readText(connection.getInputStream());
        } catch (IOException e) {
            DouzhiUtils.DebugLog("ThirdHttpTaskad " + url + " : " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
