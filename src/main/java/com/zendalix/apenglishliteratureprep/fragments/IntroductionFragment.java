/*
 * Inflates a static introduction layout and sets the shared HomeActivity toolbar. The title reads
 * introduction, the back arrow is shown, and the menu, info, eye and stopwatch icons are hidden.
 * Tapping back hands control to the activity's back handling.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;

public class IntroductionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        setView();
    }

    private void setView() {
        HomeActivity.tvTitle.setText(getActivity().getResources().getString(R.string.introduction));
        HomeActivity.ivStopWatch.setVisibility(View.INVISIBLE);
        HomeActivity.ivInfo.setVisibility(View.GONE);
        HomeActivity.ivBack.setVisibility(View.VISIBLE);
        HomeActivity.ivEye.setVisibility(View.GONE);
        HomeActivity.ivMenu.setVisibility(View.GONE);
        // The listener stays on the shared ivBack view after this fragment is gone, until another
        // screen sets its own.
        HomeActivity.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
