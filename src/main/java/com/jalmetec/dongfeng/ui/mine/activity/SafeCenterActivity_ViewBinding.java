/*
 * Wires the five @BindView fields of SafeCenterActivity to views from its layout and releases them
 * in unbind(). mFingerprintIdentify has no annotation and is not touched here. Each
 * findRequiredViewAsType call throws when its id is missing or the view is of another class, and
 * the message names the field.
 */
package com.jalmetec.dongfeng.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;

public class SafeCenterActivity_ViewBinding implements Unbinder {
    private SafeCenterActivity target;

    @UiThread
    public SafeCenterActivity_ViewBinding(SafeCenterActivity target) {
        // When no source view is given, the decor view of the activity's window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeCenterActivity_ViewBinding(SafeCenterActivity target, View source) {
        this.target = target;

        target.mCheckboxGesture = Utils.findRequiredViewAsType(source, R.id.checkbox_gesture, "field 'mCheckboxGesture'", CheckBox.class);
        target.mCheckboxFingerprint = Utils.findRequiredViewAsType(source, R.id.checkbox_fingerprint, "field 'mCheckboxFingerprint'", CheckBox.class);
        target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mLayoutBack'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_safe_center_title, "field 'mTvTitle'", TextView.class);
        target.mLayoutChangeGesture = Utils.findRequiredViewAsType(source, R.id.layout_change_gesture, "field 'mLayoutChangeGesture'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeCenterActivity target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckboxGesture = null;
        target.mCheckboxFingerprint = null;
        target.mLayoutBack = null;
        target.mTvTitle = null;
        target.mLayoutChangeGesture = null;
    }
}
