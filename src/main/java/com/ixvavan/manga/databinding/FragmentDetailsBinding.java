/*
 * Fills a manga detail screen from a Manga entity and a DetailPresenter. The bound views are text
 * views for name, release date, status, description, rank, age rating, genres, theater, chapter
 * count and related-manga count, plus a cover image and a reading-state label. setManga and
 * setPresenter each store their value, set one dirty bit and request a rebind. executeBindings
 * later takes and clears the bits under the instance lock and rewrites only the views whose inputs
 * changed. Manga fields drive most views, while the reading-state text needs both the manga id and
 * the presenter. Slots 14 to 18 are exposed as fields but receive no bound values here.
 */
package com.ixvavan.manga.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavan.manga.BR;
import com.ixvavan.manga.R;

public class FragmentDetailsBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout animeDetailsContentHolder;
    @NonNull
    public final android.support.v7.widget.CardView animeDetailsMoreInfoHolder;
    @NonNull
    public final android.widget.LinearLayout animeDetailsMoreSimilarAnime;
    @NonNull
    public final android.widget.TextView mangaAgeRating;
    @NonNull
    public final android.widget.TextView mangaChapters;
    @NonNull
    public final android.widget.TextView mangaDescription;
    @NonNull
    public final com.ixvavan.manga.base.custom.view.widget.ComponentFavourView mangaFavourite;
    @NonNull
    public final android.widget.TextView mangaGenres;
    @NonNull
    public final android.widget.TextView mangaRank;
    @NonNull
    public final android.widget.LinearLayout mangaRead;
    @NonNull
    public final android.widget.ImageView mangaReadState;
    @NonNull
    public final android.widget.TextView mangaState;
    @NonNull
    public final android.widget.TextView mangaTheater;
    @Nullable
    private com.ixvavan.manga.presenter.fragment.DetailPresenter mPresenter;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final com.ixvavan.manga.base.custom.view.container.AspectImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    public final com.nguyenhoanglam.progresslayout.ProgressLayout stateLayoutBase;
    /**
     * Null until setManga runs. While it is null, every manga text is set to null and both counts
     * show "0". The related count is hidden because its total is treated as 0.
     */
    @Nullable
    private com.ixvavan.manga.model.entity.Manga mManga;
    @Nullable
    private android.view.View mView;

    /**
     * Casts each of the 19 mapped slots to its view type, and slot 0 is the ProgressLayout root.
     * Tags are cleared only on views that bound expressions write to. The five id-mapped views
     * keep theirs. invalidateAll at the end schedules the first full pass.
     */
    public FragmentDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.animeDetailsContentHolder = (android.widget.LinearLayout) bindings[1];
        this.animeDetailsContentHolder.setTag(null);
        this.animeDetailsMoreInfoHolder = (android.support.v7.widget.CardView) bindings[17];
        this.animeDetailsMoreSimilarAnime = (android.widget.LinearLayout) bindings[18];
        this.mangaAgeRating = (android.widget.TextView) bindings[9];
        this.mangaAgeRating.setTag(null);
        this.mangaChapters = (android.widget.TextView) bindings[12];
        this.mangaChapters.setTag(null);
        this.mangaDescription = (android.widget.TextView) bindings[6];
        this.mangaDescription.setTag(null);
        this.mangaFavourite = (com.ixvavan.manga.base.custom.view.widget.ComponentFavourView) bindings[14];
        this.mangaGenres = (android.widget.TextView) bindings[10];
        this.mangaGenres.setTag(null);
        this.mangaRank = (android.widget.TextView) bindings[7];
        this.mangaRank.setTag(null);
        this.mangaRead = (android.widget.LinearLayout) bindings[15];
        this.mangaReadState = (android.widget.ImageView) bindings[16];
        this.mangaState = (android.widget.TextView) bindings[4];
        this.mangaState.setTag(null);
        this.mangaTheater = (android.widget.TextView) bindings[11];
        this.mangaTheater.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[13];
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.ixvavan.manga.base.custom.view.container.AspectImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.stateLayoutBase = (com.nguyenhoanglam.progresslayout.ProgressLayout) bindings[0];
        this.stateLayoutBase.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags with 0x8, a bit no setter uses. It satisfies both the 0xb and
                // 0xa masks in executeBindings, so every bound view is refreshed.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false.
            if (BR.presenter == variableId) {
                setPresenter((com.ixvavan.manga.presenter.fragment.DetailPresenter) variable);
            }
            else if (BR.manga == variableId) {
                setManga((com.ixvavan.manga.model.entity.Manga) variable);
            }
            else if (BR.view == variableId) {
                setView((android.view.View) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which only the 0xb mask includes. A presenter change alone therefore refreshes
     * the reading-state text and leaves the manga texts and cover untouched.
     */
    public void setPresenter(@Nullable com.ixvavan.manga.presenter.fragment.DetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.ixvavan.manga.presenter.fragment.DetailPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Sets bit 0x2, which both masks include. A new manga refreshes all manga texts, the cover,
     * the counts and the reading state.
     */
    public void setManga(@Nullable com.ixvavan.manga.model.entity.Manga Manga) {
        this.mManga = Manga;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.manga);
        super.requestRebind();
    }
    @Nullable
    public com.ixvavan.manga.model.entity.Manga getManga() {
        return mManga;
    }
    /**
     * Unlike the other setters, this one sets no dirty bit and requests no rebind, so calling it
     * leaves the views as they are.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Nullable
    public android.view.View getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step. A setter that runs during this pass then
        // marks a new rebind instead of losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterReadingState = null;
        int chaptersTotal = 0;
        java.lang.String mangaRelatedMangaTotal = null;
        com.ixvavan.manga.model.entity.Manga manga = mManga;
        com.ixvavan.manga.presenter.fragment.DetailPresenter presenter = mPresenter;
        com.ixvavan.manga.model.entity.Container<com.ixvavan.manga.model.entity.Chapter> mangaChapters = null;
        com.ixvavan.manga.model.entity.Container<com.ixvavan.manga.model.entity.MangaBase> mangaRelatedManga = null;
        long mangaManga_id = 0;
        boolean mangaChaptersNotNull = false;
        int relatedMangaVisibility = 0;
        boolean mangaRelatedMangaTotal0 = false;
        java.lang.String mangaGenres = null;
        java.lang.String mangaAgeRating = null;
        java.lang.String mangaDescription = null;
        java.lang.String mangaRank = null;
        java.lang.String mangaState = null;
        java.lang.String mangaManga_cover_image_url = null;
        int relatedMangaTotal = 0;
        java.lang.String mangaChaptersText = null;
        java.lang.String mangaManga_release_date = null;
        java.lang.String mangaTheater = null;
        java.lang.String mangaManga_name = null;

        // 0xb covers presenter, manga and invalidateAll. If only other bits are set, nothing is
        // read.
        if ((dirtyFlags & 0xbL) != 0) {


            // Manga fields are reread only when the manga itself changed or all views were
            // invalidated. A presenter-only change skips this block.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (manga != null) {
                        // read manga.manga_name
                        mangaManga_name = manga.getManga_name();
                        // read manga.manga_release_date
                        mangaManga_release_date = manga.getManga_release_date();
                        // read manga.manga_cover_image_url
                        mangaManga_cover_image_url = manga.getManga_cover_image_url();
                        // read manga.manga_chapters
                        mangaChapters = manga.getManga_chapters();
                        // read manga.related_manga
                        mangaRelatedManga = manga.getRelated_manga();
                        // read manga.manga_age_rating
                        mangaAgeRating = manga.getManga_age_rating();
                        // read manga.manga_status
                        mangaState = manga.getManga_status();
                        // read manga.manga_genres
                        mangaGenres = manga.getManga_genres();
                        // read manga.manga_rank
                        mangaRank = manga.getManga_rank();
                        // read manga.manga_theater
                        mangaTheater = manga.getManga_theater();
                        // read manga.manga_description
                        mangaDescription = manga.getManga_description();
                    }


                    // read manga.manga_chapters != null
                    mangaChaptersNotNull = mangaChapters != null;

                // Records a branch bit in the local copy: 0x20 when a chapters container exists,
                // 0x10 otherwise. Only 0x20 is tested later, to decide whether the chapters total
                // is read.
                if((dirtyFlags & 0xaL) != 0) {
                    if(mangaChaptersNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // A missing related container counts as total 0. For example, total 5 gives
                    // the text "5" and VISIBLE, while total 0 or no container gives "0" and GONE.
                    if (mangaRelatedManga != null) {
                        // read manga.related_manga.total
                        relatedMangaTotal = mangaRelatedManga.getTotal();
                    }


                    // read manga.related_manga.total == 0
                    mangaRelatedMangaTotal0 = (relatedMangaTotal) == (0);
                    // read manga.related_manga.total
                    mangaRelatedMangaTotal = java.lang.String.format("%s", relatedMangaTotal);

                // Notes the chosen visibility branch in the local flags: 0x80 for total 0, 0x40
                // otherwise.
                if((dirtyFlags & 0xaL) != 0) {
                    if(mangaRelatedMangaTotal0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read manga.related_manga.total == 0 ? View.GONE : View.VISIBLE
                    relatedMangaVisibility = ((mangaRelatedMangaTotal0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


                // Runs outside the manga-only block, so a presenter-only change still has an id to
                // pass. With no manga the id stays 0, and isReading is called with 0.
                if (manga != null) {
                    // read manga.manga_id
                    mangaManga_id = manga.getManga_id();
                }


                // A null presenter leaves presenterReadingState null, which clears the label.
                if (presenter != null) {
                    // read presenter.isReading(manga.manga_id)
                    presenterReadingState = presenter.isReading(mangaManga_id);
                }
        }
        // 0x20 comes only from the branch choice above. The chapters total is therefore read only
        // when the container is non-null.
        if ((dirtyFlags & 0x20L) != 0) {

                if (mangaChapters != null) {
                    // read manga.manga_chapters.total
                    chaptersTotal = mangaChapters.getTotal();
                }
        }
        // A container whose total is 12 gives "12". A missing container gives "0" because the
        // ternary skips chaptersTotal.
        if ((dirtyFlags & 0xaL) != 0) {

                // read manga.manga_chapters != null ? manga.manga_chapters.total : 0
                int mangaChaptersCount = ((mangaChaptersNotNull) ? (chaptersTotal) : (0));
                mangaChaptersText = java.lang.String.format("%d", mangaChaptersCount);
        }
        // All manga-derived views are written together under the 0xa mask. mboundView12 gets both
        // the related-count text and its visibility. mboundView2 gets the cover URL through
        // CommonPresenter.bindLoadImage.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mangaAgeRating, mangaAgeRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mangaChapters, mangaChaptersText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mangaDescription, mangaDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mangaGenres, mangaGenres);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mangaRank, mangaRank);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mangaState, mangaState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mangaTheater, mangaTheater);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mangaRelatedMangaTotal);
            this.mboundView12.setVisibility(relatedMangaVisibility);
            com.ixvavan.manga.presenter.CommonPresenter.bindLoadImage(this.mboundView2, mangaManga_cover_image_url);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mangaManga_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mangaManga_release_date);
        }
        // Written under the wider 0xb mask, so changes to either the presenter or the manga reach
        // the reading-state label.
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, presenterReadingState);
        }
    }

    @NonNull
    public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component. The overload below inflates through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentDetailsBinding>inflate(inflater, R.layout.fragment_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply. It then goes through bind,
        // which checks the root tag before any cast.
        return bind(inflater.inflate(R.layout.fragment_details, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root tag matches this layout's root tag. This stops
        // the constructor from casting children of a view inflated from some other layout.
        if (!"layout/fragment_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDetailsBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): manga
        flag 2 (0x4L): view
        flag 3 (0x8L): null
        flag 4 (0x10L): manga.manga_chapters != null ? manga.manga_chapters.total : 0
        flag 5 (0x20L): manga.manga_chapters != null ? manga.manga_chapters.total : 0
        flag 6 (0x40L): manga.related_manga.total == 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): manga.related_manga.total == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
    static {
        // Maps the ids of five views to slots 14 to 18 of the bindings array. These views are
        // located by id and carry no bound expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.manga_favourite, 14);
        sViewsWithIds.put(R.id.manga_read, 15);
        sViewsWithIds.put(R.id.manga_read_state, 16);
        sViewsWithIds.put(R.id.anime_details_more_info_holder, 17);
        sViewsWithIds.put(R.id.anime_details_more_similar_anime, 18);
    }
}
