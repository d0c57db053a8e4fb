package com.ixvavan.manga.base.custom.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: GlideApp, GlideRequests, GlideRequest and GlideOptions belong to it.
 */
@GlideModule
public final class CustomGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
