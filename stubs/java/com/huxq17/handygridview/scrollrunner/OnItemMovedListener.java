// Stand-in for the HandyGridView library (com.huxq17.handygridview): implemented by the grid's
// adapter, which moves its data when an item is dragged to another place.
package com.huxq17.handygridview.scrollrunner;

public interface OnItemMovedListener {

    void onItemMoved(int from, int to);

    /** A fixed item can neither be dragged nor be given up its place. */
    boolean isFixed(int position);
}
