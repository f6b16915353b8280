package com.zendalix.apenglishliteratureprep.interfaces;

import android.view.View;

/**
 * Receives taps on the chapter list: type is "header" for a chapter, "item" for a passage.
 */
public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View v, int sectionPosition, int itemPosition, String type);
}
