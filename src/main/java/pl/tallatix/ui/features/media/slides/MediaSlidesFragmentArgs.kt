/*
 * Holds the three navigation arguments of the slides screen and converts them to and from a Bundle
 * or a SavedStateHandle. toBundle and both readers use the same keys: media, initialPosition and
 * backToGallery. Both readers require every key and reject a null media array with
 * IllegalArgumentException. Equality, hashing and printing are written by hand so the media array
 * is handled by content.
 */
package pl.tallatix.ui.features.media.slides

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MediaSlidesFragmentArgs(
    val media: Array<pl.tallatix.ui.features.media.model.MediaUI>,
    val initialPosition: Int,
    val backToGallery: Boolean,
) : NavArgs {

    /**
     * Arrays in a data class compare by reference, so media is compared element by element; args
     * built from separate arrays with equal elements are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaSlidesFragmentArgs) return false

        if (!media.contentEquals(other.media)) return false
        if (initialPosition != other.initialPosition) return false
        if (backToGallery != other.backToGallery) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals so equal args hash equally; with a media
        // content hash h, position 2 and backToGallery true, the result is (31 * h + 2) * 31 + 1.
        var result = media.contentHashCode()
        result = 31 * result + initialPosition
        result = 31 * result + if (backToGallery) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MediaSlidesFragmentArgs(media=${media.contentToString()}, initialPosition=$initialPosition, backToGallery=$backToGallery)"
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // These keys must match the ones fromBundle reads, or the round trip fails on a missing
        // key.
        result.putParcelableArray("media", this.media)
        result.putInt("initialPosition", this.initialPosition)
        result.putBoolean("backToGallery", this.backToGallery)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaSlidesFragmentArgs {
            // The class loader is set before reading so the parcelled MediaUI elements can be
            // recreated.
            bundle.classLoader = MediaSlidesFragmentArgs::class.java.classLoader
            val __media: Array<pl.tallatix.ui.features.media.model.MediaUI>?
            if (bundle.containsKey("media")) {
                // The array comes back typed as Parcelable; each element is cast to MediaUI, and
                // an element of another type throws ClassCastException.
                val __mediaSerializable = bundle.getParcelableArray("media")
                if (__mediaSerializable != null) {
                    __media = (((__mediaSerializable).map {  val v =
                            it
                        as pl.tallatix.ui.features.media.model.MediaUI
                         v
                    }).toTypedArray())
                } else {
                    __media = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
            }
            if (__media == null) {
                throw IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.")
            }
            val __initialPosition : Int
            if (bundle.containsKey("initialPosition")) {
                // getInt is only reached when the key exists, so its default of 0 is never
                // returned for a missing argument.
                __initialPosition = bundle.getInt("initialPosition")
            } else {
                throw IllegalArgumentException("Required argument \"initialPosition\" is missing and does not have an android:defaultValue")
            }
            val __backToGallery : Boolean
            if (bundle.containsKey("backToGallery")) {
                __backToGallery = bundle.getBoolean("backToGallery")
            } else {
                throw IllegalArgumentException("Required argument \"backToGallery\" is missing and does not have an android:defaultValue")
            }
            return MediaSlidesFragmentArgs(__media, __initialPosition,
                    __backToGallery)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MediaSlidesFragmentArgs {
            val __media : Array<pl.tallatix.ui.features.media.model.MediaUI>?
            if (savedStateHandle.contains("media")) {
                // Read as an array of Parcelable and cast element by element to MediaUI, as in
                // fromBundle.
                val __mediaSerializable = savedStateHandle.get<Array<Parcelable>>("media")
                if (__mediaSerializable != null) {
                    __media = (((__mediaSerializable).map {  val v =
                            it
                        as pl.tallatix.ui.features.media.model.MediaUI
                         v
                    }).toTypedArray())
                } else {
                    __media = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
            }
            if (__media == null) {
                throw IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value")
            }
            // SavedStateHandle values are nullable, so the primitive arguments are read as Int?
            // and Boolean? and a stored null is rejected explicitly.
            val __initialPosition : Int?
            if (savedStateHandle.contains("initialPosition")) {
                __initialPosition = savedStateHandle["initialPosition"]
                if (__initialPosition == null) {
                    throw IllegalArgumentException("Argument \"initialPosition\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initialPosition\" is missing and does not have an android:defaultValue")
            }
            val __backToGallery : Boolean?
            if (savedStateHandle.contains("backToGallery")) {
                __backToGallery = savedStateHandle["backToGallery"]
                if (__backToGallery == null) {
                    throw IllegalArgumentException("Argument \"backToGallery\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"backToGallery\" is missing and does not have an android:defaultValue")
            }
            return MediaSlidesFragmentArgs(__media, __initialPosition,
                    __backToGallery)
        }
    }
}
