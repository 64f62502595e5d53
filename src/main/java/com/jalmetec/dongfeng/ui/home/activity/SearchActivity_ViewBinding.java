/*
 * Binds the ten views of the SearchActivity layout into its public fields, from the window's decor
 * view by default or from a given root. No click listeners are set here; SearchActivity attaches
 * its own in initView. unbind nulls every field and may run only once.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is active; unbind sets it to null and uses that to reject a second
   * call.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class, so a layout lacking
    // any of these views fails at bind time, not later with a null field.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'mLayoutSearchHistory'", LinearLayout.class);
    target.mImageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'mImageClear'", ImageView.class);
    target.mTvClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'mTvClearHistory'", TextView.class);
    target.mRvSearchContent = Utils.findRequiredViewAsType(source, R.id.rv_search_content, "field 'mRvSearchContent'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mLayoutNoneData = Utils.findRequiredViewAsType(source, R.id.layout_none_data, "field 'mLayoutNoneData'", RelativeLayout.class);
    target.mSearchScrollview = Utils.findRequiredViewAsType(source, R.id.search_scrollview, "field 'mSearchScrollview'", NestedScrollView.class);
    target.mFooterView = Utils.findRequiredViewAsType(source, R.id.layout_footer_view, "field 'mFooterView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the view tree; the activity must not
    // touch these views after unbind.
    target.mEtSearch = null;
    target.mLayoutSearch = null;
    target.mLayoutSearchHistory = null;
    target.mImageClear = null;
    target.mTvClearHistory = null;
    target.mRvSearchContent = null;
    target.mFlowLayout = null;
    target.mLayoutNoneData = null;
    target.mSearchScrollview = null;
    target.mFooterView = null;
  }
}
