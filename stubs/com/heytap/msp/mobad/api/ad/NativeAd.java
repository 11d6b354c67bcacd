// Stand-in for the channel ad SDK (not rebuilt here): a native ad that always has one text-only ad.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends StubAd {
    // Test hook: the last native ad that loadAd was called on.
    public static NativeAd last;

    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        last = this;
        post(new Runnable() {
            @Override
            public void run() {
                List<INativeAdData> list = new ArrayList<INativeAdData>();
                list.add(new NativeAdData(getPosId()));
                listener.onAdSuccess(list);
            }
        });
    }

    // One valid ad whose texts name the position; no images and no logo, so nothing is fetched.
    private static class NativeAdData implements INativeAdData {
        private final String posId;

        NativeAdData(String posId) {
            this.posId = posId;
        }

        public boolean isAdValid() {
            return true;
        }

        public List<INativeAdFile> getImgFiles() {
            return new ArrayList<INativeAdFile>();
        }

        public INativeAdFile getLogoFile() {
            return null;
        }

        public String getTitle() {
            return "广告 " + posId;
        }

        public String getDesc() {
            return "广告说明 " + posId;
        }

        public String getClickBnText() {
            return "查看 " + posId;
        }

        public void onAdClick(View view) {
        }

        public void onAdShow(View view) {
        }
    }
}
