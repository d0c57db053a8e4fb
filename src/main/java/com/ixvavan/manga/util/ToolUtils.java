/*
 * Gathers static helpers for device identity, keyboard and press feedback, connectivity, an OkHttp
 * response cache, zoom presets for SubsamplingScaleImageView, advert spacing, Base64 text and
 * email checks. getDeviceId reads and writes its id through AppPrefs. Every other method works
 * only on its arguments and system services.
 */
package com.ixvavan.manga.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixvavan.manga.model.entity.ChapterPage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;

public class ToolUtils {
    @SuppressLint( "HardwareIds" )
    private static String getWifiMacAddress( Context mContext ) throws Exception {
        WifiManager wifiMan = (WifiManager) mContext.getApplicationContext()
                .getSystemService( Context.WIFI_SERVICE );
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    @SuppressLint( "HardwareIds" )
    public static String getDeviceId( Context mContext ) {
        String               id    = null;
        final AppPrefs mPrefs = new AppPrefs( mContext );
        id = mPrefs.getDeviceId();

        if ( id == null ) {
            final TelephonyManager tm = (TelephonyManager) mContext.getSystemService( Context.TELEPHONY_SERVICE );
            // tm.getDeviceId needs READ_PHONE_STATE, so this step is skipped unless that
            // permission is granted.
            if ( tm != null && ActivityCompat.checkSelfPermission( mContext, android.Manifest.permission.READ_PHONE_STATE ) == PackageManager.PERMISSION_GRANTED ) {
                id = tm.getDeviceId();
            }

            // The length test also moves on when a source returns an empty string.
            if ( id == null || id.length() == 0 ) {
                try {
                    id = Settings.Secure.getString( mContext.getContentResolver(), Settings.Secure.ANDROID_ID );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }

            if ( id == null || id.length() == 0 ) {
                try {
                    id = Settings.Secure.getString( mContext.getContentResolver(), BLUETOOTH );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }

            if ( id == null || id.length() == 0 ) {
                try {
                    id = getWifiMacAddress( mContext );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }

            mPrefs.setDeviceId( id );
        }
        return id;
    }

    public static void hideKeyboard( @Nullable final FragmentActivity activity ) {
        if ( activity != null ) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
            if ( imm != null ) {
                // Uses the decor view's window token, so the keyboard is hidden whichever view
                // holds focus; a null activity or missing service does nothing.
                imm.hideSoftInputFromWindow( activity.getWindow().getDecorView().getWindowToken(), 0 );
            }
        }
    }

    public static void animateViewPressed( final View mView ) {
        // Scales from 1.0 to 0.96 in 200 ms, and the single REVERSE repeat brings it back to 1.0,
        // for 400 ms in total.
        final ValueAnimator mAnimator = ValueAnimator.ofFloat( 1.0f, 0.96f ).setDuration( 200 );
        mAnimator.setRepeatMode( ValueAnimator.REVERSE );
        mAnimator.setRepeatCount( 1 );
        mAnimator.setInterpolator( new AccelerateInterpolator() );
        mAnimator.addUpdateListener( animation -> {
            final float progress = (float) animation.getAnimatedValue();
            mView.setScaleY( progress );
            mView.setScaleX( progress );
        } );
        mAnimator.start();
    }

    public static boolean isOnline( final Context context ) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        final NetworkInfo         netInfo       = cm.getActiveNetworkInfo();
        // Returns false when there is no active network, or when one is listed but not available
        // or not connected.
        return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
    }

    private static final int CACHE_LIMIT    = 100 * 1024 * 1024; // 100 MiB
    private final static String BLUETOOTH = "bluetooth_address";

    /**
     * Returns null if creating the cache throws, so callers must allow for having no cache.
     */
    public static Cache cacheProvider( final Context context ) {
        Cache cache = null;
        try {
            cache = new Cache( new File( context.getCacheDir(), "response-cache" ), CACHE_LIMIT );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return cache;
    }

    public static void setScaleWidthTop( SubsamplingScaleImageView scaleImageView ) {
        scaleImageView.setMinimumScaleType( SubsamplingScaleImageView.SCALE_TYPE_CUSTOM );
        // The minimum scale makes the image exactly as wide as the view: a 1080-pixel view over a
        // 1600-pixel source gives 0.675. Centring on half the source width at y = 0 shows the top
        // of the page. A zero view or source width, before layout or image load, gives an infinite
        // or NaN scale.
        scaleImageView.setMinScale( (float) scaleImageView.getWidth() / scaleImageView.getSWidth() );
        scaleImageView.setScaleAndCenter( scaleImageView.getMinScale(), new PointF( (float) scaleImageView.getSWidth() / 2, 0 ) );
    }

    public static void setScaleHeightLeft( SubsamplingScaleImageView scaleImageView ) {
        scaleImageView.setMinimumScaleType( SubsamplingScaleImageView.SCALE_TYPE_CUSTOM );
        // Fits the height instead, and centres on the left edge, x = 0.
        scaleImageView.setMinScale( (float) scaleImageView.getHeight() / scaleImageView.getSHeight() );
        scaleImageView.setScaleAndCenter( scaleImageView.getMinScale(), new PointF( 0, (float) scaleImageView.getSHeight() / 2 ) );
    }

    public static void setScaleHeightRight( SubsamplingScaleImageView scaleImageView ) {
        scaleImageView.setMinimumScaleType( SubsamplingScaleImageView.SCALE_TYPE_CUSTOM );
        scaleImageView.setMinScale( (float) scaleImageView.getHeight() / scaleImageView.getSHeight() );
        // Fits the height and centres on the right edge, where x is the source width.
        scaleImageView.setScaleAndCenter( scaleImageView.getMinScale(), new PointF( scaleImageView.getSWidth(), (float) scaleImageView.getSHeight() / 2 ) );
    }

    public static void setScaleFit( SubsamplingScaleImageView scaleImageView ) {
        scaleImageView.setMinimumScaleType( SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE );
        // Fits the whole image inside the view and resets to that scale.
        scaleImageView.resetScaleAndCenter();
    }

    public static void setScaleZoomSrc( SubsamplingScaleImageView scaleImageView ) {
        scaleImageView.setMinimumScaleType( SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE );
        // Zooms to the maximum scale, centred on the top-right corner of the source.
        scaleImageView.setScaleAndCenter( scaleImageView.getMaxScale(), new PointF( scaleImageView.getSWidth(), 0 ) );
    }

    @Deprecated
    public static boolean isAdType( int index, int count ) {
        // Spacing is count * 0.25, truncated; e.g. a count of 40 gives 10, so indexes 0, 10, 20
        // and 30 return true. A count below 4 gives a spacing of 0 and no adverts.
        int frequency = (int) ( count * KeyUtils.ADS_RATIO );
        return frequency > 0 && ( index % frequency ) == 0;
    }

    @Deprecated
    public static List<ChapterPage> injectAds( List<ChapterPage> data ) {
        // Copies the list, so the caller's list is left unchanged.
        List<ChapterPage> adsData = new ArrayList<>( data );
        int              count    = adsData.size();
        int         frequency = (int) ( count * KeyUtils.ADS_RATIO );

        // a spacing below 2 would place adverts back to back or never advance
        if ( frequency <= 1 ) {
            frequency = 2;
        }

        // Insert positions count in the growing list, while the bound stays at the original size.
        // With 8 pages the spacing is 2, and adverts (A) go in at 2, 4, 6 and 8, giving p0 p1 A p2
        // A p3 A p4 A p5 p6 p7.
        for ( int i = frequency; i <= count; i += frequency ) {
            adsData.add( i, new ChapterPage( 0 ) );
        }
        return adsData;
    }

    public static String base64Decode( String base64 ) {
        byte[] data = Base64.decode( base64, Base64.DEFAULT );
        // The bytes become text in the platform default charset, UTF-8 on Android; Base64.decode
        // throws IllegalArgumentException on malformed input.
        return new String( data );
    }

    public static void getScreenDimens( final Context context, final Point deviceDimens ) {
        final WindowManager windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
        final Display       display       = windowManager.getDefaultDisplay();
        // Fills the caller's Point instead of returning one.
        display.getSize( deviceDimens );
    }

    public static boolean isEmailValid( final Editable email ) {
        // Empty or null input returns false before the pattern runs; the String overload below
        // does the same for plain text.
        return !TextUtils.isEmpty( email ) && Patterns.EMAIL_ADDRESS.matcher( email ).matches();
    }

    public static boolean isEmailValid( final String email ) {
        return !TextUtils.isEmpty( email ) && Patterns.EMAIL_ADDRESS.matcher( email ).matches();
    }
}
