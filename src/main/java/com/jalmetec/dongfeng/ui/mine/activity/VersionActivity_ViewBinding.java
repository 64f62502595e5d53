/*
 * Binds and releases the single mTextVersion field of VersionActivity. The one-argument
 * constructor searches the window's decor view, and findRequiredViewAsType throws if text_version
 * is missing or is not a TextView.
 */
package com.jalmetec.dongfeng.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class VersionActivity_ViewBinding implements Unbinder {
    private VersionActivity target;

    @UiThread
    public VersionActivity_ViewBinding(VersionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionActivity_ViewBinding(VersionActivity target, View source) {
        this.target = target;

        target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionActivity target = this.target;
        // Throws on a second call, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextVersion = null;
    }
}
