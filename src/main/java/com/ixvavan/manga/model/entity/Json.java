/*
 * Builds the JSON text of a manga list request: a JsonBuilder fills one Json object through
 * chained setters, and build serializes it with Gson. The device id is filled in when the builder
 * is made. Each status, sort or direction setter stores the matching text from the KeyUtils arrays
 * and also saves the chosen index to AppPrefs. buildFor reads those saved indexes back, so a later
 * builder can resume the last filter or search settings.
 */
package com.ixvavan.manga.model.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvavan.manga.util.AppPrefs;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.util.ToolUtils;

/**
 * Carries only the request fields, and JsonBuilder writes them directly because there are no
 * setters. By default Gson leaves null fields out of the output, so any field never set does not
 * appear.
 */
public class Json {

    private String manga_name;
    private String manga_status;
    private String sort_by;
    private String sort_by_direction;
    private String genre_include_ids;
    private String genre_exclude_ids;
    private String device_id;

    public String getManga_name() {
        return manga_name;
    }

    public String getManga_status() {
        return manga_status;
    }

    public String getSort_by() {
        return sort_by;
    }

    public String getSort_by_direction() {
        return sort_by_direction;
    }

    public String getGenre_include_ids() {
        return genre_include_ids;
    }

    public String getGenre_exclude_ids() {
        return genre_exclude_ids;
    }

    public String getDevice_id() {
        return device_id;
    }

    public static class JsonBuilder {
        /**
         * All setters write to this one instance and build serializes its current state, so
         * setters called after build also change the next build.
         */
        private Json json = new Json();

        private AppPrefs prefs;

        private void initProps(Context context) {
            json.device_id = ToolUtils.getDeviceId(context);
            prefs = new AppPrefs(context);
        }

        public JsonBuilder(Context context) {
            initProps(context);
        }

        public JsonBuilder setMangaName(String manga_name) {
            json.manga_name = manga_name;
            return this;
        }

        /**
         * status is an index into keys_status_types; a value outside that array throws
         * ArrayIndexOutOfBoundsException before prefs is touched.
         */
        public JsonBuilder setStatus(@KeyUtils.StatusType int status) {
            json.manga_status = KeyUtils.keys_status_types[status];
            prefs.setStatusType(status);
            return this;
        }

        public JsonBuilder setSort(@KeyUtils.SortType int sort) {
            json.sort_by = KeyUtils.keys_sort_types[sort];
            prefs.setSortType(sort);
            return this;
        }

        public JsonBuilder setSortDirection(@KeyUtils.SortDirection int direction) {
            json.sort_by_direction = KeyUtils.keys_sort_direction[direction];
            prefs.setSortDirection(direction);
            return this;
        }

        public JsonBuilder setInclude(String include) {
            json.genre_include_ids = include;
            return this;
        }

        public JsonBuilder setExclude(String exclude) {
            json.genre_exclude_ids = exclude;
            return this;
        }

        /**
         * Uses a new Gson with default settings each time, so calling it again with no changes
         * gives the same text.
         */
        public String build() {
            return new Gson().toJson(json);
        }

        /**
         * TYPE_FILTER restores sort, status and direction from prefs. TYPE_SEARCH restores only sort
         * and direction. Other modes change nothing. Call this before the explicit setters, or it
         * overwrites their values.
         */
        public JsonBuilder buildFor(@KeyUtils.ListMode int listType) {
            if (listType == KeyUtils.TYPE_FILTER) {
                json.sort_by = KeyUtils.keys_sort_types[prefs.getSortType()];
                json.manga_status = KeyUtils.keys_status_types[prefs.getStatusType()];
                json.sort_by_direction = KeyUtils.keys_sort_direction[prefs.getSortDirection()];
            } else if (listType == KeyUtils.TYPE_SEARCH) {
                json.sort_by = KeyUtils.keys_sort_types[prefs.getSortType()];
                json.sort_by_direction = KeyUtils.keys_sort_direction[prefs.getSortDirection()];
            }
            return this;
        }
    }
}
