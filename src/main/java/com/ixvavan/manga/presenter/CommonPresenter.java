/*
 * Base presenter for the app's screens. It holds the context, an optional Retrofit callback,
 * preferences, a parcel map and an ObjectBox store that it looks up from the App on first use.
 * requestData builds a RequestHandler from the current params bundle and runs it on the thread
 * pool, and onDestroy cancels that loader if it has not finished. The other members are helpers
 * over the store: replacing the auth token and user, history, downloaded chapters and favourites.
 * There is also a hand-off to DownloadService and two Glide binding adapters for layouts.
 */
package com.ixvavan.manga.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavan.manga.App;
import com.ixvavan.manga.base.custom.async.RequestHandler;
import com.ixvavan.manga.base.custom.recycler.RecyclerScrollListener;
import com.ixvavan.manga.base.interfaces.event.LifecycleListener;
import com.ixvavan.manga.data.FavouriteEntity;
import com.ixvavan.manga.data.FavouriteEntity_;
import com.ixvavan.manga.data.TokenEntity;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.Chapter_;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.Manga_;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.service.DownloadService;
import com.ixvavan.manga.util.AppPrefs;
import com.ixvavan.manga.util.DialogUtils;
import com.ixvavan.manga.util.KeyUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Callback;

public abstract class CommonPresenter<T> extends RecyclerScrollListener implements LifecycleListener {

	protected final Context mContext;
	@Nullable
	protected final Callback<T> mCallback;
	/**
	 * Holds the last loader started by requestData, and each call replaces it, so onDestroy can
	 * only cancel the most recent one.
	 */
	protected RequestHandler<T> mLoader;

	private final AppPrefs mPrefs;
	/**
	 * Putting a null value still makes hasParcel return true, while getParcel returns null both
	 * for that key and for a key that was never put.
	 */
	private final Map<String, Parcelable> mParcels;
	private Bundle mBundle;

	/**
	 * Looked up from the App on first use and reused after that.
	 */
	private BoxStore boxStore;

	public CommonPresenter(Context context, @Nullable Callback<T> callback) {
		mContext = context;
		mCallback = callback;
		mPrefs = new AppPrefs(context);
		mParcels = new ArrayMap<>();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
		// Only an unfinished loader is cancelled, and passing true lets a running task be
		// interrupted.
		if (mLoader != null && mLoader.getStatus() != AsyncTask.Status.FINISHED) {
			mLoader.cancel(true);
		}
	}

	public void createMessage(Context context, @StringRes int title, @StringRes int content, MaterialDialog.SingleButtonCallback singleButtonCallback) {
		DialogUtils.createMessage(context, title, content, singleButtonCallback);
	}

	/**
	 * Goes through getBoxStore() so the store is looked up only once.
	 */
	protected <S> Box<S> getBoxStore(Class<S> type) {
		if (boxStore == null)
			boxStore = getBoxStore();
		return boxStore.boxFor(type);
	}

	public BoxStore getBoxStore() {
		if (boxStore == null) {
			// The application context must be the App class, or this cast throws
			// ClassCastException.
			boxStore = ((App) mContext.getApplicationContext()).getBoxStore();
		}
		return boxStore;
	}

	public void putParcel(String key, @Nullable Parcelable parcelable) {
		mParcels.put(key, parcelable);
	}

	@Nullable
	public Parcelable getParcel(String key) {
		return mParcels.get(key);
	}

	public boolean hasParcel(String key) {
		return mParcels.containsKey(key);
	}

	public AppPrefs getPrefs() {
		return mPrefs;
	}

	public Bundle getParams() {
		// Creates an empty bundle when none is set, including after setParams(null), so
		// requestData never gets a null bundle from here.
		if (mBundle == null)
			mBundle = new Bundle();
		return mBundle;
	}

	public void setParams(Bundle params) {
		mBundle = params;
	}

	public void notifyAllListeners(T object) {
		// The event is posted sticky, so subscribers that register later still receive the last
		// object of this type.
		EventBus.getDefault().postSticky(object);
	}

