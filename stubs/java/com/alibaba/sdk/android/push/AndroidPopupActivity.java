// Stand-in for the push SDK (com.alibaba.sdk.android.push): the screen a tapped notice opens.
// It reads the notice from its intent and hands it to onSysNoticeOpened. Intent extras:
//   "title"    String, the notice's title
//   "summary"  String, the notice's text
//   "extraMap" String, a JSON object of the notice's extra fields (values read as strings)
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Map<String, String> extraMap = new HashMap<>();
        String extra = intent.getStringExtra("extraMap");
        if (extra != null) {
            try {
                JSONObject json = new JSONObject(extra);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extraMap.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                Log.w("AndroidPopupActivity", "extraMap is not a JSON object: " + extra);
            }
        }
        onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
