/*
 * Persists login, profile, security-setting and cached home-plugin values in Android
 * SharedPreferences, keeping each value in its own private preferences file whose file name equals
 * its key. Each saver is paired with a getter that opens the same file, so a getter only sees what
 * its saver wrote. String getters fall back to an empty string and boolean getters to a fixed
 * default when nothing was saved. User info, search history and plugin lists are turned into JSON
 * by Gson on save and parsed back on read. Writes use apply(), so they show in memory at once and
 * reach disk later.
 */
package com.jalmetec.dongfeng.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.dongfeng.ui.home.model.HomePluginBean;
import com.jalmetec.dongfeng.ui.mine.model.UserInfoBean;

import java.util.List;

/**
 * 有关SharePreferences工具类
 *
 */

public class SpUtils {
    //是否为首次打开app
    private static final String ISFIRSTOPENAPP = "ISFIRSTOPENAPP";

    // 用户国际标识
    private static final String NATIONALIDENTIFIER = "NATIONALIDENTIFIER";
    private static final String TOKEN = "TOKEN";
    // 用户账号
    private static final String USERNUMBER = "USERNUMBER";
    // 用户流水号
    private static final String LOGINNUMBER = "LOGINNUMBER";
    // 用户手机号码
    private static final String MOBILEHHONE = "MOBILEHHONE";
    // 用户真实姓名
    private static final String USERNAME = "USERNAME";

    private static final String EMAIL="EMAIL";

    /**
     * The string value, not the constant name, is the file and key on disk, so changing any of
     * these strings leaves earlier stored data unreachable.
     */
    private static final String USERINFO = "USERFINFO";
    private static final String ISMUSTCHANGEPSW = "ISMUSTCHANGEPSW";
    private static final String FLAG = "FLAG";

    private static final String AVATARIMAGE = "AVATARIMAGE";

    private static final String GESTUREPSW = "GESTUREPSW";

    private static final String ISSETGESTURE = "ISSETGESTURE";

    private static final String FINGERPRINT ="FINGERPRINT";
    private static final String SEARCHHISTORY ="SEARCHHISTORY";
    private static final String PLUGINLIST ="PLUGINLIST";

    private static final String PLUGINVERSION ="PLUGINVERSION";

