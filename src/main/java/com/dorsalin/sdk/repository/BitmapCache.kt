/*
 * Contract for URL-keyed bitmap caches; preload reports its outcome through an optional callback.
 */
package com.dorsalin.sdk.repository

import android.graphics.Bitmap

internal interface BitmapCache {

    operator fun get(url: String): Bitmap?

    fun has(url: String): Boolean

    fun preload(urls: List<String>, callback: ((Boolean) -> Unit)? = null)

    fun clearExcept(urls: List<String>)
}
