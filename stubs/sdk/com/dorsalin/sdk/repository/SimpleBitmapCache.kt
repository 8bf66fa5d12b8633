// Stand-in for the marketing SDK's bitmap cache (com.dorsalin.sdk, served by no registry), doing plain local
// work: one file per url in a directory of the app's cache, named by a SHA-256 hash of the url.
package com.dorsalin.sdk.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.net.URL
import java.security.MessageDigest
import kotlin.concurrent.thread

open class SimpleBitmapCache(context: Context, directory: String) {
    private val dir = File(context.cacheDir, directory)

    private fun fileOf(url: String): File =
        File(dir, MessageDigest.getInstance("SHA-256").digest(url.toByteArray()).joinToString("") { "%02x".format(it) })

    fun getBitmap(url: String): Bitmap? = fileOf(url).takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }

    fun has(url: String): Boolean = fileOf(url).exists()

    /** Downloads the urls not yet kept, off the calling thread; [callback] gets whether all of them are kept. */
    fun preload(urls: List<String>, callback: ((Boolean) -> Unit)?) {
        thread {
            val kept = urls.map { url -> has(url) || runCatching { download(url) }.isSuccess }
            callback?.invoke(kept.all { it })
        }
    }

    fun clearExcept(urls: List<String>) {
        val keep = urls.map { fileOf(it).name }.toSet()
        dir.listFiles()?.filter { it.name !in keep }?.forEach { it.delete() }
    }

    private fun download(url: String) {
        dir.mkdirs()
        val target = fileOf(url)
        val part = File(dir, target.name + ".part")
        URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
        check(part.renameTo(target))
    }
}
