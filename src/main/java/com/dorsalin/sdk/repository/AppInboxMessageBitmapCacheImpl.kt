/*
 * Bitmap cache for app inbox message images, stored under its own directory.
 */
package com.dorsalin.sdk.repository

import android.content.Context
import android.graphics.Bitmap

internal class AppInboxMessageBitmapCacheImpl(context: Context) : BitmapCache, SimpleBitmapCache(context, DIRECTORY) {
    companion object {
        const val DIRECTORY = "exponeasdk_app_inbox_message_storage"
    }

    /**
     * Reads by URL through the inherited getBitmap lookup.
     */
    override fun get(url: String): Bitmap? {
        return super.getBitmap(url)
    }
}
