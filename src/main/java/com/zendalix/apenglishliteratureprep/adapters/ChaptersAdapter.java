/*
 * Feeds a sticky-header list of chapters. Each HeaderSection in the given list becomes one section
 * with a header row and no footer, and its item sections become the rows beneath it. The section
 * library asks for counts and view holders, then calls the bind methods with a section index and,
 * for rows, an item index, and both are read straight from the list. Taps on a header or a row go
 * to the click listener with the section index, the item index (0 for a header) and the string
 * "header" or "item" to tell them apart.
 */
package com.zendalix.apenglishliteratureprep.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.interfaces.RecyclerViewClickListener;
import com.zendalix.apenglishliteratureprep.models.HeaderSection;
import com.zendalix.apenglishliteratureprep.models.ItemSection;
import com.zendalix.apenglishliteratureprep.models.QuestionsModel;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class ChaptersAdapter extends SectioningAdapter {


    private Context mContext;
    private DBAssetsHelper dbAssetsHelper;
    private ItemSection itemSection;
    private HeaderSection headerSection;
    private ArrayList<HeaderSection> headerSectionArrayList;
    private ArrayList<QuestionsModel> questionsModelArrayList;
    /**
     * Static, so every instance calls the listener passed to the most recently constructed
     * ChaptersAdapter.
     */
    private static RecyclerViewClickListener recyclerViewClickListener;

    public ChaptersAdapter(Context context, ArrayList<HeaderSection> headerSectionArrayList,
                           DBAssetsHelper dbAssetsHelper, RecyclerViewClickListener recyclerViewClickListener) {
        this.mContext = context;
        this.headerSectionArrayList = headerSectionArrayList;
        this.dbAssetsHelper = dbAssetsHelper;
        ChaptersAdapter.recyclerViewClickListener = recyclerViewClickListener;
    }

    @Override
    public int getNumberOfSections() {
        return headerSectionArrayList.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // A section whose item list is empty shows only its header.
        return headerSectionArrayList.get(sectionIndex).getItemSections().size();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new ItemRowViewHolder(inflater.inflate(R.layout.row_item_chapters, parent, false));
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new HeaderRowViewHolder(inflater.inflate(R.layout.row_header_chapters, parent, false));
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {

        // The ghost header is a bare full-width view that the library places in the list where a
        // header belongs, so it needs no content.
        View v = new View(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GhostHeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, final int sectionIndex, int headerType) {

        headerSection = headerSectionArrayList.get(sectionIndex);
        HeaderRowViewHolder vh = (HeaderRowViewHolder) viewHolder;
        // Header text joins the id, the trimmed name and the question count; for example, id 3,
        // name " Poetry " and count 12 give "3. Poetry 12".
        vh.tvHeaderName.setText(headerSection.getpId() + ". " + headerSection.getName().trim() + " " + headerSection.getQuestionCount());
        // A new listener is set on each bind because view holders are reused, and the final
        // sectionIndex makes the listener report the section this bind was for.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClickListener.recyclerViewListClicked(v, sectionIndex, 0, "header");
            }
        });
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        ItemRowViewHolder vh = (ItemRowViewHolder) viewHolder;
        vh.tvItemName.setText(headerSectionArrayList.get(sectionIndex).getItemSections().get(itemIndex).getqName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps carry both indices so the listener can find the item in
                // headerSectionArrayList.
                recyclerViewClickListener.recyclerViewListClicked(v, sectionIndex, itemIndex, "item");
            }
        });
    }

    public class ItemRowViewHolder extends ItemViewHolder {
        TextView tvItemName;

        public ItemRowViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds reuse the TextView without searching
            // again.
            tvItemName = itemView.findViewById(R.id.tvItemName);
        }
    }

    public class HeaderRowViewHolder extends HeaderViewHolder {
        TextView tvHeaderName;

        public HeaderRowViewHolder(View itemView) {
            super(itemView);
            tvHeaderName = itemView.findViewById(R.id.tvHeaderName);
        }
    }
}
