/*
 * Holds the app's shared constants: request codes, Bundle keys, notification channel settings,
 * list sizes, and the int and string codes for list, reading, scaling and sorting modes. Several
 * groups pair int codes with a String array whose position N holds the name for code N.
 * Support-annotation typedefs (@IntDef, @StringDef) let lint reject values outside a group
 * wherever a parameter carries that annotation. Int values repeat across groups, so only the
 * annotation, not the number, tells which group a value belongs to.
 */
package com.ixvavan.manga.util;

import android.support.annotation.StringDef;

public interface KeyUtils {

    /**
     * ////Request: Used to differentiate requests
     */
    int REQUEST_BROWSE = 0;
    /**
     * Codes run from 0 to 21 with no gaps or repeats. A new request takes the next free number,
     * since a reused value could not be told apart from the other request.
     */
    int REQUEST_MANGA = 1;
    int REQUEST_PAGE = 2;

    int REQUEST_CATALOG = 3;
    int REQUEST_GENRES = 4;
    int REQUEST_DOWNLOAD_CHAPTER = 5;
    int REQUEST_EMAIL_VERIFY = 6;
    int REQUEST_FORGOT_PASSWORD = 7;
    int REQUEST_USER_PROFILE = 8;
    int REQUEST_OAUTH = 9;
    int REQUEST_REMOVE_AVATAR = 10;
    int REQUEST_ACTIVATION_CODE = 11;
    int REQUEST_SYNC_FCM_TOKENS = 12;
    int REQUEST_SYNC_FAVOURITES = 13;
    int REQUEST_TEST_ENCRYPTION = 14;
    int REQUEST_UPDATE_AVATAR = 15;
    int REQUEST_UPDATE_PROFILE = 16;
    int REQUEST_REGISTER_EMAIL = 17;
    int REQUEST_REGISTER_FACEBOOK = 18;
    int REQUEST_REGISTER_TWITTER = 19;
    int REQUEST_CHECK_EMAIL = 20;
    int REQUEST_CHECK_APP_VERSION = 21;

    @interface RequestMode {}

    /**
     * ////Intent keys & values
     */
    String key_navigation_title = "key_navigation_title";
    /**
     * Each key string equals its own field name, which keeps the keys distinct. A value put into a
     * Bundle under one constant must be read back with the same one.
     */
    String key_navigation_selected = "key_navigation_selected";
    String key_columns = "key_columns";
    String key_model_state = "key_model_state";
    String key_current_offset = "key_current_offset";
    String key_current_page = "key_current_page";
    String key_page_limit = "key_page_limit";
    String key_pagination = "key_pagination";
    String key_recycler_state = "key_recycler_state";
    String key_bundle_param = "key_bundle_param";

    /**
     * ////Arguments
     */
    String arg_manga_name = "arg_manga_name";
    /**
     * Argument keys follow the same rule: the string is the field name, so none collides with
     * another key here.
     */
    String arg_manga = "arg_manga";
    String arg_chapter = "arg_chapter";
    String arg_page_index = "arg_page_index";

    String arg_activation_code = "arg_activation_code";
    String arg_auth_type = "arg_auth_type";
    String arg_device_id = "arg_device_id";
    String arg_email = "arg_email";
    String arg_password = "arg_password";
    String arg_password_confirm = "arg_password_confirm";
    String arg_full_name = "arg_full_name";
    String arg_fcm_token = "arg_fcm_token";
    String arg_facebook_access_token = "arg_facebook_access_token";

    String arg_twitter_access_token = "arg_twitter_access_token";
    String arg_twitter_access_token_secret = "arg_twitter_access_token_secret";
    String arg_username = "arg_username";
    String arg_bitmap_photo = "arg_bitmap_photo";

    String arg_chapter_index = "arg_chapter_index";
    String arg_chapter_id = "arg_chapter_id";
    String arg_manga_id = "arg_manga_id";
    String arg_manga_ids = "arg_manga_ids";
    String arg_search_query = "arg_search_query";
    String arg_redirect = "arg_redirect";

    String arg_list_json = "arg_list_json";
    String arg_manga_queue = "arg_manga_queue";

    String arg_list_type = "arg_list_type";
    String arg_list_offset = "arg_list_offset";
    String arg_list_limit = "arg_list_limit";
    String arg_genre_state = "arg_genre_state";

