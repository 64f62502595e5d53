/*
 * About screen that shows the version label string followed by the version name from
 * Utils.getVersionName; the title is set in initView.
 */
package com.jalmetec.dongfeng.ui.mine.activity;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.base.BaseActivity;
import com.jalmetec.dongfeng.util.Utils;

public class VersionActivity extends BaseActivity {

    @BindView(R.id.text_version)
    public TextView mTextVersion;

    @Override
    public int setLayout() {
        return R.layout.activity_version;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The label and name are joined by plain concatenation, so any separator between them must
        // come from the string resource.
        mTextVersion.setText(getString(R.string.version)+ Utils.getVersionName(this));
    }

    @Override
    public void initView() {
        initTitle(getString(R.string.about_version), true);
    }
}
