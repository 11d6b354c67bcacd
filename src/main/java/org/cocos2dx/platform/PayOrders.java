/*
 * Parses an order JSON once, in the constructor, into typed fields and keeps the raw text for
 * getJsonData. Text that is not valid JSON does not throw; it is read as an empty object, so every
 * field takes its default. The user id, project id, version and callback info can be changed
 * afterwards.
 */
package org.cocos2dx.platform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order as Lua sends it to cmgePay. A missing key gives "" for text, -1 for the props type and
 * id, and 0 for the other numbers.
 */
public class PayOrders {
    private final String mJsonData;
    private String dzUserId;
    private int dzProjectId;
    private String dzVersion;
    private int dzFeedId;
    private String dzStrFeedId;
    private String dzExtData;
    private int dzPropsType;
    private int dzPropsId;
    private int dzPayType;
    private int dzPayAmount;
    /**
     * Never read from the JSON; it stays "" until setDzCallbackInfo.
     */
    private String dzCallbackInfo = "";

    public PayOrders(String jsonData) {
        mJsonData = jsonData;
        JSONObject json;
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        dzUserId = json.optString("userId");
        dzProjectId = json.optInt("projectId");
        dzVersion = json.optString("version");
        // optInt also takes a number sent as text: "feedId":"12" gives 12, and a value that is not
        // a number gives 0.
        dzFeedId = json.optInt("feedId");
        dzStrFeedId = json.optString("strFeedId");
        dzExtData = json.optString("extData");
        // Here -1, not 0, marks an absent key, so "propsType":0 and a missing propsType stay
        // apart.
        dzPropsType = json.optInt("propsType", -1);
        dzPropsId = json.optInt("propsId", -1);
        dzPayType = json.optInt("payType");
        dzPayAmount = json.optInt("payAmount");
    }

    public String getJsonData() {
        return mJsonData;
    }

    public String getDzUserId() {
        return dzUserId;
    }

    public void setDzUserId(String userId) {
        dzUserId = userId;
    }

    public int getDzProjectId() {
        return dzProjectId;
    }

    public void setDzProjectId(int projectId) {
        dzProjectId = projectId;
    }

    public String getDzVersion() {
        return dzVersion;
    }

    public void setDzVersion(String version) {
        dzVersion = version;
    }

    public int getDzFeedId() {
        return dzFeedId;
    }

    public String getDzStrFeedId() {
        return dzStrFeedId;
    }

    public String getDzExtData() {
        return dzExtData;
    }

    public int getDzPropsType() {
        return dzPropsType;
    }

    public int getDzPropsId() {
        return dzPropsId;
    }

    public int getDzPayType() {
        return dzPayType;
    }

    public int getDzPayAmount() {
        return dzPayAmount;
    }

    public String getDzCallbackInfo() {
        return dzCallbackInfo;
    }

    public void setDzCallbackInfo(String callbackInfo) {
        dzCallbackInfo = callbackInfo;
    }
}