	public void requestData(@KeyUtils.RequestMode int request_type, Lifecycle lifecycle) {
		// The params are read when this is called, so they must be set first; the callback passed
		// on may be null.
		mLoader = new RequestHandler<>(getParams(), mCallback, request_type, lifecycle);
		mLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mContext);
	}

	@BindingAdapter({"imageSrc"})
	public static void bindLoadImage(ImageView view, String image) {
		// Uses the application context, so the load follows the application lifecycle rather than
		// the view's screen; it uses a 150 ms crossfade and center crop.
		Glide
				.with(view.getContext().getApplicationContext())
				.load(image)
				.transition(DrawableTransitionOptions.withCrossFade(150))
				.apply(RequestOptions.centerCropTransform())
				.into(view);
	}

	@BindingAdapter({"imageCircleSrc"})
	public static void bindLoadImageCircle(ImageView view, String image) {
		// Center crop is applied before the circle crop, with a 350 ms crossfade.
		Glide
				.with(view.getContext().getApplicationContext())
				.load(image)
				.transition(DrawableTransitionOptions.withCrossFade(350))
				.apply(RequestOptions.centerCropTransform())
				.apply(RequestOptions.circleCropTransform())
				.into(view);
	}

	public long saveAuthToken(TokenEntity tokenEntity) {
		Box<TokenEntity> box = getBoxStore(TokenEntity.class);
		// Keeps at most one token: any stored tokens are removed before the new one is put, and
		// the id from put is returned.
		if (box.count() > 0) {
			box.removeAll();
		}
		return box.put(tokenEntity);
	}

	public long saveAuthUser(User user) {
		Box<User> box = getBoxStore(User.class);
		if (box.count() > 0) {
			box.removeAll();
		}
		long put_id = box.put(user);
		// The authenticated flag is set from whether put returned a positive id.
		getPrefs().setAuthenticated(put_id > 0L);
		return put_id;
	}

	public void saveMangaHistoryEntity(MangaBase entity) {
		Box<MangaBase> box = getBoxStore(MangaBase.class);
		// Matches on Manga_.manga_id and stores the entity only when no row matches, so an
		// existing entry is never updated here.
		Query<MangaBase> mangaBaseQuery = box.query().equal(Manga_.manga_id, entity.getManga_id()).build();
		if (mangaBaseQuery.count() == 0) box.put(entity);
	}

	@Nullable
	public User getCurrentUser() {
		Box<User> box = getBoxStore(User.class);
		// Returns the first stored user, or null when none is stored; saveAuthUser keeps at most
		// one user.
		return box.query().build().findFirst();
	}

	public boolean chapterExists(long chapter_id) {
		// True only for a chapter with this id that is also marked as downloaded.
		Query<Chapter> query = getBoxStore(Chapter.class)
				.query()
				.equal(Chapter_.chapter_id, chapter_id)
				.equal(Chapter_.chapter_downloaded, true)
				.build();
		return query.count() != 0L;
	}

	public boolean saveDownload(Manga manga, ArrayList<Chapter> chapters) {
		// The manga is stored as queued and not completed before DownloadService is started with
		// it and the chapter list as extras; the result reflects only the id from put.
		manga.setCompleted(false);
		manga.setQueued(true);
		long manga_id = getBoxStore(Manga.class).put(manga);
		Intent intent = new Intent(mContext, DownloadService.class);
		intent.putExtra(KeyUtils.arg_manga, manga);
		intent.putParcelableArrayListExtra(KeyUtils.arg_manga_queue, chapters);
		mContext.startService(intent);
		return manga_id > -1;
	}

	public boolean isFavourite(long manga_id) {
		BoxStore boxStore = getBoxStore();
		Query<FavouriteEntity> result = boxStore.boxFor(FavouriteEntity.class).query()
				.equal(FavouriteEntity_.manga_id, manga_id)
				.build();
		return result.count() != 0L;
	}

	public List<Chapter> getNotDownloadedChapters(Manga model) {
		List<Chapter> chapters = new ArrayList<>();
		// Chapters of the manga that are not in this downloaded list (compared with equals) are
		// returned; when nothing is downloaded, the manga's own list object is returned instead of
		// a copy.
		List<Chapter> tmp = getBoxStore(Chapter.class).query()
				.equal(Chapter_.mangaId, model.getManga_id())
				.equal(Chapter_.chapter_downloaded, true)
				.build().find();
		if (tmp.size() < 1) {
			chapters = model.getManga_chapters().getData();
		} else {
			for (Chapter ch : model.getManga_chapters().getData()) {
				if (!tmp.contains(ch)) {
					chapters.add(ch);
				}
			}
		}
		return chapters;
	}

	/**
	 * Lets a view expose its presenter with its concrete type.
	 */
	public interface AbstractPresenter<S extends CommonPresenter> {
		S getTypePresenter();
	}

	/**
	 * Single-method callback that hands over data of type S.
	 */
	public interface AsyncCallback<S> {
		void onDataReady(S data);
	}
}