    String arg_genre_sort = "arg_genre_sort";
    String arg_genre = "arg_genre";
    String arg_genre_include_ids = "arg_genre_include_ids";
    String arg_genre_exclude_ids = "arg_genre_exclude_ids";


    /**
     * ////NOTIFICATION
     */
    String CHANNEL_ID = "manga_slayer_downloader";
    /**
     * NotificationUtil creates the download channel from CHANNEL_ID and CHANNEL_TITLE for the
     * per-manga and ongoing notices. The sync pair below is used only by buildSingle.
     */
    String CHANNEL_TITLE = "Manga Downloader";
    /**
     * Every notification NotificationUtil posts or cancels uses this one id, so a newly posted one
     * replaces whatever was showing.
     */
    int NOTIFICATION_ID = 105;

    String CHANNEL_SYNC_ID = "manga_slayer_synchronize";
    String CHANNEL_SYNC_TITLE = "Manga Sync";

    /**
     * ////PARAMETER FOR connection timeout
     */
    int CONNECTION_TIMEOUT = 10000;
    int CONNECTION_READ_TIMEOUT = 20000;
    int CONNECTION_WRITE_TIMEOUT = 20000;

    //LIMIT FOR ANONYMOUS ACCESS
    int ANONYMOUS_CHAPTER_LIMIT = 10;
    //DEFAULT LIST LIMIT
    int LIMIT = 30;


    /**
     * ///STATUS OF MANGA
     */
    int STATUS_ALL = 0; //ALL
    /**
     * STATUS codes index keys_status_types: 0 gives All, 1 gives Completed and 2 gives Ongoing.
     */
    int STATUS_COMPLETED = 1;
    int STATUS_ONGOING = 2;

    /**
     * These equal keys_status_types at positions 1 and 2, matching STATUS_COMPLETED and
     * STATUS_ONGOING. The entry All is not part of StatusType.
     */
    String manga_status_completed = "Completed";
    String manga_status_ongoing = "Ongoing";

    @StringDef({manga_status_completed,
            manga_status_ongoing
    })
    @interface StatusType {}



    /**
     * ///CATALOG TYPES
     */
    String CATALOG_TYPE_FEATURED = "featured";
    /**
     * The same strings appear in keys_list_types at positions 2, 3 and 4, matching TYPE_FEATURED,
     * TYPE_READ_NOW and TYPE_READ_WEEK.
     */
    String CATALOG_TYPE_READING_NOW = "read_right_now";
    String CATALOG_TYPE_READING_WEEK = "read_this_week";

    /**
     * ///RECYCLER TYPE
     */
    int RECYCLER_HEADER = 0;
    /**
     * Values index keys_recycler_mode; for example, keys_recycler_mode[RECYCLER_ADVERT] is the
     * text RECYCLER_ADVERT, which is the form RecyclerMode checks.
     */
    int RECYCLER_CONTENT = 1;
    int RECYCLER_ADVERT = 2;

    String[] keys_recycler_mode = {"RECYCLER_HEADER", "RECYCLER_CONTENT", "RECYCLER_ADVERT"};

    @StringDef({"RECYCLER_HEADER",
            "RECYCLER_CONTENT",
            "RECYCLER_ADVERT"
    })
    @interface RecyclerMode {}


    /**
     * ////LIST TYPE
     */
    int TYPE_ALL = 0;
    /**
     * TYPE codes 0 to 9, including TYPE_SEARCH, index keys_list_types in order, so TYPE_FAVOURITES
     * (8) gives favorites. A new type needs its string at the matching position in that array and
     * in ListMode.
     */
    int TYPE_RELATED = 1;
    int TYPE_FEATURED = 2;
    int TYPE_READ_NOW = 3;
    int TYPE_READ_WEEK = 4;

    int TYPE_THIS_DEVICE = 5;
    int TYPE_LATEST = 6; //RECENTLY ADDED
    int TYPE_FILTER = 7;
    int TYPE_FAVOURITES = 8;

    /**
     * ///MANGA OPERATION
     */
    int TYPE_SEARCH = 9;

    /**
     * ///READ MODE
     */
    int MODE_PAGES = 0;
    int MODE_SCROLL = 1;


    @android.support.annotation.IntDef(flag = true, value = {MODE_PAGES,
            MODE_SCROLL,
    })
    @interface ReadMode {}


