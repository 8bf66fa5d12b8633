/*
 * Carries the offer screen's navigation arguments: a required integer id and two optional
 * parameter objects, stored under the keys "id", "params" and "deepLinkParams". toBundle writes
 * them into a Bundle, and fromBundle or fromSavedStateHandle rebuild an instance from the same
 * keys, so the key strings must stay identical across all three. Value equality over the three
 * fields lets two argument sets be compared.
 */
package pl.tallatix.ui.features.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.tallatix.ui.features.offer.model.OfferDeepLinkParams
import pl.tallatix.ui.features.offer.model.OfferParams

class OfferFragmentArgs(
  val id: Int,
  val params: OfferParams? = null,
  val deepLinkParams: OfferDeepLinkParams? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("id", this.id)
    // The runtime type check picks the matching Bundle writer; if the type is neither Parcelable
    // nor Serializable, no "params" entry is written at all.
    if (Parcelable::class.java.isAssignableFrom(OfferParams::class.java)) {
      // A null params is still written, so the key exists and reading it back gives null rather
      // than taking the missing-key path.
      result.putParcelable("params", this.params as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OfferParams::class.java)) {
      result.putSerializable("params", this.params as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(OfferDeepLinkParams::class.java)) {
      result.putParcelable("deepLinkParams", this.deepLinkParams as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OfferDeepLinkParams::class.java)) {
      result.putSerializable("deepLinkParams", this.deepLinkParams as Serializable?)
    }
    return result
  }

  /**
   * Compares params and deepLinkParams with ==, so their own equals decides; two nulls count as
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OfferFragmentArgs) return false
    if (this.id != other.id) return false
    if (this.params != other.params) return false
    if (this.deepLinkParams != other.deepLinkParams) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines fields with the usual 31 multiplier, with null counting as 0; for id 5 and both
    // params null: 5, then 155, then 4805.
    var result = id.hashCode()
    result = 31 * result + (params?.hashCode() ?: 0)
    result = 31 * result + (deepLinkParams?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "OfferFragmentArgs(" + "id=" + this.id + ", " +
      "params=" + this.params + ", " + "deepLinkParams=" + this.deepLinkParams + ")"

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): OfferFragmentArgs {
      // Set before any read so that Parcelable values in the bundle can be unmarshalled with this
      // app's classes.
      bundle.setClassLoader(OfferFragmentArgs::class.java.classLoader)
      val __id : Int
      // The id has no default, so a bundle without it is rejected instead of yielding 0.
      if (bundle.containsKey("id")) {
        __id = bundle.getInt("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __params : OfferParams?
      if (bundle.containsKey("params")) {
        // Reading is allowed only for Parcelable or Serializable types, matching the writers in
        // toBundle; any other type fails even though the key is present.
        if (Parcelable::class.java.isAssignableFrom(OfferParams::class.java) ||
            Serializable::class.java.isAssignableFrom(OfferParams::class.java)) {
          __params = bundle.get("params") as OfferParams?
        } else {
          throw UnsupportedOperationException(OfferParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __params = null
      }
      val __deepLinkParams : OfferDeepLinkParams?
      if (bundle.containsKey("deepLinkParams")) {
        if (Parcelable::class.java.isAssignableFrom(OfferDeepLinkParams::class.java) ||
            Serializable::class.java.isAssignableFrom(OfferDeepLinkParams::class.java)) {
          __deepLinkParams = bundle.get("deepLinkParams") as OfferDeepLinkParams?
        } else {
          throw UnsupportedOperationException(OfferDeepLinkParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deepLinkParams = null
      }
      return OfferFragmentArgs(__id, __params, __deepLinkParams)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfferFragmentArgs {
      // Nullable because the handle returns nullable values; a stored null id is rejected just
      // like a missing one.
      val __id : Int?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __params : OfferParams?
      if (savedStateHandle.contains("params")) {
        if (Parcelable::class.java.isAssignableFrom(OfferParams::class.java) ||
            Serializable::class.java.isAssignableFrom(OfferParams::class.java)) {
          // The stored value is typed by the declared variable on assignment; an absent key falls
          // back to null below.
          __params = savedStateHandle["params"]
        } else {
          throw UnsupportedOperationException(OfferParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __params = null
      }
      val __deepLinkParams : OfferDeepLinkParams?
      if (savedStateHandle.contains("deepLinkParams")) {
        if (Parcelable::class.java.isAssignableFrom(OfferDeepLinkParams::class.java) ||
            Serializable::class.java.isAssignableFrom(OfferDeepLinkParams::class.java)) {
          __deepLinkParams = savedStateHandle["deepLinkParams"]
        } else {
          throw UnsupportedOperationException(OfferDeepLinkParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deepLinkParams = null
      }
      return OfferFragmentArgs(__id, __params, __deepLinkParams)
    }
  }
}
