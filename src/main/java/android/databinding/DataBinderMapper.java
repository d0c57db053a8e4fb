/*
 * Maps in two steps: getLayoutId turns the tag string on a layout's root view into its layout
 * resource id, and getDataBinder turns that id into a call to the matching binding class's bind on
 * the already inflated view. Both steps cover the same ten layouts, so a tag that getLayoutId does
 * not know yields 0 and then null. convertBrIdToString works the other way for binding variables,
 * from a BR number to its name, through the InnerBrLookup array.
 */
package android.databinding;

import com.ixvavan.manga.R;
import com.ixvavan.manga.databinding.ComponentReaderMenuBinding;
import com.ixvavan.manga.databinding.ContentChaptersBinding;
import com.ixvavan.manga.databinding.ContentLoginBinding;
import com.ixvavan.manga.databinding.ContentRegisterBinding;
import com.ixvavan.manga.databinding.DialogReaderConfigBinding;
import com.ixvavan.manga.databinding.DialogSortConfigBinding;
import com.ixvavan.manga.databinding.FragmentDetailsBinding;
import com.ixvavan.manga.databinding.FragmentProfileBinding;
import com.ixvavan.manga.databinding.WidgetFavouriteBinding;
import com.ixvavan.manga.databinding.WidgetSelectorBinding;

/**
 * Tells DataBindingUtil which binding class belongs to each of the app's binding layouts.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Returns a new binding for one inflated root view, and bindingComponent is passed on
     * unchanged to bind. Any layout id outside the ten cases, 0 included, falls through to null,
     * so a caller that gets null has a view that is not one of these binding layouts.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case R.layout.component_reader_menu:
                return ComponentReaderMenuBinding.bind(view, bindingComponent);
            case R.layout.content_chapters:
                return ContentChaptersBinding.bind(view, bindingComponent);
            case R.layout.content_login:
                return ContentLoginBinding.bind(view, bindingComponent);
            case R.layout.content_register:
                return ContentRegisterBinding.bind(view, bindingComponent);
            case R.layout.dialog_reader_config:
                return DialogReaderConfigBinding.bind(view, bindingComponent);
            case R.layout.dialog_sort_config:
                return DialogSortConfigBinding.bind(view, bindingComponent);
            case R.layout.fragment_details:
                return FragmentDetailsBinding.bind(view, bindingComponent);
            case R.layout.fragment_profile:
                return FragmentProfileBinding.bind(view, bindingComponent);
            case R.layout.widget_favourite:
                return WidgetFavouriteBinding.bind(view, bindingComponent);
            case R.layout.widget_selector:
                return WidgetSelectorBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No binding layout has a merge root, so none binds several views.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * The whole tag must match, so only "layout/<name>_0" for one of the ten layouts is found;
     * e.g. "layout/content_login_0" gives R.layout.content_login, while a null tag or any other
     * string gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/component_reader_menu_0":
                return R.layout.component_reader_menu;
            case "layout/content_chapters_0":
                return R.layout.content_chapters;
            case "layout/content_login_0":
                return R.layout.content_login;
            case "layout/content_register_0":
                return R.layout.content_register;
            case "layout/dialog_reader_config_0":
                return R.layout.dialog_reader_config;
            case "layout/dialog_sort_config_0":
                return R.layout.dialog_sort_config;
            case "layout/fragment_details_0":
                return R.layout.fragment_details;
            case "layout/fragment_profile_0":
                return R.layout.fragment_profile;
            case "layout/widget_favourite_0":
                return R.layout.widget_favourite;
            case "layout/widget_selector_0":
                return R.layout.widget_selector;
        }
        return 0;
    }

    /**
     * The name is read straight from the array by index, e.g. 3 gives "presenter"; -1, or 5 and
     * above, fall outside the five names and give null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * Index i holds the name of the BR field whose value is i (_all = 0 up to view = 4), so
         * this order must follow BR.
         */
        static String[] sKeys = new String[]{
                "_all",
                "manga",
                "model",
                "presenter",
                "view"};
    }
}
