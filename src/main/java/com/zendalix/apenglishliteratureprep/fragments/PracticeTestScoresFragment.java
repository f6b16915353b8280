/*
 * Reads saved exam scores through DBAssetsHelper and shows either a list or a "no score" message.
 * Swiping left on a row calls onSwiped, which asks the adapter to remove that row. A second
 * ItemTouchHelper with a callback whose onSwiped does nothing is attached to the same list.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.adapters.PracticeTestScoreAdapter;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.ExamScoresModel;
import com.zendalix.apenglishliteratureprep.utilities.RecyclerItemTouchHelper;

import java.util.ArrayList;

public class PracticeTestScoresFragment extends Fragment implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    @BindView(R.id.rvPracticeTestScore)
    RecyclerView rvPracticeTestScore;
    @BindView(R.id.tvNoScore)
    TextView tvNoScore;
    private DBAssetsHelper dbAssetsHelper;
    private ArrayList<ExamScoresModel> examScoresModelArrayList;
    /**
     * Null when there are no scores. The list is then hidden, so there are no rows to swipe.
     */
    private PracticeTestScoreAdapter practiceTestScoreAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_test_scores, container, false);

        ButterKnife.bind(this, view);
        dbAssetsHelper = new DBAssetsHelper(getActivity());
        initView(view);
        return view;
    }

    private void initView(View view) {
        setView();
        examScoresModelArrayList = dbAssetsHelper.getExamScores();
        // A null or empty result shows tvNoScore instead of the list; for example, zero saved
        // scores leaves only the message visible.
        if (examScoresModelArrayList != null && examScoresModelArrayList.size() > 0) {
            tvNoScore.setVisibility(View.GONE);
            rvPracticeTestScore.setVisibility(View.VISIBLE);
            rvPracticeTestScore.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvPracticeTestScore.setHasFixedSize(true);
            rvPracticeTestScore.setItemAnimator(new DefaultItemAnimator());
            practiceTestScoreAdapter = new PracticeTestScoreAdapter(getActivity(), examScoresModelArrayList);
            rvPracticeTestScore.setAdapter(practiceTestScoreAdapter);
        } else {
            rvPracticeTestScore.setVisibility(View.GONE);
            tvNoScore.setVisibility(View.VISIBLE);
        }

        // Receives 0, ItemTouchHelper.LEFT and this fragment as its listener, so its swipe events
        // reach the onSwiped override below.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(rvPracticeTestScore);


        // Allows no drag and only left swipes. onMove always refuses reordering, onSwiped ignores
        // the event, and onChildDraw only runs the default drawing.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onChildDraw(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(rvPracticeTestScore);


    }

    /**
     * The toolbar shows the scores title and the menu icon, and hides back, info and eye.
     */
    private void setView() {

        HomeActivity.tvTitle.setText(getActivity().getString(R.string.scores));
        HomeActivity.ivStopWatch.setVisibility(View.INVISIBLE);
        HomeActivity.ivInfo.setVisibility(View.GONE);
        HomeActivity.ivBack.setVisibility(View.GONE);
        HomeActivity.ivEye.setVisibility(View.GONE);
        HomeActivity.ivMenu.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

        int adapterPosition = viewHolder.getAdapterPosition();
        practiceTestScoreAdapter.removeItem(adapterPosition);
    }
}