    /**
     * ////POSITION MODE
     */
    int DIRECTION_DEFAULT = 0;
    /**
     * DIRECTION_DEFAULT and DIRECTION_VERTICAL share the values 0 and 1 with DIRECTION_ASC and
     * DIRECTION_DESC below, so a raw int does not say which kind of direction it is.
     */
    int DIRECTION_VERTICAL = 1;
    int DIRECTION_REVERSED = 2;

    @android.support.annotation.IntDef(flag = true, value = {DIRECTION_DEFAULT,
            DIRECTION_VERTICAL,
            DIRECTION_REVERSED,
    })
    @interface DirectionMode {}

    /**
     * ////SCALE MODE
     */
    int SCALE_FIT = 0;
    int SCALE_FIT_W = 1;
    int SCALE_FIT_H = 2;
    int SCALE_FIT_H_REV = 3;
    int SCALE_ZOOM = 4;

    @android.support.annotation.IntDef(flag = true, value = {SCALE_FIT,
            SCALE_FIT_W,
            SCALE_FIT_H,
            SCALE_FIT_H_REV,
            SCALE_ZOOM
    })
    @interface ScaleMode {}

    /**
     * ////DOWNLOAD THREAD HANDLER
     */
    int DOWNLOAD_DOWNLOADING = 0;
    /**
     * DownloadMode lets lint check that an annotated int is one of these three states.
     */
    int DOWNLOAD_FAILED = 1;
    int DOWNLOAD_SUCCEED = 2;


    @android.support.annotation.IntDef(flag = true, value = {DOWNLOAD_DOWNLOADING,
            DOWNLOAD_FAILED,
            DOWNLOAD_SUCCEED,
    })
    @interface DownloadMode {}

    String DOWN_SAMPLE_AVATAR = "userImage.png";

    /**
     * ////OVER SCROLL MODE
     */
    int LEFT = 0;
    int RIGHT = 1;
    int TOP = 2;
    int BOTTOM = 3;

    @android.support.annotation.IntDef(flag = true, value = {
            LEFT,
            RIGHT,
            TOP,
            BOTTOM
    })
    @interface OverScrollType {}

    /**
     * ////Page type
     */
    int PAGE_TYPE_CONTENT = 0;
    int PAGE_TYPE_AD = 1;

    @android.support.annotation.IntDef(flag = true, value = {
            PAGE_TYPE_CONTENT,
            PAGE_TYPE_AD,
    })
    @interface PageType {}

    /**
     * ////Search type
     */
    int SEARCH_BASE = 0;
    /**
     * SEARCH codes index keys_search_types: 0 gives search_base and 1 gives search_results.
     */
    int SEARCH_RESULTS = 1;

    String[] keys_search_types = {"search_base", "search_results"};

    @StringDef({"search_base",
            "search_results"
    })
    @interface SearchType {}

    /**
     * ////List type
     */
    String[] keys_list_types = {"all", "related_to_manga", "featured", "read_right_now", "read_this_week",
            "this_device", "latest", "filter", "favorites", "search"};

    /**
     * ListMode must hold the same strings as keys_list_types; only the array also maps each
     * position to a TYPE code.
     */
    @StringDef({"all",
            "related_to_manga",
            "featured",
            "read_right_now",
            "read_this_week",
            "this_device",
            "latest",
            "filter",
            "favorites",
            "search"
    })
    @interface ListMode {}

    /**
     * ///DOWNLOADS PENDING INTENT REQUEST CODE
     */
    int RC_DOWNLOADS = 83;

    float AspectRatio = 1.55f;
    float ADS_RATIO = 0.25f; //share of the list size used as spacing between advert items

    /**
     * ///CHAPTERS SORTING
     */
    String[] keys_sort_direction = {"ASC", "DESC"};
    /**
     * Codes index keys_sort_direction: DIRECTION_ASC picks ASC and DIRECTION_DESC picks DESC.
     */
    int DIRECTION_ASC = 0;
    int DIRECTION_DESC = 1;

    @StringDef({
            "ASC",
            "DESC"
    })
    @interface SortDirection {}


    /**
     * ///MANGA SORTING
     */
    String[] keys_status_types = {"All", "Completed", "Ongoing"};
    String[] keys_sort_types = {"manga_name", "manga_rank"};
    /**
     * SORT codes index keys_sort_types: SORT_NAME picks manga_name and SORT_RANK picks manga_rank.
     */
    int SORT_NAME = 0; //A,B,C
    int SORT_RANK = 1; //1,2,3

    @StringDef({
            "manga_name",
            "manga_rank"
    })
    @interface SortType {}


}
