/*
 * Builds a sticky-header list of chapters from database rows and opens ChapterDetailActivity with
 * the questions a tap selects. initView loads header and item rows and attaches each item to the
 * header whose pId equals the item's iCaseId. The adapter reports taps to recyclerViewListClicked.
 * Taps in section 0 always open, while taps in later sections open only when the "isPurchased"
 * preference is true; otherwise initInAppPurchase40 connects a billing client, queries the single
 * product SKU1 and launches the purchase flow. A successful consume in handlePurchase sets that
 * preference, and onDestroy ends any billing connection.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.activities.ChapterDetailActivity;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.adapters.ChaptersAdapter;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.interfaces.RecyclerViewClickListener;
import com.zendalix.apenglishliteratureprep.models.HeaderSection;
import com.zendalix.apenglishliteratureprep.models.ItemSection;
import com.zendalix.apenglishliteratureprep.utilities.Functions;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class ChaptersFragment extends Fragment implements RecyclerViewClickListener {

    /**
     * Static and replaced on every onCreateView; it must be set before initView runs, because
     * initView reads from it and hands it to the adapter.
     */
    public static DBAssetsHelper dbAssetsHelper;

    @BindView(R.id.rvChapters)
    RecyclerView rvChapters;

    /**
     * Replaced in initView. clickPerform indexes it with the section and item positions the
     * adapter reports, so it must match what the adapter displays.
     */
    ArrayList<HeaderSection> headerSectionArrayList = new ArrayList<>();
    /**
     * Every item row, unfiltered; initView copies the matching rows into each header.
     */
    ArrayList<ItemSection> tempItemSectionArrayList = new ArrayList<>();
   /**
    * Stays null until the first locked tap. Each call to initInAppPurchase40 replaces it with a
    * new client.
    */
   private BillingClient billingClient;

    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    String SKU1 = "500_ap_english_literature_questions";
    boolean mIsPremium = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapters, container, false);
        // Binding must happen before initView, which uses rvChapters.
        ButterKnife.bind(this, view);
        dbAssetsHelper = new DBAssetsHelper(getActivity());
        initView(view);
        Log.d("TAG", "onCreateView: "+Functions.getBooleanPrefData("isPurchased",getActivity()));
        // Replaces any click listener on the shared HomeActivity title with one that does nothing.
        HomeActivity.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    /**
     * Builds a client whose listener forwards purchase results to handlePurchase, then connects.
     * Only after a successful connection does it query SKU1 as an in-app product and launch the
     * flow for the first result. Every step runs in asynchronous callbacks, so this method returns
     * before any purchase happens.
     */
    private void initInAppPurchase40() {

        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {

            // Cancelled, failed or null results are ignored without feedback.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        };


        billingClient = BillingClient.newBuilder(requireContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();




        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; look up the product and start the purchase flow.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(SKU1);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),

                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    Log.d("TAG", "onSkuDetailsResponse: "+skuDetailsList.size());
                                    Log.d("TAG", "onSkuDetailsResponse: "+billingResult.getResponseCode());

                                    // An empty list means the product was not found, so no
                                    // purchase flow starts.
                                    if (skuDetailsList.isEmpty()) {
                                        return;
                                    }

                                    // Only the first returned product is offered.
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();

                                    billingClient.launchBillingFlow(requireActivity(), billingFlowParams);


                                }
                            });

                }

            }

            // A lost connection is not retried here; the next locked tap builds a fresh client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Consumes each purchase it receives, so the in-app product can be bought again. Ownership is
     * then recorded only in the local "isPurchased" preference, which recyclerViewListClicked
     * reads.
     */
    void handlePurchase(Purchase purchase) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d("TAG", "onConsumeResponse: " + purchaseToken);
                        // Set only when the consume reports OK; any other result leaves the locked
                        // sections locked.
                        Functions.setBooleanPrefData("isPurchased",true,requireContext());
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no locked section was ever tapped.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }


    public static final int RC_REQUEST = 10001;

    /**
     * Applies the toolbar state, then fills headerSectionArrayList and hands it to the adapter.
     */
    private void initView(View view) {
        setView();

        headerSectionArrayList = dbAssetsHelper.getHeaderSection();
        tempItemSectionArrayList = dbAssetsHelper.getItemSection();
        ArrayList<String> questionRanges = new ArrayList<>();
        questionRanges.add("(1-67)");
        questionRanges.add("(68-131)");
        questionRanges.add("(132-166)");
        questionRanges.add("(167-251)");
        questionRanges.add("(252-332)");
        questionRanges.add("(333-395)");
        questionRanges.add("(396-456)");
        questionRanges.add("(457-500)");

        // Range labels are assigned by position only when there are exactly eight headers; for
        // example, header index 2 gets "(132-166)". With any other count, every header keeps the
        // question count it was loaded with.
        if (headerSectionArrayList.size() == questionRanges.size()) {
            for (int j = 0; j < headerSectionArrayList.size(); j++) {
                headerSectionArrayList.get(j).setQuestionCount(questionRanges.get(j));
            }

        }

        // Nested scan over headers × items. An item whose iCaseId matches no header pId is never
        // shown, and a header with no matches gets an empty list.
        for (int i = 0; i < headerSectionArrayList.size(); i++) {
            ArrayList<ItemSection> sectionArrayList = new ArrayList<>();
            for (int j = 0; j < tempItemSectionArrayList.size(); j++) {
                if (headerSectionArrayList.get(i).getpId() == tempItemSectionArrayList.get(j).getiCaseId()) {
                    sectionArrayList.add(tempItemSectionArrayList.get(j));
                }
            }
            headerSectionArrayList.get(i).setItemSections(sectionArrayList);
        }

        // Keeps the current section's header pinned at the top while its items scroll.
        final StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();
        rvChapters.setLayoutManager(layoutManager);
        // Passing this fragment as the listener routes taps back to recyclerViewListClicked.
        rvChapters.setAdapter(new ChaptersAdapter(getActivity(), headerSectionArrayList, dbAssetsHelper, this));
        rvChapters.setHasFixedSize(true);
        Log.d("headerSection", "init: " + headerSectionArrayList.size());
        Log.d("headerSection", "init: " + tempItemSectionArrayList.size());
        for (int i = 0; i < headerSectionArrayList.size(); i++) {
            Log.d("headerSection", "initView: " + i + " : " + headerSectionArrayList.get(i).getItemSections().size());

        }
    }

    private void setView() {
        HomeActivity.tvTitle.setText(getActivity().getResources().getString(R.string.chapters));
        HomeActivity.ivStopWatch.setVisibility(View.INVISIBLE);
        HomeActivity.ivInfo.setVisibility(View.GONE);
        HomeActivity.ivBack.setVisibility(View.GONE);
        HomeActivity.ivEye.setVisibility(View.GONE);
        HomeActivity.ivMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void recyclerViewListClicked(View v, int sectionPosition, int itemPosition, String type) {
        Log.d("showPosition", "recyclerViewListClicked: section :" + sectionPosition);
        Log.d("showPosition", "recyclerViewListClicked: item : " + itemPosition);
        // Only the first section is free; the others require the in-app purchase.
        if (sectionPosition > 0) {
            if (Functions.getBooleanPrefData("isPurchased",getActivity())){
                clickPerform(sectionPosition, itemPosition, type);
            }else {
                initInAppPurchase40();
            }
        } else {
            clickPerform(sectionPosition, itemPosition, type);
        }

    }

    /**
     * An "item" tap loads one passage's questions by GroupNo using the item's pID. Any other type
     * loads the whole chapter by CaseID using the header's pId. If the query returns null or an
     * empty list, nothing opens.
     */
    private void clickPerform(int sectionPosition, int itemPosition, String type) {

        if (type.equalsIgnoreCase("item")) {
            ArrayList questions = dbAssetsHelper.getQuestions(headerSectionArrayList.get(sectionPosition).getItemSections().get(itemPosition).getpID(), "GroupNo");
            if (questions != null && questions.size() > 0) {
                // Passage numbers are shown one-based. For example, header pId 3 named "Poetry"
                // with an item of iNo 0 gives "Chapter Quiz: 3. Poetry, Passage 1".
                String examType = "Chapter Quiz: " + headerSectionArrayList.get(sectionPosition).getpId() + ". " + headerSectionArrayList.get(sectionPosition).getName() + ", Passage " + (headerSectionArrayList.get(sectionPosition).getItemSections().get(itemPosition).getiNo() + 1);
                Log.d("examType", "clickPerform: " + examType);
                // The title joins the chapter name and its range label, such as "Poetry
                // (132-166)".
                getActivity().startActivity(new Intent(getActivity(), ChapterDetailActivity.class)
                        .putExtra("questions", questions)
                        .putExtra("title", headerSectionArrayList.get(sectionPosition).getName() + " " + headerSectionArrayList.get(sectionPosition).getQuestionCount())
                        .putExtra("type", examType).putExtra("from", "adapter"));
            }
        } else {
            ArrayList questions = dbAssetsHelper.getQuestions(headerSectionArrayList.get(sectionPosition).getpId(), "CaseID");
            // Same format as the item case, but the suffix is "All Passages" instead of a passage
            // number.
            String examType = "Chapter Quiz: " + headerSectionArrayList.get(sectionPosition).getpId() + ". " + headerSectionArrayList.get(sectionPosition).getName() + ", " + "All Passages";
            Log.d("examType", "clickPerform: " + examType);
            if (questions != null && questions.size() > 0) {
                getActivity().startActivity(new Intent(getActivity(), ChapterDetailActivity.class).putExtra("questions", questions)
                        .putExtra("title", headerSectionArrayList.get(sectionPosition).getName() + " " + headerSectionArrayList.get(sectionPosition).getQuestionCount())
                        .putExtra("from", "adapter")
                        .putExtra("type", examType));
            }
        }
    }
}
