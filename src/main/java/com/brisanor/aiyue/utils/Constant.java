/*
 * Static helpers shared across the app: no-op debug log hooks, link id lookup with persistence,
 * fixed integer ids, and a book category map. It also has toast shortcuts and device identifiers.
 * The link id and the OAID both use SharedPreUtils as a store, so values survive restarts.
 */
package com.brisanor.aiyue.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

public abstract class Constant {


    /**
     * The three debug methods have empty bodies, so messages passed to them go nowhere.
     */
    public static void debugWarn(String message){
    }

    public static void debugError(String message){
    }

    public static void debugInfo(String message){
    }

    public static String linkId;
    public static String getLinkId(){
        // Lookup order is the in-memory field, then the stored "LinkId" preference, then the
        // channel read from the installed APK, then "0". Values found in the later steps are not
        // copied back into the field.
        if (!TextUtils.isEmpty(linkId)){
            return linkId;
        } else {
            String s = SharedPreUtils.getInstance().getString("LinkId");
            if (!TextUtils.isEmpty(s)){
                return s;
            } else {
                String channel = ChannelReaderUtil.getChannel(AppUtils.getApp());
                if (TextUtils.isEmpty(channel)) return "0";
                return channel;
            }
        }
    }

    public static void setLinkId(String linkId) {
        Constant.linkId = linkId;
        // Writing both the field and the preference lets getLinkId answer from memory now and from
        // storage after a restart.
        SharedPreUtils.getInstance().putString("LinkId",linkId);
    }

    public static final int APP_ID = Integer.parseInt("102");
    public static final int APP_RID = Integer.parseInt("2");
    public static final int OPEN_ID = Integer.parseInt("33");
    public static final int CHAPTER_ID = Integer.parseInt("1");
    public static final int NOVEL_ID = Integer.parseInt("3");

    /**
     * Double-brace initialisation: an anonymous raw HashMap subclass filled in its instance
     * initialiser, mapping short category codes to their Chinese display names.
     */
    public static Map bookType = new HashMap(){
        {
            put("qt","其他");
            put("xhqh","玄幻奇幻");
            put("wxxx","武侠仙侠");
            put("dsyn","都市异能");
            put("lsjs","历史军事");
            put("yxjj","游戏竞技");
            put("khly","科幻灵异");
            put("cyjk","穿越架空");
            put("hmzc","豪门总裁");
            put("xdyq","现代言情");
            put("gdyq","古代言情");
            put("hxyq","幻想言情");
            put("dmtr","耽美同人");
        }
    };


    public static Toast toastMessage(Context context, String message){
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        // The shown toast is returned so callers can cancel it.
        return toast;
    }

    public static Toast toastMessage(String message){
        return toastMessage(GlobalContext.getInstance().getContext(),message);
    }

    /**
     * 以eth1或wlan0的MAC地址作为设备标识，获取不到时返回"android_id"
     */
    public static String getUUID(){

        StringBuffer mDeviceFlag = new StringBuffer();

        NetworkInterface mNetworkInterface = null;

        try {
            mNetworkInterface = NetworkInterface.getByName("eth1");
            if (mNetworkInterface == null) {
                // eth1 is preferred; wlan0 is only tried when eth1 does not exist.
                mNetworkInterface = NetworkInterface.getByName("wlan0");
                debugWarn("该手机可以获取wlan0:"+mNetworkInterface);
            }
            if (mNetworkInterface == null) {
                return  "android_id";
            }
            byte[] addr = mNetworkInterface.getHardwareAddress();
            if (null == addr) {
                return "android_id";
            }

            for(byte b: addr) {
                // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A and 0x1B
                // give "0A:1B:" before the trailing colon is removed.
                mDeviceFlag.append(String.format("%02X:",b));
            }

            // An empty address array skips this step and yields an empty string, not "android_id".
            if(mDeviceFlag.length() > 0) {
                mDeviceFlag.deleteCharAt(mDeviceFlag.length() - 1);
            }

            return mDeviceFlag.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return "android_id";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context){
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOaid(Context context){
        String oaid = SharedPreUtils.getInstance().getString("OAID");
        debugWarn("MyLog: "+oaid);
        if (TextUtils.isEmpty(oaid)){
            if (DeviceID.supportedOAID(context)){
                oaid = DeviceIdentifier.getOAID(context);
                debugWarn("MyLog: "+"DeviceIdentifier.getOAID: "+oaid);
                // Only a non-empty OAID is stored. If the device lacks OAID support, the stored
                // value is returned as is and may be empty.
                if (oaid != null && !oaid.isEmpty()){
                    SharedPreUtils.getInstance().putString("OAID",oaid);
                }
            }
        }
        return oaid;
    }

}
