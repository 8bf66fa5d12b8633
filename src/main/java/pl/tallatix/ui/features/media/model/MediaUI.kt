/*
 * Media items passed between screens as parcelables, each exposing a preview string: the URL for a
 * photo, the thumbnail for a video; only photos carry tags.
 */
package pl.tallatix.ui.features.media.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MediaUI(
    val preview: String
) : Parcelable {

    @Parcelize
    data class PhotoUI(
        val url: String,
        val tags: List<String>
    ) : MediaUI(url) {
        constructor(url: String) : this(url, emptyList())
    }

    @Parcelize
    data class VideoUI(
        val url: String,
        val thumbnail: String
    ) : MediaUI(thumbnail)
}
