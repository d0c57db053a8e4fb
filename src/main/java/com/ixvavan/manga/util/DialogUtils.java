/*
 * Builds and shows MaterialDialog instances that share a light theme and button colors:
 * single-choice selections, messages, check lists, text input, a page grid, and the reader and
 * sort settings panels. Most methods call show() themselves and catch any Exception from building
 * or showing, printing it rather than throwing it to the caller. createPageSelection instead
 * returns an unshown builder. Callers receive button presses through the SingleButtonCallback
 * given to onAny, while createSortSettings writes the chosen sort, direction and status straight
 * into the presenter's AppPrefs.
 */
package com.ixvavan.manga.util;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.text.InputType;
import android.text.SpannedString;
import android.view.LayoutInflater;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.recycler.RecyclerViewAdapter;
import com.ixvavan.manga.databinding.DialogReaderConfigBinding;
import com.ixvavan.manga.databinding.DialogSortConfigBinding;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.presenter.activity.ReaderPresenter;
import com.ixvavan.manga.view.activity.detail.ReaderActivity;

import java.util.Collection;

public class DialogUtils {
    /**
     * The item at index selected starts checked. The per-item callback ignores the choice and
     * returns false, so the caller learns the result only through the onAny button callback.
     * Cancel is the neutral button here, so the callback sees it as NEUTRAL, not NEGATIVE.
     */
    public static <T> void createSelection(Context context, @StringRes int title_id, int selected, Collection<T> items, MaterialDialog.SingleButtonCallback callback) {
        try {
            new MaterialDialog.Builder(context)
                    .title(title_id)
                    .theme(Theme.LIGHT)
                    .items(items)
                    .positiveText(R.string.Ok)
                    .neutralText(R.string.Cancel)
                    .positiveColorRes(R.color.colorStateBlue)
                    .buttonRippleColorRes(R.color.colorAccent)
                    .negativeColorRes(R.color.colorStateOrange)
                    .itemsCallbackSingleChoice(selected, (dialog, itemView, position, text) -> false)
                    .autoDismiss(true)
                    .onAny(callback)
                    .show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resolves content_id to a string and wraps it in a SpannedString. The two typeface names are
     * the medium and regular fonts passed to the builder. Cancel is neutral, as in
     * createSelection.
     */
    public static void createMessage(Context context, @StringRes int title_id, @StringRes int content_id, MaterialDialog.SingleButtonCallback callback) {
        try {
            new MaterialDialog.Builder(context)
                    .title(title_id)
                    .theme(Theme.LIGHT)
                    .positiveText(R.string.Ok)
                    .neutralText(R.string.Cancel)
                    .typeface("MavenPro-Medium.ttf", "MavenPro-Regular.ttf")
                    .positiveColorRes(R.color.colorStateBlue)
                    .buttonRippleColorRes(R.color.colorAccent)
                    .negativeColorRes(R.color.colorStateOrange)
                    .content(new SpannedString(context.getString(content_id)))
                    .autoDismiss(true)
                    .onAny(callback)
                    .show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same dialog as the resource overload, but it takes ready content text, for messages built at
     * run time.
     */
    public static void createMessage(Context context, @StringRes int title_id, String content, MaterialDialog.SingleButtonCallback callback) {
        try {
            new MaterialDialog.Builder(context)
                    .title(title_id)
                    .theme(Theme.LIGHT)
                    .positiveText(R.string.Ok)
                    .neutralText(R.string.Cancel)
                    .typeface("MavenPro-Medium.ttf", "MavenPro-Regular.ttf")
                    .positiveColorRes(R.color.colorStateBlue)
                    .buttonRippleColorRes(R.color.colorAccent)
                    .negativeColorRes(R.color.colorStateOrange)
                    .content(content)
                    .autoDismiss(true)
                    .onAny(callback)
                    .show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Here Cancel is the negative button, unlike in the selection and message dialogs, where it is
     * neutral. The indices in selected start checked, and multiChoice receives the checked
     * indices.
     */
    public static <T> void createCheckList(Context context, @StringRes int title_id, Collection<T> items,
                                               Integer[] selected, MaterialDialog.ListCallbackMultiChoice multiChoice,
                                               MaterialDialog.SingleButtonCallback callback) {
        try {
            new MaterialDialog.Builder(context)
                    .title(title_id)
                    .theme(Theme.LIGHT)
                    .items(items)
                    .positiveText(R.string.Ok)
                    .negativeText(R.string.Cancel)
                    .positiveColorRes(R.color.colorStateBlue)
                    .buttonRippleColorRes(R.color.colorAccent)
                    .negativeColorRes(R.color.colorStateOrange)
                    .itemsCallbackMultiChoice(selected, multiChoice)
                    .autoDismiss(true)
                    .onAny(callback)
                    .show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as the previous overload, but the caller chooses the labels of all three buttons, so
     * onAny may receive POSITIVE, NEGATIVE or NEUTRAL.
     */
    public static <T> void createCheckList(Context context, @StringRes int title_id, Collection<T> items,
                                               Integer[] selected, MaterialDialog.ListCallbackMultiChoice multiChoice,
                                               MaterialDialog.SingleButtonCallback callback, @StringRes int positive,
                                               @StringRes int negative, @StringRes int neutral) {
        try {
            new MaterialDialog.Builder(context)
                    .title(title_id)
                    .theme(Theme.LIGHT)
                    .items(items)
                    .positiveText(positive)
                    .negativeText(negative)
                    .neutralText(neutral)
                    .positiveColorRes(R.color.colorStateBlue)
                    .buttonRippleColorRes(R.color.colorAccent)
                    .negativeColorRes(R.color.colorStateOrange)
                    .itemsCallbackMultiChoice(selected, multiChoice)
                    .autoDismiss(true)
                    .onAny(callback)
                    .show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the builder without showing it, so the caller can add callbacks and must call show()
     * itself; there is no try/catch, so exceptions reach the caller. The adapter lays items out in
     * a three-column grid. The only button is Cancel, placed as positive, so a POSITIVE press
     * means cancelling.
     */
    public static <T> MaterialDialog.Builder createPageSelection(Context context, @StringRes int title, Collection<T> items, RecyclerViewAdapter<T> adapter) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .theme(Theme.LIGHT)
                .items(items)
                .adapter(adapter, new GridLayoutManager(context, 3))
                .positiveText(R.string.Cancel)
                .positiveColorRes(R.color.colorStateBlue)
                .buttonRippleColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.colorStateOrange)
                .autoDismiss(true);
    }

    /**
     * autoDismiss(false) keeps the dialog open after any button press, so singleButtonCallback
     * must dismiss it. The field shows the hint text with no prefill (null), and inputCallback
     * receives the typed text.
     */
    public static void createDialogInput(Context context, @StringRes int title, @StringRes int content, @StringRes int hint, MaterialDialog.InputCallback inputCallback, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        try {
            new MaterialDialog.Builder(context)
                    .title(title)
                    .theme(Theme.LIGHT)
                    .content(content)
                    .positiveText(R.string.Ok)
                    .negativeText(R.string.Cancel)
                    .autoDismiss(false)
                    .onAny(singleButtonCallback)
                    .buttonRippleColorRes(R.color.colorLinkWater)
                    .positiveColorRes(R.color.colorStateBlue)
                    .negativeColorRes(R.color.colorStateOrange)
                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE)
                    .input(context.getString(hint), null, inputCallback)
                    .show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the activity as the view and the presenter into the reader settings layout so its
     * controls can reach both. Because autoDismiss is false, callback must close the dialog,
     * Cancel included.
     */
    public static void createReaderSettings(ReaderActivity context, ReaderPresenter presenter, MaterialDialog.SingleButtonCallback callback) {
        try {

            // Inflated with a null parent and without attaching, because MaterialDialog adds the
            // root itself as its custom view.
            DialogReaderConfigBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_reader_config, null, false);
            binding.setView(context);
            binding.setPresenter(presenter);

            // The true passed to customView wraps the layout in a scroll view, so a long settings
            // panel stays reachable on small screens.
            new MaterialDialog.Builder(context)
                    .title(R.string.title_activity_settings)
                    .theme(Theme.LIGHT)
                    .customView(binding.getRoot(), true)
                    .positiveText(R.string.Apply)
                    .neutralText(R.string.Cancel)
                    .autoDismiss(false)
                    .onAny(callback)
                    .buttonRippleColorRes(R.color.colorLinkWater)
                    .positiveColorRes(R.color.colorStateBlue)
                    .negativeColorRes(R.color.colorStateOrange)
                    .show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike createReaderSettings, this method handles the buttons itself: a POSITIVE press saves
     * three preferences from the bound controls, and every button then dismisses the dialog.
     */
    public static void createSortSettings(Context context, CommonPresenter presenter) {
        try {
            DialogSortConfigBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_sort_config, null, false);
            binding.setPresenter(presenter);
            new MaterialDialog.Builder(context)
                    .theme(Theme.LIGHT)
                    .customView(binding.getRoot(), true)
                    .positiveText(R.string.Ok)
                    .negativeText(R.string.Cancel)
                    .autoDismiss(false)
                    .onAny((dialog, which) -> {
                        // Only POSITIVE writes anything; NEGATIVE skips the switch and reaches
                        // dismiss without saving.
                        switch (which) {
                            case POSITIVE:
                                // Each control maps to one of two constants. filterDirectionAsc
                                // checked gives DIRECTION_ASC, otherwise DIRECTION_DESC; likewise
                                // filterSortName gives SORT_NAME, otherwise SORT_RANK.
                                presenter.getPrefs().setSortDirection(binding.filterDirectionAsc.isChecked() ? KeyUtils.DIRECTION_ASC : KeyUtils.DIRECTION_DESC);
                                presenter.getPrefs().setSortType(binding.filterSortName.isChecked() ? KeyUtils.SORT_NAME : KeyUtils.SORT_RANK);
                                // These breaks leave only the switch, so dismiss still runs.
                                if (binding.filterStatusAll.isChecked()) {
                                    presenter.getPrefs().setStatusType(KeyUtils.STATUS_ALL);
                                    break;
                                }
                                // Status is chosen in priority order: All if it is checked, then
                                // Ongoing, and STATUS_COMPLETED when neither is checked. For
                                // example, with both unchecked, STATUS_COMPLETED is stored.
                                if (binding.filterStatusOngoing.isChecked()) {
                                    presenter.getPrefs().setStatusType(KeyUtils.STATUS_ONGOING);
                                    break;
                                }
                                presenter.getPrefs().setStatusType(KeyUtils.STATUS_COMPLETED);
                                break;
                        }
                        // Needed because autoDismiss is false; without it, neither button would
                        // close the dialog.
                        dialog.dismiss();
                    })
                    .buttonRippleColorRes(R.color.colorLinkWater)
                    .positiveColorRes(R.color.colorStateBlue)
                    .negativeColorRes(R.color.colorStateOrange)
                    .show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
