/*
 * Declares the manga API for Retrofit: GET calls for lists, details, chapter pages, genres,
 * catalogue and version, and form POSTs for downloads and favourite sync. @Path values fill the
 * braces of the relative URL, and @Query values are appended as query parameters. Several calls
 * carry the device id so that the request names the current device.
 */
package com.ixvavan.manga.model.api.retro;

import com.ixvavan.manga.model.entity.CallbackResponse;
import com.ixvavan.manga.model.entity.CatalogueContainer;
import com.ixvavan.manga.model.entity.ChapterPage;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.Genre;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.model.entity.Version;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

// Catalogue, manga, chapter and favourite requests
public interface IManga {

    // A page of a list type (KeyUtils.keys_list_types); json holds the filter from Json.JsonBuilder
    @GET("manga")
    Call<Container<MangaBase>> getManga(@Query("list_type") String listType,
                                        @Query("limit") int limit,
                                        @Query("offset") int offset,
                                        @Query("json") String json);

    /**
     * The id fills {manga_id} in the path, and device_id goes into the query string.
     */
    @GET("manga/{manga_id}")
    Call<Manga> getMangaDetails(@Path("manga_id") long mangaId,
                                @Query("device_id") String deviceId);

    /**
     * Both ids fill the path, so manga 12 and chapter 340 request manga/12/chapters/340/pages, and
     * the pages come back wrapped in a Container.
     */
    @GET("manga/{manga_id}/chapters/{chapter_id}/pages")
    Call<Container<ChapterPage>> getChapterPages(@Path("manga_id") long mangaId,
                                                 @Path("chapter_id") long chapterId,
                                                 @Query("device_id") String deviceId);

    // 2xx while the signed-in user's chapter quota allows the download
    @FormUrlEncoded
    @POST("download-chapter")
    Call<ResponseBody> downloadChapter(@Field("chapter_id") long chapterId,
                                       @Field("device_id") String deviceId);

    /**
     * Takes no parameters, and the whole genre list arrives as one Container.
     */
    @GET("genres")
    Call<Container<Genre>> getGenres();

    // Replaces the device's favourites with the comma-joined ids (none when null)
    @FormUrlEncoded
    @POST("sync-favourites")
    Call<CallbackResponse> syncMangaFavourites(@Field("device_id") String deviceId,
                                               @Field("manga_ids") String mangaIds);

    /**
     * Parsed into CatalogueContainer rather than the paged Container that the list calls use.
     */
    @GET("catalogue")
    Call<CatalogueContainer> getCatalogue(@Query("device_id") String deviceId);

    /**
     * No parameters; the body parses into Version.
     */
    @GET("version")
    Call<Version> checkVersion();
}
