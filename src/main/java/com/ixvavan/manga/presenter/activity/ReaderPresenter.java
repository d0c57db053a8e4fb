/*
 * Presenter for the reader. It stores reading history per manga in ObjectBox, keeps layout
 * settings in AppPrefs and loads pages. A change in the radio group writes the scroll direction
 * together with the page mode or scale mode, and isVertical and isLTR read the direction back.
 * requestData is overridden to run loaders on the serial executor, so page requests run one after
 * another.
 */
package com.ixvavan.manga.presenter.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.widget.RadioGroup;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.async.RequestHandler;
import com.ixvavan.manga.data.HistoryEntity;
import com.ixvavan.manga.data.HistoryEntity_;
import com.ixvavan.manga.model.entity.ChapterPage;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.util.KeyUtils;

import io.objectbox.Box;
import io.objectbox.query.Query;

import retrofit2.Callback;

public class ReaderPresenter extends CommonPresenter<Container<ChapterPage>> {

	public ReaderPresenter(Context context, Callback<Container<ChapterPage>> callback) {
		super(context, callback);
	}

	@Nullable
	public HistoryEntity getHistory(long manga_id) {
		Box<HistoryEntity> box = getBoxStore(HistoryEntity.class);
		// Returns null when no history was saved for this manga.
		Query<HistoryEntity> historyEntityQuery = box.query().equal(HistoryEntity_.manga_id, manga_id).build();
		return historyEntityQuery.findFirst();
	}

	public boolean saveHistory(long manga_id, String chapter_name, int chapter_id, int index) {
		HistoryEntity entity = new HistoryEntity(manga_id, chapter_name, chapter_id, index, System.currentTimeMillis());
		// Reports success only when put returns an id equal to the entity's manga id.
		return getBoxStore(HistoryEntity.class).put(entity) == entity.getManga_id();
	}

	public boolean isVertical() {
		return getPrefs().getScrollDirection() == KeyUtils.DIRECTION_VERTICAL;
	}

	public boolean isLTR() {
		// DIRECTION_REVERSED means left to right; with DIRECTION_DEFAULT, both this check and
		// isVertical return false.
		return getPrefs().getScrollDirection() == KeyUtils.DIRECTION_REVERSED;
	}

	// Scroll direction: DIRECTION_DEFAULT right to left, DIRECTION_VERTICAL vertical,
	// DIRECTION_REVERSED left to right
	public void onConfigChanged(RadioGroup group, @IdRes int checkedId) {
		// An id outside these four cases leaves the preferences unchanged.
		switch (checkedId) {
			// Picking a layout resets the page mode, and picking a direction resets the scale mode.
			// Right to left and horizontal share DIRECTION_DEFAULT.
			case R.id.reader_mode_horizontal:
				getPrefs().setPageMode(KeyUtils.MODE_PAGES);
				getPrefs().setScrollDirection(KeyUtils.DIRECTION_DEFAULT);
				break;
			case R.id.reader_mode_vertical:
				getPrefs().setPageMode(KeyUtils.MODE_PAGES);
				getPrefs().setScrollDirection(KeyUtils.DIRECTION_VERTICAL);
				break;
			case R.id.reader_direction_left_to_right:
				getPrefs().setScrollDirection(KeyUtils.DIRECTION_REVERSED);
				getPrefs().setScaleMode(KeyUtils.SCALE_FIT);
				break;
			case R.id.reader_direction_right_to_left:
				getPrefs().setScrollDirection(KeyUtils.DIRECTION_DEFAULT);
				getPrefs().setScaleMode(KeyUtils.SCALE_FIT);
				break;
		}
	}

	@Override
	public void requestData(@KeyUtils.RequestMode int request_type, Lifecycle lifecycle) {
		mLoader = new RequestHandler<>(getParams(), mCallback, request_type, lifecycle);
		// Unlike the base version, this loader waits behind other AsyncTasks queued on the shared
		// serial executor.
		mLoader.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, mContext);
	}
}
