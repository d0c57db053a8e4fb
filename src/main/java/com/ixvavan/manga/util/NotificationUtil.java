/*
 * Drives a single status-bar notification, under NOTIFICATION_ID, for manga downloads and sync
 * results. The two-argument constructor builds and posts a download notice for one Manga, with its
 * cover as the large icon. updateProgress, finishProgress and onError then change that same
 * builder and repost it. buildOngoing and buildSingle cancel the current notice and post a fresh
 * progress or finished-sync one in its place. Methods that touch mBuilder need a prior build, and
 * those that read model need the two-argument constructor.
 */
package com.ixvavan.manga.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ixvavan.manga.R;
import com.ixvavan.manga.model.entity.Chapter;
import com.ixvavan.manga.model.entity.Manga;
import com.ixvavan.manga.view.activity.index.DownloadActivity;

import java.io.File;
import java.util.concurrent.ExecutionException;

import static com.ixvavan.manga.util.KeyUtils.CHANNEL_ID;
import static com.ixvavan.manga.util.KeyUtils.CHANNEL_SYNC_ID;
import static com.ixvavan.manga.util.KeyUtils.CHANNEL_SYNC_TITLE;
import static com.ixvavan.manga.util.KeyUtils.CHANNEL_TITLE;
import static com.ixvavan.manga.util.KeyUtils.NOTIFICATION_ID;
import static com.ixvavan.manga.util.KeyUtils.RC_DOWNLOADS;

public class NotificationUtil {
    /**
     * Stays null with the one-argument constructor; finishProgress and onError read its name.
     */
    private Manga model;
    private Context mContext;

    private NotificationManager mNotificationManager;
    /**
     * Replaced by each build method; the progress methods edit whichever builder was made last.
     */
    private Notification.Builder mBuilder;

    public NotificationUtil( Context mContext ) {
        this.mNotificationManager = (NotificationManager) mContext.getSystemService( Context.NOTIFICATION_SERVICE );
        this.mContext = mContext;
    }

    public NotificationUtil( Context mContext, Manga model ) {
        this.mContext = mContext;
        this.model = model;
        this.mNotificationManager = (NotificationManager) mContext.getSystemService( Context.NOTIFICATION_SERVICE );

        // Must follow the manager assignment above, since builderInit cancels and posts through
        // it; the notice is posted before construction returns.
        builderInit();
    }

    private PendingIntent getPendingIntent() {
        // opens the download queue
        Intent notificationIntent = new Intent( mContext, DownloadActivity.class );
        // The extra is the string resource id, an int, not the title text, so the receiving screen
        // must read it as an int.
        notificationIntent.putExtra( KeyUtils.key_navigation_title, R.string.title_activity_queue );
        // With the fixed request code RC_DOWNLOADS and FLAG_UPDATE_CURRENT, an existing matching
        // PendingIntent is reused and its extras are replaced, rather than a second one being
        // created.
        return PendingIntent.getActivity( mContext, RC_DOWNLOADS, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT );
    }

