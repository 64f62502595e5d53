// Stand-in for the HandyGridView library (com.huxq17.handygridview): told when an item is picked up
// for dragging and when it is let go.
package com.huxq17.handygridview.listener;

import android.view.View;

public interface OnItemCapturedListener {

    void onItemCaptured(View v, int position);

    void onItemReleased(View v, int position);
}
