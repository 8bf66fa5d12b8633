/*
 * Typed navigation arguments for the media gallery: a title, a hotel star rating and an array of
 * media items. toBundle writes them under fixed keys, and fromBundle or fromSavedStateHandle reads
 * the same keys back, throwing IllegalArgumentException when any key is absent or null. Because
 * media is an array, equality, hashing and the string form are written out to work on its contents
 * rather than on the array reference.
 */
package pl.tallatix.ui.features.media.gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import pl.tallatix.ui.features.media.model.MediaUI

class MediaGalleryFragmentArgs(
    val title: String,
    val hotelStars: Float,
    val media: Array<MediaUI>
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediaGalleryFragmentArgs

        if (title != other.title) return false
        // compareTo counts NaN as equal to NaN and 0.0f as unequal to -0.0f, matching
        // Float.hashCode below, which == would not.
        if (hotelStars.compareTo(other.hotelStars) != 0) return false
        // Compares element by element using MediaUI equality, so two distinct arrays with equal
        // items still match.
        if (!media.contentEquals(other.media)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + hotelStars.hashCode()
        // contentHashCode keeps hashing consistent with contentEquals in equals.
        result = 31 * result + media.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "MediaGalleryFragmentArgs(title=$title, hotelStars=$hotelStars, media=${media.contentToString()})"
    }

    /**
     * These keys must stay identical to the ones read in fromBundle and fromSavedStateHandle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putFloat("hotelStars", this.hotelStars)
        result.putParcelableArray("media", this.media)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaGalleryFragmentArgs {
            // Needed so the MediaUI entries in the parcelable array can be unparcelled with a
            // loader that knows their class.
            bundle.setClassLoader(MediaGalleryFragmentArgs::class.java.classLoader)

            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val hotelStars: Float
            if (bundle.containsKey("hotelStars")) {
                // Key presence was already checked, so this read returns the stored float rather
                // than the 0f default.
                hotelStars = bundle.getFloat("hotelStars")
            } else {
                throw IllegalArgumentException("Required argument \"hotelStars\" is missing and does not have an android:defaultValue")
            }

            val media: Array<MediaUI>?
            if (bundle.containsKey("media")) {
                // getParcelableArray yields Array<Parcelable>, so items are cast one by one and
                // copied; e.g. two MediaUI items give a new two-element Array<MediaUI>, an empty
                // array passes, and any other type throws ClassCastException.
                media = bundle.getParcelableArray("media")?.map { it as MediaUI }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
            }

            return MediaGalleryFragmentArgs(title, hotelStars, media)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediaGalleryFragmentArgs {
            val title: String?
            if (savedStateHandle.contains("title")) {
                title = savedStateHandle["title"]
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val hotelStars: Float
            if (savedStateHandle.contains("hotelStars")) {
                // Values in the handle are boxed, so a stored null must be rejected explicitly for
                // a primitive float.
                hotelStars = savedStateHandle.get<Float>("hotelStars")
                    ?: throw IllegalArgumentException("Argument \"hotelStars\" of type float does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"hotelStars\" is missing and does not have an android:defaultValue")
            }

            val media: Array<MediaUI>?
            if (savedStateHandle.contains("media")) {
                // The handle holds the array as Array<Parcelable>, so it is cast and copied the
                // same way as in fromBundle.
                media = savedStateHandle.get<Array<Parcelable>>("media")?.map { it as MediaUI }?.toTypedArray()
                if (media == null) {
                    throw IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
            }

            return MediaGalleryFragmentArgs(title, hotelStars, media)
        }
    }
}
