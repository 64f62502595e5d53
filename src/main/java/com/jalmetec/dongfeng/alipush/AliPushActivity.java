/*
 * Handles a tap on a push notification shown as a system notice: the popup base class calls
 * onSysNoticeOpened with the notice's title, summary and extra map, and these are only logged.
 */
package com.jalmetec.dongfeng.alipush;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

public class AliPushActivity extends AndroidPopupActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d("AliPushActivity", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extraMap);
    }

}