    /**
     * Clearing before the put empties this whole file first; because the file only ever holds this
     * one key, the net effect is a plain overwrite.
     */
    public static void saveUserName(Context context, String userName){
        SharedPreferences sp=context.getSharedPreferences(USERNAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(USERNAME,userName);
        edit.apply();
    }

    /**
     * Stored as a boolean in its own file, read back by getIsFirstOpen.
     */
    public static void saveIsFirstOpen(Context context, boolean isFirstOpen){
        SharedPreferences sp=context.getSharedPreferences(ISFIRSTOPENAPP,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putBoolean(ISFIRSTOPENAPP,isFirstOpen);
        edit.apply();
    }

    public static boolean getIsFirstOpen(Context context){
        SharedPreferences sp=context.getSharedPreferences(ISFIRSTOPENAPP, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install with nothing saved counts as a first open until
        // saveIsFirstOpen(context, false) is called.
        return sp.getBoolean(ISFIRSTOPENAPP,true);
    }


    public static String getUserName(Context context){
        SharedPreferences sp=context.getSharedPreferences(USERNAME,Context.MODE_PRIVATE);

        return sp.getString(USERNAME,"");
    }


    public static void saveNationalIdentifier(Context context, String nationalIdentifier){
        SharedPreferences sp=context.getSharedPreferences(NATIONALIDENTIFIER, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(NATIONALIDENTIFIER, nationalIdentifier);
        edit.apply();
    }

    public static String getNationalIdentifier(Context context){
        SharedPreferences sp=context.getSharedPreferences(NATIONALIDENTIFIER,Context.MODE_PRIVATE);
        return sp.getString(NATIONALIDENTIFIER,"");
    }

    /**
     * Empties the whole avatar file, after which getAvatarUrl returns an empty string.
     */
    public static void clearAvatarUrl(Context context){
        SharedPreferences sp=context.getSharedPreferences(AVATARIMAGE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.clear();
        editor.apply();
    }

    public static void saveMobilePhone(Context context, String mobilePhone){
        SharedPreferences sp=context.getSharedPreferences(MOBILEHHONE,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(MOBILEHHONE,mobilePhone);
        edit.apply();
    }

    /**
     * The flag is kept as a String rather than a boolean, so getMustChangePsw returns whatever
     * text was saved, or an empty string if none was.
     */
    public static void saveMustChangePsw(Context context, String mustChange){
        SharedPreferences sp=context.getSharedPreferences(ISMUSTCHANGEPSW,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putString(ISMUSTCHANGEPSW,mustChange);
        edit.apply();
    }

    /**
     * The token lives alone in its file; clearToken removes it, and getToken then returns an empty
     * string.
     */
    public static void saveToken(Context context, String token){
        SharedPreferences sp=context.getSharedPreferences(TOKEN,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(TOKEN,token);
        edit.apply();
    }

    public static void saveUserFlag(Context context,String flag){
        SharedPreferences sp=context.getSharedPreferences(FLAG,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(FLAG,flag);
        edit.apply();
    }

    public static void saveUserAccount(Context context,String userNumber){
        SharedPreferences sp=context.getSharedPreferences(USERNUMBER,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(USERNUMBER,userNumber);
        edit.apply();
    }

    public static String getUserAccount(Context context){
        SharedPreferences sp=context.getSharedPreferences(USERNUMBER,Context.MODE_PRIVATE);
        return sp.getString(USERNUMBER,"");
    }

    public static void saveLoginNum(Context context,String loginNumber){
        SharedPreferences sp=context.getSharedPreferences(LOGINNUMBER,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(LOGINNUMBER,loginNumber);
        edit.apply();
    }

    public static String getToken(Context context){
        SharedPreferences sp=context.getSharedPreferences(TOKEN,Context.MODE_PRIVATE);
        return sp.getString(TOKEN,"");
    }

    public static String getUserFlag(Context context){
        SharedPreferences sp=context.getSharedPreferences(FLAG,Context.MODE_PRIVATE);
        return sp.getString(FLAG,"");
    }

    public static String getLoginNum(Context context){
        SharedPreferences sp=context.getSharedPreferences(LOGINNUMBER,Context.MODE_PRIVATE);
        return sp.getString(LOGINNUMBER,"");
    }

    /**
     * Unlike most savers here this one does not clear first, which changes nothing in practice
     * since the file only holds this key.
     */
    public static void saveEmail(Context context,String email){
        SharedPreferences sp=context.getSharedPreferences(EMAIL,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putString(EMAIL,email);
        edit.apply();
    }

    public static String getEmail(Context context){
        SharedPreferences sp=context.getSharedPreferences(EMAIL,Context.MODE_PRIVATE);
        return sp.getString(EMAIL,"");
    }


    public static String getMobilePhone(Context context){
        SharedPreferences sp=context.getSharedPreferences(MOBILEHHONE,Context.MODE_PRIVATE);
        return sp.getString(MOBILEHHONE,"");
    }

    public static String getMustChangePsw(Context context){
        SharedPreferences sp=context.getSharedPreferences(ISMUSTCHANGEPSW,Context.MODE_PRIVATE);
        return sp.getString(ISMUSTCHANGEPSW,"");
    }

    /**
     * 保存用户的信息
     * @param context
     * @param userInfo
     */
    public static void putUserInfo(Context context, UserInfoBean userInfo){
        SharedPreferences sp=context.getSharedPreferences(USERINFO,Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=sp.edit();
        // Only the bean's data part is serialized, which is why getUserInfo parses back a DataBean
        // rather than a full UserInfoBean.
        ed.putString(USERINFO,new Gson().toJson(userInfo.getData()));
        ed.apply();
    }
    public static UserInfoBean.DataBean getUserInfo(Context context){
        SharedPreferences sp=context.getSharedPreferences(USERINFO,Context.MODE_PRIVATE);
        Gson gson=new Gson();
        // If nothing was saved the empty-string default makes Gson return null, so callers must
        // handle a null DataBean.
        return gson.fromJson(sp.getString(USERINFO,""),new TypeToken<UserInfoBean.DataBean>(){}.getType());
    }

    /**
     * Wipes the stored user JSON; the next getUserInfo then returns null.
     */
    public static void clearUserInfo(Context context){
        SharedPreferences sp=context.getSharedPreferences(USERINFO,Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=sp.edit();
        ed.clear();
        ed.apply();
    }
    public static void clearToken(Context context){
        SharedPreferences sp=context.getSharedPreferences(TOKEN,Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=sp.edit();
        ed.clear();
        ed.apply();
    }

    public static void saveAvatarUrl(Context context,String avatarImage){
        SharedPreferences sp=context.getSharedPreferences(AVATARIMAGE,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(AVATARIMAGE,avatarImage);
        edit.apply();
    }
    public static String getAvatarUrl(Context context){
        SharedPreferences sp=context.getSharedPreferences(AVATARIMAGE,Context.MODE_PRIVATE);
        return sp.getString(AVATARIMAGE,"");

    }
    /**
     * The gesture value is stored as the plain string passed in, with no transformation here.
     */
    public static void saveGesturePsw(Context context,String psw){
        SharedPreferences sp=context.getSharedPreferences(GESTUREPSW,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putString(GESTUREPSW,psw);
        edit.apply();
    }
    public static String getGesturePsw(Context context){
        SharedPreferences sp=context.getSharedPreferences(GESTUREPSW,Context.MODE_PRIVATE);
        return sp.getString(GESTUREPSW,"");

    }
    public static void clearGesturePsw(Context context){
        SharedPreferences sp=context.getSharedPreferences(GESTUREPSW,Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=sp.edit();
        ed.clear();
        ed.apply();
    }

    public static void  saveIsSetGesture(Context context,boolean isSet){
        SharedPreferences sp=context.getSharedPreferences(ISSETGESTURE,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putBoolean(ISSETGESTURE,isSet);
        edit.apply();
    }
    public static boolean getIsSetGesture(Context context){
        SharedPreferences sp=context.getSharedPreferences(ISSETGESTURE,Context.MODE_PRIVATE);
        // Defaults to false, so a user who never turned gestures on reads as not set.
        return sp.getBoolean(ISSETGESTURE,false);
    }

    /**
     * Fingerprint enablement follows the same one-boolean-per-file pattern, defaulting to false on
     * read.
     */
    public static void saveSetIsFingerprint(Context context,boolean isSet){
        SharedPreferences sp=context.getSharedPreferences(FINGERPRINT,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putBoolean(FINGERPRINT,isSet);
        edit.apply();
    }

    public static boolean getIsSetFingerprint(Context context){
        SharedPreferences sp=context.getSharedPreferences(FINGERPRINT,Context.MODE_PRIVATE);
        return sp.getBoolean(FINGERPRINT,false);
    }

    public static void putSearchList(Context context,List<String>list){
        SharedPreferences sp=context.getSharedPreferences(SEARCHHISTORY,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        // The whole list is written as one JSON array string, so each call replaces the previous
        // history rather than appending.
        edit.putString(SEARCHHISTORY,new Gson().toJson(list));
        edit.apply();
    }
    public static List<String> getSearchList(Context context){
        SharedPreferences sp=context.getSharedPreferences(SEARCHHISTORY,Context.MODE_PRIVATE);
        Gson gson=new Gson();
       // The default is null, and Gson returns null for a null string, so with no saved history
       // this returns null, not an empty list.
       return gson.fromJson(sp.getString(SEARCHHISTORY,null),new TypeToken<List<String>>(){}.getType());

    }
    public static void clearSearchList(Context context){
        SharedPreferences sp=context.getSharedPreferences(SEARCHHISTORY,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * The full list of plugin beans is serialized to a single JSON string under one key, replacing
     * any earlier list.
     */
    public static void putPluginList(Context context, List<HomePluginBean.DataBean.ProduceListBean>list){
        SharedPreferences sp=context.getSharedPreferences(PLUGINLIST,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.putString(PLUGINLIST,new Gson().toJson(list));
        edit.apply();
    }
    public static List<HomePluginBean.DataBean.ProduceListBean> getPluginList(Context context){
        SharedPreferences sp=context.getSharedPreferences(PLUGINLIST,Context.MODE_PRIVATE);
        Gson gson=new Gson();
        // Returns null when no list was cached, because the null default passes straight through
        // Gson.
        return  gson.fromJson(sp.getString(PLUGINLIST,null),new TypeToken<List<HomePluginBean.DataBean.ProduceListBean>>(){}.getType());

    }
    public static void clearPluginList(Context context){
        SharedPreferences sp=context.getSharedPreferences(PLUGINLIST,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.apply();
    }
    /**
     * Overwrites the cached version string; getPluginVersion returns it, or an empty string after
     * clearPluginVersion.
     */
    public static void savePluginVersion(Context context,String version){
        SharedPreferences sp=context.getSharedPreferences(PLUGINVERSION,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.putString(PLUGINVERSION,version);
        edit.apply();
    }

    public static String getPluginVersion(Context context){
        SharedPreferences sp=context.getSharedPreferences(PLUGINVERSION,Context.MODE_PRIVATE);
      return   sp.getString(PLUGINVERSION,"");
    }

    public static void clearPluginVersion(Context context){
        SharedPreferences sp=context.getSharedPreferences(PLUGINVERSION,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sp.edit();
        edit.clear();
        edit.apply();
    }


}
