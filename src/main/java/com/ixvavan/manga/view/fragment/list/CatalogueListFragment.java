/*
 * Fetches the catalogue through the presenter and, on a successful Retrofit response, keeps it and
 * builds one section view per catalogue entry into a vertical container. Because the model
 * outlives the view, a recreated view is rebuilt from it without a new request. The state layout
 * moves from loading to content, empty or error, and the error state's retry button calls onClick
 * to request again.
 */
package com.ixvavan.manga.view.fragment.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavan.manga.R;
import com.ixvavan.manga.adapter.recycler.ListAdapter;
import com.ixvavan.manga.base.custom.fragment.FragmentBase;
import com.ixvavan.manga.model.entity.Catalogue;
import com.ixvavan.manga.model.entity.CatalogueContainer;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.presenter.base.BasePresenter;
import com.ixvavan.manga.presenter.fragment.CataloguePresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.index.BrowseActivity;
import com.nguyenhoanglam.progresslayout.ProgressLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Catalogue home: one titled section per catalogue entry, each listing its manga in a grid, with
 * "more" opening the whole section in BrowseActivity. Its menu's search (FragmentBase) opens
 * SearchActivity.
 */
public class CatalogueListFragment extends FragmentBase<CatalogueContainer, CataloguePresenter> implements Callback<CatalogueContainer> {

    private ProgressLayout progressLayout;
    private LinearLayout catalogueContainer;
    /**
     * Null until a successful response; updateUI is only reached once it is set.
     */
    @Nullable
    private CatalogueContainer model;

    public static CatalogueListFragment newInstance() {
        return new CatalogueListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CataloguePresenter(getContext(), this);
        hasMenu = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_catalogue, container, false);
        progressLayout = root.findViewById(R.id.stateLayout);
        catalogueContainer = root.findViewById(R.id.catalog_container);
        // progressLayout and catalogueContainer are set just above because both makeRequest and
        // updateUI use them; a kept model rebuilds the sections with no new request.
        if (model == null)
            makeRequest();
        else
            updateUI();
        return root;
    }

    @Override
    protected void updateUI() {
        // A presenter with no listener, used here only to turn each catalogue into its section
        // title.
        BasePresenter titles = new BasePresenter<>(getContext(), null);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Clearing first keeps a rebuild, after view recreation or a later response, from adding a
        // second copy of every section.
        catalogueContainer.removeAllViews();
        for (Catalogue catalogue : model.getCatalogue()) {
            View section = inflater.inflate(R.layout.adapter_catalogue_item, catalogueContainer, false);
            String title = titles.getTitle(catalogue);
            // Copied into an ArrayList because the intent extra below takes only that type; the
            // same list feeds both the grid and the more button.
            ArrayList<MangaBase> list = new ArrayList<>(catalogue.getManga_list().getData());
            ((TextView) section.findViewById(R.id.catalog_header_title)).setText(title);
            RecyclerView recyclerView = section.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_list_size)));
            recyclerView.setAdapter(new ListAdapter(list, getContext()));
            section.findViewById(R.id.catalog_header_more).setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), BrowseActivity.class);
                intent.putExtra(KeyUtils.key_navigation_title, title);
                intent.putParcelableArrayListExtra(KeyUtils.arg_manga, list);
                startActivity(intent);
            });
            catalogueContainer.addView(section);
        }
        // Sections are only added in the loop, so the child count equals the number of catalogue
        // entries: three entries show the content, zero show the empty state.
        if (catalogueContainer.getChildCount() > 0)
            progressLayout.showContent();
        else
            progressLayout.showEmpty(ContextCompat.getDrawable(getContext(), R.drawable.ic_state_layout_empty), getString(R.string.empty_response));
    }

    @Override
    public void makeRequest() {
        // The loading state is shown before the request so that a retry from the error state
        // replaces the error view at once.
        progressLayout.showLoading();
        getTypePresenter().requestData(KeyUtils.REQUEST_CATALOG, getLifecycle());
    }

    @Override
    public void onEventPublished(CatalogueContainer param) {

    }

    /**
     * The retry action of the error state.
     */
    @Override
    public void onClick(View v) {
        makeRequest();
    }

    @Override
    public void onResponse(@NonNull Call<CatalogueContainer> call, @NonNull Response<CatalogueContainer> response) {
        if (isAlive()) {
            // A 2xx status with a null body is treated like an error status and gets the retry
            // state.
            if (response.isSuccessful() && response.body() != null) {
                model = response.body();
                updateUI();
            } else {
                progressLayout.showError(ContextCompat.getDrawable(getContext(), R.drawable.ic_state_layout_error),
                        getString(R.string.error_request), getString(R.string.action_retry), this);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<CatalogueContainer> call, @NonNull Throwable throwable) {
        if (isAlive()) {
            throwable.printStackTrace();
            // Network or conversion failures land here and get the same retry state as a rejected
            // response; the stack trace goes to standard error.
            progressLayout.showError(ContextCompat.getDrawable(getContext(), R.drawable.ic_state_layout_error),
                    getString(R.string.error_request), getString(R.string.action_retry), this);
        }
    }
}
