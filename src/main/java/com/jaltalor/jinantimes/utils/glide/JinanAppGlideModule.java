/*
 * Registers the app's Glide configuration, which Glide's annotation processor uses to generate its
 * API classes.
 */
package com.jaltalor.jinantimes.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的Glide模块；glide compiler 据此生成 GlideApp / GlideRequests
 */
@GlideModule
public final class JinanAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Turning this off stops Glide from searching the manifest for older-style modules.
        return false;
    }
}
