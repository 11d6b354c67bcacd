// Stand-in for the channel ad SDK (not rebuilt here): an image file of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
