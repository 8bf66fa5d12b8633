/*
 * Bitmap cache for in-app content block images, kept in a directory separate from the app inbox
 * cache.
 */
package com.dorsalin.sdk.repository

import android.content.Context
import android.graphics.Bitmap

internal class InAppContentBlockBitmapCacheImpl(context: Context) : BitmapCache, SimpleBitmapCache(context, DIRECTORY) {
    companion object {
        const val DIRECTORY = "exponeasdk_inapp_content_blocks_storage"
    }

    /**
     * Delegates to the inherited getBitmap.
     */
    override fun get(url: String): Bitmap? {
        return super.getBitmap(url)
    }
}