    /**
     * Blocks on the Glide future until the cover file is downloaded or fails, so the two-argument
     * constructor waits for it too.
     */
    private Bitmap getLargeIcon() {
        FutureTarget<File> mIcon = Glide.with( mContext )
                .downloadOnly()
                .load( model.getManga_cover_image_url() )
                .submit();

        Bitmap bitmap;
        try {
            File mPath = mIcon.get();
            // decodeFile returns null for a file it cannot decode, which leaves the notification
            // without a large icon.
            bitmap = BitmapFactory.decodeFile( mPath.getPath() );
        } catch ( InterruptedException | ExecutionException e ) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource( mContext.getResources(), R.mipmap.ic_launcher_round );
        }
        return bitmap;
    }

    private void builderInit() {
        //Clearing previous builder, if exist
        try {
            cancelNotification();
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        // Channels exist only from API 26. Creating one whose id already exists keeps the user's
        // settings for it, so doing this on each build does not reset them.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            //Notification Channel
            NotificationChannel mChannel = new NotificationChannel( CHANNEL_ID, CHANNEL_TITLE, NotificationManager.IMPORTANCE_DEFAULT );
            mNotificationManager.createNotificationChannel( mChannel );

            // setOnlyAlertOnce stops the frequent reposts from updateProgress from sounding or
            // vibrating again after the first.
            mBuilder = new Notification.Builder( mContext, mChannel.getId() )
                    .setOnlyAlertOnce( true );
        } else {
            mBuilder = new Notification.Builder( mContext );
        }

        //Show Single Series Notification
        mBuilder.setContentTitle( model.getManga_name() )
                .setContentText( mContext.getText( R.string.notification_preparing_list ) )
                .setContentIntent( getPendingIntent() )
                .setSmallIcon( android.R.drawable.stat_sys_download )
                .setLargeIcon( getLargeIcon() )
                .setProgress( 0, 0, true )
                .setAutoCancel( false )
                .setOngoing( true );

        // The bar starts indeterminate, and the notice cannot be swiped away until finishProgress
        // changes it.
        updateNotification();
    }

    public void buildOngoing( String status ) {
        //Clearing previous builder, if exist
        try {
            cancelNotification();
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            //Notification Channel
            NotificationChannel mChannel = new NotificationChannel( CHANNEL_ID, CHANNEL_TITLE, NotificationManager.IMPORTANCE_DEFAULT );
            mNotificationManager.createNotificationChannel( mChannel );

            mBuilder = new Notification.Builder( mContext, mChannel.getId() )
                    .setOnlyAlertOnce( true );
        } else {
            mBuilder = new Notification.Builder( mContext );
        }

        //Ongoing all series downloads
        mBuilder.setContentTitle( status )
                .setSmallIcon( android.R.drawable.stat_sys_download )
                .setProgress( 0, 0, true )
                .setAutoCancel( false )
                .setOngoing( true );

        updateNotification();
    }

    /**
     * Posts on the sync channel with auto-cancel, without the ongoing flag and without a progress
     * bar, so the user can dismiss it.
     */
    public void buildSingle( String status ) {
        //Clearing previous builder, if exist
        try {
            cancelNotification();
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            //Notification Channel
            NotificationChannel mChannel = new NotificationChannel( CHANNEL_SYNC_ID, CHANNEL_SYNC_TITLE, NotificationManager.IMPORTANCE_DEFAULT );
            mNotificationManager.createNotificationChannel( mChannel );

            mBuilder = new Notification.Builder( mContext, mChannel.getId() )
                    .setOnlyAlertOnce( true );
        } else {
            mBuilder = new Notification.Builder( mContext );
        }

        //Single finished sync notification
        mBuilder.setContentTitle( status )
                .setSmallIcon( R.drawable.ic_cloud_done_orange_600_24dp )
                .setAutoCancel( true )
                .setOngoing( false );

        updateNotification();
    }

    /**
     * Cancels by id only, so it removes any notice from this class, whichever method built it.
     */
    public void cancelNotification() {
        mNotificationManager.cancel( NOTIFICATION_ID );
    }

    /**
     * Switches the bar to determinate: a page_index of 3 with a page_maximum of 12 fills a quarter
     * of it.
     */
    public void updateProgress( Chapter chapter, int page_index, int page_maximum ) {
        mBuilder.setContentText( chapter.getChapter_name() )
                .setProgress( page_maximum, page_index, false );

        updateNotification();
    }

    /**
     * Keeps the last chapter text and progress set by updateProgress, but lets the notice be
     * dismissed and cleared on tap.
     */
    public void finishProgress() {
        mBuilder.setSmallIcon( android.R.drawable.stat_sys_download_done )
                .setAutoCancel( true )
                .setOngoing( false )
                .setContentTitle( mContext.getString( R.string.notification_downloaded_title, model.getManga_name() ) );

        updateNotification();
    }

    private void updateNotification() {
        // A new Notification is built from the current builder each time; posting under the same
        // id replaces the previous one.
        mNotificationManager.notify( NOTIFICATION_ID, mBuilder.build() );
    }

    public void onError() {
        // Removes the bar but leaves the ongoing and auto-cancel settings as they were.
        mBuilder.setContentText( mContext.getString( R.string.notification_error_title, model.getManga_name() ) )
                .setProgress( 0, 0, false );

        updateNotification();
    }

}
