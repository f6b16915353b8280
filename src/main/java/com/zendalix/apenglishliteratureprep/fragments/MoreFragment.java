/*
 * Shows a menu of three actions, wired to the @OnClick methods by ButterKnife. Two actions open
 * WebViewActivity on a local HTML page in the app's external files directory. The third erases
 * user data by copying the bundled database asset over the working database. The "haveAnyEntry"
 * preference decides whether a Yes/No confirmation or only a "no data" notice appears, and a
 * successful erase clears that flag.
 */
package com.zendalix.apenglishliteratureprep.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.activities.HomeActivity;
import com.zendalix.apenglishliteratureprep.activities.WebViewActivity;
import com.zendalix.apenglishliteratureprep.utilities.Functions;

import java.util.Objects;

public class MoreFragment extends Fragment {

    public Dialog dialog1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        setView();
    }

    private void setView() {
        HomeActivity.tvTitle.setText(getActivity().getResources().getString(R.string.more));
        HomeActivity.ivStopWatch.setVisibility(View.INVISIBLE);
        HomeActivity.ivInfo.setVisibility(View.GONE);
        HomeActivity.ivBack.setVisibility(View.GONE);
        HomeActivity.ivEye.setVisibility(View.GONE);
        HomeActivity.ivMenu.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.tvHowToUseThisApp)
    public void onClickHowToUseThisApp() {
        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", "file://" + Objects.requireNonNull(requireActivity().getExternalFilesDir(null)).getPath() + "/Preface.html").putExtra("title", getActivity().getString(R.string.how_to_use_this_app)));
    }

    @OnClick(R.id.tvAuthor)
    public void onClickAuthor() {
        // Same pattern as above, but it opens Authors.html with the author title.
        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", "file://" + Objects.requireNonNull(requireActivity().getExternalFilesDir(null)).getPath() + "/Authors.html").putExtra("title", getActivity().getString(R.string.author)));
    }

    @OnClick(R.id.tvEraseData)
    public void onClickEraseData() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        // Set elsewhere when the user has stored data. When it is false, the dialog only offers
        // OK.
        if (Functions.getBooleanPrefData("haveAnyEntry", requireActivity())) {
            dialogBuilder.setMessage(getActivity().getString(R.string.erase_warning_msg));
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Restore the bundled database to erase the user's data.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Copies the "database/db.sqlite" asset over "db.sqlite". The flag is
                        // cleared afterwards, so the next tap shows the no-data message.
                        Functions.replaceDatabaseAssets(requireActivity(), "database" + "/" + "db.sqlite", "db.sqlite");
                        Functions.setBooleanPrefData("haveAnyEntry", false, requireActivity());
                    } else {
                        if (Functions.checkSinglePermissionDefaultMethod(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Functions.replaceDatabaseAssets(requireActivity(), "database" + "/" + "db.sqlite", "db.sqlite");
                            Functions.setBooleanPrefData("haveAnyEntry", false, requireActivity());
                        }
                    }
                    dialog.dismiss();
                }
            });

            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            dialogBuilder.setMessage(getActivity().getString(R.string.no_data));
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // Not cancelable, so only its buttons can close the dialog.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();


    }
}
