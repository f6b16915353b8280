/*
 * Runs the practice-test screen. Three tabs (study quiz, timed exam, bookmarked) set mode flags
 * and the title, type and from strings that startTestClick later sends to ChapterDetailActivity.
 * The question count comes from a bottom-sheet picker that writes its choice into
 * tvSelectedQuestions, and startTestClick reads that label back to decide how to load questions
 * from DBAssetsHelper. Starting a test first checks the isPurchased preference. Without it, a Play
 * Billing flow runs, and only a consumed purchase sets that preference, so the user must tap start
 * again afterwards.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zendalix.apenglishliteratureprep.activities.WebViewActivity;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.QuestionsModel;
import com.zendalix.apenglishliteratureprep.utilities.Functions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PracticeTestsFragment extends Fragment {


    /**
     * ButterKnife.bind in onCreateView fills these view fields, and they are null until it runs.
     */
    @BindView(R.id.tvBookMarked)
    TextView tvBookMarked;
    @BindView(R.id.cvSelectQuestion)
    ConstraintLayout cvSelectQuestion;
    @BindView(R.id.tvTimedExam)
    TextView tvTimedExam;
    @BindView(R.id.tvStudyQuiz)
    TextView tvStudyQuiz;
    @BindView(R.id.tvSelectedQuestions)
    TextView tvSelectedQuestions;
    /**
     * These start in the study-quiz state and each tab click rewrites all three; they travel as
     * extras to ChapterDetailActivity.
     */
    private String type = "", title = "", from = "other";
    public static final int RC_REQUEST=10001;

    /**
     * This list is static and shared across instances; startTestClick replaces it with a new list
     * on every purchased start.
     */
    public static ArrayList<QuestionsModel> questionsModelArrayList;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.switch2)
    Switch switch2;

    String base64EncodedPublicKey ="YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private BillingClient billingClient;
    /**
     * initView recreates this helper each time the view is built.
     */
    public static DBAssetsHelper dbAssetsHelper;

    /**
     * This is the only product ID queried and sold in initInAppPurchase40.
     */
    String  SKU1="500_ap_english_literature_questions";
    boolean mIsPremium=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_practice_tests, container, false);
        // The bind must come before initView, which reads the bound switches.
        ButterKnife.bind(this, v);
        // These defaults match the study-quiz tab, which is the mode the two boolean flags start
        // in.
        title = getActivity().getString(R.string.pra_study_quiz);
        type = getActivity().getString(R.string.study_quiz);

        initView(v);
        return v;
    }

    private void initView(View v) {

        dbAssetsHelper = new DBAssetsHelper(getActivity());
        // Both switches start checked; the tab handlers later only enable or disable them.
        switch2.setChecked(true);
        switch1.setChecked(true);
        setView();
    }

    private void setView() {
        // setView writes to HomeActivity's static toolbar views, so HomeActivity must already have
        // assigned them.
        HomeActivity.tvTitle.setText(getActivity().getString(R.string.pra_study_quiz));
        HomeActivity.ivStopWatch.setVisibility(View.GONE);
        HomeActivity.ivInfo.setVisibility(View.VISIBLE);
        HomeActivity.ivBack.setVisibility(View.GONE);
        HomeActivity.ivEye.setVisibility(View.GONE);
        HomeActivity.ivMenu.setVisibility(View.VISIBLE);
        // This replaces any earlier info-button listener. The help page is loaded from the app's
        // external files directory, and requireNonNull throws if getExternalFilesDir returns null.
        HomeActivity.ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", "file://"+ Objects.requireNonNull(requireActivity().getExternalFilesDir(null)).getPath() +"/Exam_Help.html")
                        .putExtra("title", getActivity().getString(R.string.practice_test_modes)));
            }
        });
    }

    /**
     * SelectedQuestionsClick and startTestClick read these flags. Both false means study quiz, and
     * changeBackGround never sets both to true.
     */
    private boolean isTimeTestClick, isBookMarkClick;

    //change background for selected Tab
    private void changeBackGround(int pos) {
        // pos 0 is study quiz, 1 is timed exam and 2 is bookmarked; any other value changes
        // nothing.
        switch (pos) {
            case 0:
                isBookMarkClick = false;
                isTimeTestClick = false;
                // The text "0" marks that no count has been chosen yet, and startTestClick refuses
                // to start on it.
                tvSelectedQuestions.setText("0");

                cvSelectQuestion.setEnabled(true);
                tvStudyQuiz.setBackgroundResource(R.drawable.topleft_round_selected);
                tvTimedExam.setBackgroundResource(R.drawable.disselected_bg_nocorner);
                tvBookMarked.setBackgroundResource(R.drawable.topright_round_disselected);

                tvStudyQuiz.setTextColor(getResources().getColor(R.color.colorWhite));
                tvTimedExam.setTextColor(getResources().getColor(R.color.colorLiteOrange));
                tvBookMarked.setTextColor(getResources().getColor(R.color.colorLiteOrange));


                break;

            case 1:
                isBookMarkClick = false;
                isTimeTestClick = true;
                // Timed exam uses a fixed count, so the picker is disabled and the label comes
                // from the _55 string. The timed branch of startTestClick never reads this label.
                cvSelectQuestion.setEnabled(false);
                tvSelectedQuestions.setText(R.string._55);


                tvStudyQuiz.setBackgroundResource(R.drawable.topleft_round_disselected);
                tvTimedExam.setBackgroundResource(R.drawable.selected_bg_nocorner);
                tvBookMarked.setBackgroundResource(R.drawable.topright_round_disselected);

                tvStudyQuiz.setTextColor(getResources().getColor(R.color.colorLiteOrange));
                tvTimedExam.setTextColor(getResources().getColor(R.color.colorWhite));
                tvBookMarked.setTextColor(getResources().getColor(R.color.colorLiteOrange));

                break;
            case 2:
                isBookMarkClick = true;
                isTimeTestClick = false;
                tvSelectedQuestions.setText("0");
                cvSelectQuestion.setEnabled(true);
                tvStudyQuiz.setBackgroundResource(R.drawable.topleft_round_disselected);
                tvTimedExam.setBackgroundResource(R.drawable.disselected_bg_nocorner);
                tvBookMarked.setBackgroundResource(R.drawable.topright_round_selected);

                tvStudyQuiz.setTextColor(getResources().getColor(R.color.colorLiteOrange));
                tvTimedExam.setTextColor(getResources().getColor(R.color.colorLiteOrange));
                tvBookMarked.setTextColor(getResources().getColor(R.color.colorWhite));

                break;
        }
    }


    /**
     * Each tab handler pairs changeBackGround with the matching title, type and from values; a new
     * mode needs all four kept in step.
     */
    @OnClick(R.id.tvStudyQuiz)
    public void studyQuizClick() {
        changeBackGround(0);
        HomeActivity.tvTitle.setText(getActivity().getString(R.string.pra_study_quiz));
        type = getString(R.string.study_quiz);
        title = getActivity().getString(R.string.pra_study_quiz);
        from = "other";
        switch2.setEnabled(true);
        switch1        .setEnabled(true);
    }

    @OnClick(R.id.tvTimedExam)
    public void timedExamClick() {
        changeBackGround(1);
        HomeActivity.tvTitle.setText(getActivity().getString(R.string.pra_timed_exam));
        type = getString(R.string.timed_exam);
        title = getActivity().getString(R.string.pra_timed_exam);
        // Only timed exam sends "fragment" as the from extra; the other two modes send "other".
        from = "fragment";
        switch2.setEnabled(true);
        switch1    .setEnabled(true);
    }


    @OnClick(R.id.tvBookMarked)
    public void bookMarkedClick() {
        changeBackGround(2);
        HomeActivity.tvTitle.setText(getActivity().getString(R.string.pra_bookmarked));
        type = getString(R.string.bookmark);
        title = getActivity().getString(R.string.pra_bookmarked);
        from = "other";
        // Bookmarked mode disables both switches, and the other two modes enable them again.
        switch2.setEnabled(false);
        switch1.setEnabled(false);
    }

    View viewDisplay;
    TextView tvNoAll;

    /**
     * Each tap builds a new bottom sheet. Every option dismisses it and writes its string into
     * tvSelectedQuestions, which is the only place the chosen count is kept.
     */
    @OnClick(R.id.cvSelectQuestion)
    public void SelectedQuestionsClick() {

        View view = getLayoutInflater().inflate(R.layout.dialogue_bottom, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        dialog.show();

        final TextView tvNo25 = view.findViewById(R.id.tvNo25);
        TextView tvNo50 = view.findViewById(R.id.tvNo50);
        TextView tvNo75 = view.findViewById(R.id.tvNo75);
        final TextView tvNo100 = view.findViewById(R.id.tvNo100);
        // These fields are overwritten by each new sheet.
        viewDisplay = view.findViewById(R.id.view5);
        tvNoAll = view.findViewById(R.id.tvNoAll);
        // The All option is shown only in bookmark mode. Only the bookmark branch of
        // startTestClick maps the all string to a number; the study branch passes the label
        // straight to Integer.parseInt.
        if (isBookMarkClick) {
            viewDisplay.setVisibility(View.VISIBLE);
            tvNoAll.setVisibility(View.VISIBLE);
        } else {
            viewDisplay.setVisibility(View.GONE);
            tvNoAll.setVisibility(View.GONE);
        }
        tvNoAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // startTestClick later compares this text case-insensitively against
                // getString(R.string.all).
                tvSelectedQuestions.setText(getResources().getString(R.string.all));
            }
        });

        tvNo25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tvSelectedQuestions.setText(getResources().getString(R.string._25));
            }
        });

        tvNo50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tvSelectedQuestions.setText(getResources().getString(R.string._50));
            }
        });

        tvNo75.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tvSelectedQuestions.setText(getResources().getString(R.string._75));
            }
        });

        tvNo100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tvSelectedQuestions.setText(getResources().getString(R.string._100));
            }
        });

    }

    @OnClick(R.id.tvStartTest)
    public void startTestClick() {
        // Without the isPurchased preference, no questions load and the billing flow starts
        // instead.
        if (Functions.getBooleanPrefData("isPurchased", getActivity())){
            // A new empty list means any branch that loads nothing leaves size 0, and the final
            // check then skips starting the activity.
            questionsModelArrayList = new ArrayList<>();
            if (isBookMarkClick) {
                // If no count was picked since the last tab switch, the user only gets a toast.
                if (tvSelectedQuestions.getText().toString().equals("0")) {
                    Toast.makeText(getActivity(), "Please select # of questions.", Toast.LENGTH_SHORT).show();
                } else {

                    int questionSize;
                    // All is mapped to 500 so it can share the switch below; for example, the
                    // label All leads to getBookMarkQuestion(500).
                    if (tvSelectedQuestions.getText().toString().equalsIgnoreCase(getActivity().getString(R.string.all))) {
                        questionSize = 500;
                    } else questionSize = Integer.parseInt(tvSelectedQuestions.getText().toString());
                    // Every listed size calls getBookMarkQuestion with that size and shows a toast
                    // when nothing comes back. A size other than 25, 50, 75, 100 or 500 matches no
                    // case and leaves the list empty, so nothing starts.
                    switch (questionSize) {
                        case 500:
                            questionsModelArrayList = dbAssetsHelper.getBookMarkQuestion(questionSize);
                            if (questionsModelArrayList.size() == 0)
                                Toast.makeText(getActivity(), getActivity().getString(R.string.no_questions_are_bookmarked_yet), Toast.LENGTH_SHORT).show();
                            break;
                        case 25:
                            questionsModelArrayList = dbAssetsHelper.getBookMarkQuestion(questionSize);
                            if (questionsModelArrayList.size() == 0)
                                Toast.makeText(getActivity(), getActivity().getString(R.string.no_questions_are_bookmarked_yet), Toast.LENGTH_SHORT).show();
                            break;
                        case 50:
                            questionsModelArrayList = dbAssetsHelper.getBookMarkQuestion(questionSize);
                            if (questionsModelArrayList.size() == 0)
                                Toast.makeText(getActivity(), getActivity().getString(R.string.no_questions_are_bookmarked_yet), Toast.LENGTH_SHORT).show();
                            break;
                        case 75:
                            questionsModelArrayList = dbAssetsHelper.getBookMarkQuestion(questionSize);
                            if (questionsModelArrayList.size() == 0)
                                Toast.makeText(getActivity(), getActivity().getString(R.string.no_questions_are_bookmarked_yet), Toast.LENGTH_SHORT).show();
                            break;
                        case 100:
                            questionsModelArrayList = dbAssetsHelper.getBookMarkQuestion(questionSize);
                            if (questionsModelArrayList.size() == 0)
                                Toast.makeText(getActivity(), getActivity().getString(R.string.no_questions_are_bookmarked_yet), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            } else if (isTimeTestClick) {
                // This branch ignores tvSelectedQuestions. The second getRandomQuestion argument
                // is 1 for i from 1 to 37, 3 for i from 38 to 40 and for 44, and 2 for i from 41
                // to 43.
                for (int i = 1; i <= 44; i++) {
                    if (i <= 37) {
                        questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 1);
                    } else if (i > 40 && i != 44) {
                        questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 2);
                    } else {
                        questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 3);
                    }
                }
            } else {
                // This is the same "0" check as in the bookmark branch.
                if (tvSelectedQuestions.getText().toString().equals("0")) {
                    Toast.makeText(getActivity(), "Please select # of questions.", Toast.LENGTH_SHORT).show();

                } else {
                    for (int i = 1; i <= 44; i++) {
                        // The label is parsed on every pass and must be numeric, which holds
                        // because the All option is hidden outside bookmark mode.
                        switch (Integer.parseInt(tvSelectedQuestions.getText().toString())) {
                            case 25:
                                // For 25, only passes with i from 1 to 25 call getRandomQuestion;
                                // passes 26 to 44 leave the list unchanged.
                                if (i < 26) {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 1);
                                }
                                break;
                            case 50:
                                // For 50, i from 1 to 39 passes 1, i of 40 passes 3, and i from 41
                                // to 44 passes 2.
                                if (i <= 39) {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 1);
                                } else if (i == 40) {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 3);
                                } else {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 2);
                                }
                                break;
                            case 75:
                                // For 75, i from 1 to 18 and from 32 to 44 passes 2, and i from 19
                                // to 31 passes 1.
                                if (i <= 18) {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 2);
                                } else if (i <= 31) {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 1);
                                } else {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 2);
                                }
                                break;
                            case 100:
                                // For 100, i from 1 to 22 passes 3, i from 23 to 32 passes 1, and
                                // i from 33 to 44 passes 2.
                                if (i <= 22) {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 3);
                                } else if (i <= 32) {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 1);
                                } else {
                                    questionsModelArrayList = dbAssetsHelper.getRandomQuestion(i, 2);
                                }
                                break;
                        }
                    }
                }
            }
            // The null check covers a DBAssetsHelper call that returns null; the test starts only
            // when at least one question was loaded.
            if (questionsModelArrayList != null && questionsModelArrayList.size() > 0) {
                // The list goes into the intent as a Serializable extra, so its QuestionsModel
                // elements must serialize at runtime.
                startActivity(new Intent(getActivity(), ChapterDetailActivity.class)
                        .putExtra("questions", questionsModelArrayList)
                        .putExtra("title", title)
                        .putExtra("type", type)
                        .putExtra("from", from));
            }


        }else {
            // This only starts a purchase; the test does not start by itself once the purchase
            // completes.
            initInAppPurchase40();
        }

    }

    /**
     * Each call builds a new BillingClient, connects it, asks for the details of SKU1, and opens
     * the purchase sheet for it. Results come back through purchasesUpdatedListener.
     */
    private void initInAppPurchase40() {
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                int responseCode = billingResult.getResponseCode();
                // Cancelled or failed results are ignored, and each returned purchase goes to
                // handlePurchase.
                if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                    for (Purchase purchase : list) {
                        handlePurchase(purchase);
                    }
                }
            }
        };


        // The client is stored in the field so that handlePurchase and onDestroy use this same
        // connection.
        billingClient = BillingClient.newBuilder(requireContext())
                .setListener( purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup goes on to the product query; any other response code
                // does nothing and shows the user no message.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(SKU1);




                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // INAPP requests SKU1 as a one-time product, not a subscription.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // Nothing to buy if the query failed or found no product
                                    if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                                        return;
                                    }
                                    // Process the result.
                                    Log.d("TAG", "onSkuDetailsResponse: " +skuDetailsList.size());
                                    Log.d("TAG", "onSkuDetailsResponse: " +billingResult.getResponseCode());



                                    // Only SKU1 was requested, so the first entry holds its
                                    // details.
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    // requireActivity throws if the fragment is detached by the
                                    // time this callback runs.
                                    billingClient.launchBillingFlow(requireActivity(), flowParams);


                                }
                            });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * onPurchasesUpdated calls this for each purchase. Any purchase whose state is not PURCHASED
     * returns early and unlocks nothing.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // Consuming by purchase token lets the product be bought again, so the unlock is stored
        // only in the isPurchased preference.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("TAG", "onConsumeResponse: " +purchaseToken);
                    // The flag is set only after a successful consume; requireContext throws if
                    // the fragment is no longer attached when this callback runs.
                    Functions.setBooleanPrefData("isPurchased",true,requireContext());
                }
            }
        };

        // This uses the client from the latest initInAppPurchase40 call, which is the one that
        // delivered the purchase.
        billingClient.consumeAsync(consumeParams, listener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billingClient is still null if no purchase was ever attempted, so the check avoids
        // ending a connection that was never made.
        if (billingClient!=null){
            billingClient.endConnection();
        }
    }

}
