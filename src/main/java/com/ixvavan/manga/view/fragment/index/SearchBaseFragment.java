/*
 * Shows every genre from the presenter in a horizontal staggered grid and, when the filter button
 * is tapped, opens a dialog where the user checks genres as chips and picks one status and one
 * sort option. The chip listener records checked chip indices in a list that the dialog's positive
 * callback later reads, turns into an Integer array and hands to the presenter to build a genre
 * string. That string and the two radio positions go as extras to a new BrowseActivity. A separate
 * onClick handles dialogs whose selected indices become include or exclude ids, and makeRequest
 * and onEventPublished do nothing.
 */
package com.ixvavan.manga.view.fragment.index;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.GenreAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.fragment.SearchPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.index.BrowseActivity;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import java.util.ArrayList;
import java.util.List;

public class SearchBaseFragment extends FragmentBase<Container<MangaBase>, SearchPresenter> implements
        MaterialDialog.SingleButtonCallback {

    @BindView(R.id.genreRecycler)
    RecyclerView genreRecycler;
    /**
     * Row count of the genre grid, because a HORIZONTAL staggered layout uses its span count as
     * rows; onCreate sets it to the resource integer plus 2, so a value of 3 gives 5 rows.
     */
    private int mColumnSize;

    public static SearchBaseFragment newInstance() {
        Bundle args = new Bundle();
        SearchBaseFragment fragment = new SearchBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = KeyUtils.keys_search_types[KeyUtils.SEARCH_BASE];
        mColumnSize = getResources().getInteger(R.integer.grid_list_size) + 2;

        mPresenter = new SearchPresenter(this.getContext(), null);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_search_base, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // updateUI runs on every onStart, so the recycler gets a fresh GenreAdapter each time the
        // fragment becomes visible again.
        updateUI();
    }

    @Override
    protected void updateUI() {
        genreRecycler.setHasFixedSize(true);
        genreRecycler.setNestedScrollingEnabled(false);
        genreRecycler.setLayoutManager(new StaggeredGridLayoutManager(mColumnSize, StaggeredGridLayoutManager.HORIZONTAL));
        genreRecycler.setAdapter(new GenreAdapter(getTypePresenter().getAllGenres(), getActivity().getApplicationContext()));
    }

    @Override
    public void makeRequest() {

    }

    @Override
    public void onEventPublished(Container<MangaBase> param) {

    }

    @OnClick(R.id.customFilterGenres)
    public void onFilterGenres() {
        // Shared by the chip listener, which fills it, and the positive callback, which reads it;
        // both capture it, so it must be final, and it starts empty on each dialog opening.
        final ArrayList<Integer> arrayList = new ArrayList<Integer>();  //new integers arraylist
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title("اختيار النوع")
                .customView(R.layout.custom_view, true)
                .positiveText("تطبيق")
                .negativeText("الغاء")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        RadioGroup statusGroup = (RadioGroup) dialog.findViewById(R.id.radiog);
                        RadioGroup sortGroup = (RadioGroup) dialog.findViewById(R.id.radiog2);
                        // Positions within each group are sent rather than view ids, so the extras
                        // depend on the order of the radio buttons in the custom layout.
                        int statusIndex = statusGroup.indexOfChild(dialog.findViewById(statusGroup.getCheckedRadioButtonId()));
                        int sortIndex = sortGroup.indexOfChild(dialog.findViewById(sortGroup.getCheckedRadioButtonId()));
                        Log.d("state",String.valueOf(statusIndex));
                        Log.d("sort",String.valueOf(sortIndex));
                        // The array keeps click order rather than genre order: checking chip 4 and
                        // then chip 1 gives [4, 1].
                        Integer[] objects = convertIntegers(arrayList);
                        String chk = getTypePresenter().getSelectedGenres(objects);
                        Intent browser = new Intent(getActivity(), BrowseActivity.class);
                        browser.putExtra(KeyUtils.arg_genre_include_ids, chk);
                        browser.putExtra(KeyUtils.arg_genre_sort, String.valueOf(sortIndex));
                        browser.putExtra(KeyUtils.arg_genre_state, String.valueOf(statusIndex));
                        startActivity(browser);

                    }
                })
                .build();


        // build() has already inflated the custom view, so the flexbox can be looked up and filled
        // before show().
        FlexboxLayout flexbox = (FlexboxLayout) dialog.findViewById(R.id.flexbox_drawable);
        ChipCloudConfig config = new ChipCloudConfig()
                                    .selectMode(ChipCloud.SelectMode.multi)
                                    .checkedChipColor(Color.parseColor("#FF5722"))
                                    .checkedTextColor(Color.parseColor("#ffffff"))
                                    .uncheckedChipColor(Color.parseColor("#e0e0e0"))
                                    .uncheckedTextColor(Color.parseColor("#000000"));

        ChipCloud chipCloud = new ChipCloud(getActivity(), flexbox, config);

        // Chips are added in the order getAllGenres returns, so chip index i stands for the i-th
        // genre, which is what getSelectedGenres receives.
        chipCloud.addChips(getTypePresenter().getAllGenres());
        chipCloud.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(int index, boolean checked, boolean userClick) {
                // Only user clicks change the list, so programmatic check changes leave it alone.
                if (userClick) {
                    if (checked) {
                        arrayList.add(index);
                    } else {
                        // Passing a boxed Integer removes the matching value; remove(int) would
                        // instead drop whatever element sits at that position.
                        arrayList.remove(Integer.valueOf(index));
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Copies the list into an array in list order; an empty list gives an empty array.
     */
    public static Integer[] convertIntegers(List<Integer> integers) {
        Integer[] ret = new Integer[integers.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = integers.get(i).intValue();
        }
        return ret;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // A neutral press, or a null or empty selection, shows the empty-selection toast instead
        // of launching; the dialog is dismissed in both branches.
        if (!(which == DialogAction.NEUTRAL) && dialog.getSelectedIndices() != null && dialog.getSelectedIndices().length > 0) {
            String chk = getTypePresenter().getSelectedGenres(dialog.getSelectedIndices());
            Intent browser = new Intent(getActivity(), BrowseActivity.class);
            // Positive sends the genres as ones to include, and any other non-neutral button sends
            // them as ones to exclude.
            if (which == DialogAction.POSITIVE)
                browser.putExtra(KeyUtils.arg_genre_include_ids, chk);
            else
                browser.putExtra(KeyUtils.arg_genre_exclude_ids, chk);
            startActivity(browser);
        } else {
            Toast.makeText(getContext(), R.string.empty_selection, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

}
