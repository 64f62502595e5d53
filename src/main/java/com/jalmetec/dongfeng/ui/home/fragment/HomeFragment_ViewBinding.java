/*
 * Connects HomeFragment's public view fields to views in its inflated layout, and later releases
 * them. The constructor looks up each id under source, checks that it exists and has the expected
 * type, and stores it in the matching field. unbind nulls the same fields and the stored target,
 * so a second call throws. Any field added to HomeFragment with a binding needs a line in both
 * methods.
 */
package com.jalmetec.dongfeng.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.dongfeng.R;
import com.jalmetec.dongfeng.view.MineScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null in unbind and serves as the already-cleared
     * marker.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view has another type.
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'mSearch'", RelativeLayout.class);
        target.mUpcoming = Utils.findRequiredViewAsType(source, R.id.home_upcoming, "field 'mUpcoming'", RelativeLayout.class);
        target.mHomeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mHomeRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mHomeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'mHomeViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mFooterView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'mFooterView'", LinearLayout.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_home_header, "field 'mLayoutHeader'", LinearLayout.class);
        target.mLayoutMoreNews = Utils.findRequiredViewAsType(source, R.id.layout_more_news, "field 'mLayoutMoreNews'", RelativeLayout.class);
        target.mLayoutApproval = Utils.findRequiredViewAsType(source, R.id.layout_approval, "field 'mLayoutApproval'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MineScrollView.class);
        target.mTvPendCount = Utils.findRequiredViewAsType(source, R.id.tv_pendCount, "field 'mTvPendCount'", TextView.class);
        target.mLayoutNews = Utils.findRequiredViewAsType(source, R.id.layout_news, "field 'mLayoutNews'", LinearLayout.class);
        target.mTvNoUpcoming = Utils.findRequiredViewAsType(source, R.id.tv_no_upcoming, "field 'mTvNoUpcoming'", TextView.class);
        target.mRvUpcoming = Utils.findRequiredViewAsType(source, R.id.rv_upcoming, "field 'mRvUpcoming'", RecyclerView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The target is copied locally and the field is nulled first, so any later call hits the
        // guard and throws instead of clearing twice.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the fragment outlive its view without holding references to
        // the discarded layout.
        target.mSearch = null;
        target.mUpcoming = null;
        target.mHomeRv = null;
        target.mRefreshLayout = null;
        target.mHomeViewPager = null;
        target.mMagicIndicator = null;
        target.mFooterView = null;
        target.mLayoutHeader = null;
        target.mLayoutMoreNews = null;
        target.mLayoutApproval = null;
        target.mScrollView = null;
        target.mTvPendCount = null;
        target.mLayoutNews = null;
        target.mTvNoUpcoming = null;
        target.mRvUpcoming = null;
    }
}
