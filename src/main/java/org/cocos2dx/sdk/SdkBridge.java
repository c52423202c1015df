/*
 * Static bridge through which native game code reaches the U8 SDK, always via the shared activity
 * in u8BridgeContext. sdkInit reports success straight back to native code through SdkWrapper,
 * while sdkLogin and sdkPay pass on to the activity. The other hooks only log or do nothing.
 */
package org.cocos2dx.sdk;

import android.util.Log;

import com.u8.sdk.SDKTools;
import com.u8.sdk.U8CocosActivity;
import com.u8.sdk.plugin.U8User;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkBridge {
    public static String Log_Tag = "SdkBridge";

    /**
     * Must be assigned before sdkInit, sdkLogin, sdkPay or getChannelName run, since each
     * dereferences it.
     */
    public static U8CocosActivity u8BridgeContext;

    public static String getChannelName(){
        return SDKTools.getMetaData(u8BridgeContext, "channel");
    }

    public static boolean isUseSdk(){
        return U8User.getInstance().isUseSDK();
    }

    public static void onResume()
    {
    }

    public static void sdkInit(){
        Log.d(Log_Tag,"[sdk_init]");
        // Posted to the UI thread, so the init callback arrives later and always carries 0.
        u8BridgeContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkWrapper.nativeInitResultCallback(0);
            }
        });
    }

    public static void sdkLogin(){
        Log.d(Log_Tag,"[sdk_login]");
        u8BridgeContext.login(null);
    }

    public static void sdkPay(float cost,String itemId,String itemName,String whichUser,String extraData){
        Log.d(Log_Tag, itemId);
        Log.d(Log_Tag, itemName);
        Log.d(Log_Tag, whichUser);
        Log.d(Log_Tag, extraData);
        JSONObject p = new JSONObject();
        try {
            // itemId is "roleId|productId|serverId"
            String[] arrs = itemId.split("\\|");
            p.put("productId", arrs[1]);
            p.put("productName", extraData);
            p.put("productDesc", "钻石");
            p.put("price", cost);
            p.put("serverId", arrs[2]);
            p.put("buyNum", 1);
            p.put("coinNum", 1);
            p.put("serverName", "服务器");
            p.put("roleId", arrs[0]);
            // The role id also serves as the role name.
            p.put("roleName", arrs[0]);
            p.put("roleLevel", 1);
            p.put("vip", "1");
            p.put("orderID", "");
            p.put("extension", "");

            u8BridgeContext.pay(p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sdkShowWindow(){
    }

    public static void sdkExit(){
        Log.d(Log_Tag,"[sdk_exit]");
    }

    public static void sdkLogout(){
        Log.d(Log_Tag,"[sdk_logout]");
    }

    public static void sdkPause(){
    }
}
