/*
 * Binds each ExamScoresModel to a row showing its type, its date, and its correct count out of the
 * question count. A tap opens ScoreDetailActivity with the row's model as the "score" extra.
 * removeItem deletes the database row by pId, then the list entry, then tells the RecyclerView
 * which single row went away.
 */
package com.zendalix.apenglishliteratureprep.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.activities.ScoreDetailActivity;
import com.zendalix.apenglishliteratureprep.db.DBAssetsHelper;
import com.zendalix.apenglishliteratureprep.models.ExamScoresModel;

import java.util.ArrayList;

/**
 * One row per saved score; a tap opens its details, and removeItem deletes it for good.
 */
public class PracticeTestScoreAdapter extends RecyclerView.Adapter<PracticeTestScoreAdapter.ScoreViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself, not a copy, so removeItem shrinks it for the caller too.
     */
    private ArrayList<ExamScoresModel> examScoresModelArrayList;

    public PracticeTestScoreAdapter(Context context, ArrayList<ExamScoresModel> examScoresModelArrayList) {
        this.mContext = context;
        this.examScoresModelArrayList = examScoresModelArrayList;
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_practice_test_score, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        final ExamScoresModel model = examScoresModelArrayList.get(position);
        holder.tvExamType.setText(model.getsExamType());
        holder.tvExamDate.setText(model.getsExamDate());
        // score_row is filled with the correct count and the total, for example 7 and 10.
        holder.tvScore.setText(mContext.getString(R.string.score_row, model.getsCorrect(), model.getsNoOfQuestions()));
        // The listener captures the model rather than the position. After a removal shifts rows
        // up, a tap still opens the row it was bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ScoreDetailActivity.class).putExtra("score", model));
            }
        });
    }

    @Override
    public int getItemCount() {
        return examScoresModelArrayList.size();
    }

    /**
     * Deletes the score at position from tExamScores and from the list.
     */
    public void removeItem(int position) {
        // position must be a valid index; the pId is read before the entry is removed from the
        // list.
        new DBAssetsHelper(mContext).removeRecord(examScoresModelArrayList.get(position).getpId());
        examScoresModelArrayList.remove(position);
        // Only this row is notified, so the rows after it move up by one without a full rebind.
        notifyItemRemoved(position);
    }

    public class ScoreViewHolder extends RecyclerView.ViewHolder {
        TextView tvExamType;
        TextView tvExamDate;
        TextView tvScore;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            tvExamType = itemView.findViewById(R.id.tvExamType);
            tvExamDate = itemView.findViewById(R.id.tvExamDate);
            tvScore = itemView.findViewById(R.id.tvScore);
        }
    }
}
