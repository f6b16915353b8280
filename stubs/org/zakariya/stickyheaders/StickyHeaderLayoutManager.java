/*
 * Stand-in for org.zakariya.stickyheaders, which no registry here serves: a small replacement
 * written for this app. Headers scroll with their sections instead of sticking to the top.
 */
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays a SectioningAdapter's rows out as one vertical list.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no reference to the context.
        super(null);
    }
}
