/*
 * Binds the views of a PluginMoreActivity layout into the activity's fields and sends taps on its
 * cancel and manager text views to the activity's onClick. The one-argument constructor searches
 * the window's decor view; the two-argument one searches any given root. unbind reverses the work.
 * It nulls the fields, detaches both click listeners, and throws if it is called a second time.
 */
package com.jalmetec.dongfeng.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huxq17.handygridview.HandyGridView;
import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.view.MineScrollViewTwo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PluginMoreActivity_ViewBinding implements Unbinder {
  private PluginMoreActivity target;

  /**
   * Kept so unbind can remove the click listener; the target only holds the cast TextView, and
   * unbind nulls that field first.
   */
  private View tvCancelView;

  private View tvManagerView;

  @UiThread
  public PluginMoreActivity_ViewBinding(PluginMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginMoreActivity_ViewBinding(final PluginMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.handyGridview = Utils.findRequiredViewAsType(source, R.id.handy_gridview, "field 'handyGridview'", HandyGridView.class);
    target.morePluginRv = Utils.findRequiredViewAsType(source, R.id.more_plugin_rv, "field 'morePluginRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MineScrollViewTwo.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View first because the same view serves two bindings: the tvCancel
    // field and the click listener below.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a rapid second tap until the first has been handled, so
    // onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClick'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginMoreActivity target = this.target;
    // target is the marker for an active binding: non-null until the first unbind, null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handyGridview = null;
    target.morePluginRv = null;
    target.scrollView = null;
    target.mRefreshLayout = null;
    target.tvCancel = null;
    target.tvManager = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
  }
}
