/*
 * Each scroll event is mapped to exactly one of four hooks, which subclasses override; all of them
 * do nothing by default.
 */
package com.talmetec.bronxtech.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a RecyclerView's scroll events into up, down, top and bottom calls.
 */
public class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The edges are checked before direction. A list that cannot scroll at all reports top,
        // and a move that reaches the bottom reports bottom instead of down.
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }
}
