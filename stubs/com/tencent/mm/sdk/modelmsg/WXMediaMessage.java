// Stand-in for the WeChat SDK (the WeChat app is not here): a shared message and its media.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** The media a message carries (web page, image). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
