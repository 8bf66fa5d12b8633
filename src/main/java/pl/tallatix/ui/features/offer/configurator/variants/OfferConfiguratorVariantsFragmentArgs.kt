/*
 * Holds the fifteen required navigation arguments for the variants configurator screen and
 * converts them to and from a Bundle or a SavedStateHandle. toBundle writes each field under a key
 * spelled like its property, and fromBundle and fromSavedStateHandle read those same keys back.
 * Both readers apply no defaults and throw IllegalArgumentException for an absent key or a null
 * value. equals, hashCode and toString are overridden so that kidsAges, an array, is compared,
 * hashed and printed by content, not by reference.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI.ConfigurationItem.Type

/**
 * This is a plain class, not a data class, so it has no copy or componentN; equality, hashing and
 * text are supplied explicitly below. Strings such as departureDate and returnDate are carried as
 * given, and nothing in this class parses them or checks their format.
 */
class OfferConfiguratorVariantsFragmentArgs(
    val title: String,
    val initialVariantId: String,
    val initialOfferId: Int,
    val offerId: Int,
    val providerCode: String,
    val catering: Int,
    val transportType: Int,
    val departurePlace: Int,
    val departureDate: String,
    val returnDate: String,
    val adults: Int,
    val duration: Int,
    val kidsAges: Array<String>,
    val filters: OfferConfiguratorFiltersUI,
    val type: OfferBasicUI.ConfigurationItem.Type
) : NavArgs {
  /**
   * Two instances are equal only when they are the same runtime class and all fifteen fields
   * match; it returns false at the first differing field, checked in declaration order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Uses an exact class comparison instead of an is-check, so null or any other type returns
    // false before the cast on the next statement, which therefore cannot fail.
    if (other == null || this::class != other::class) return false

    other as OfferConfiguratorVariantsFragmentArgs

    if (title != other.title) return false
    if (initialVariantId != other.initialVariantId) return false
    if (initialOfferId != other.initialOfferId) return false
    if (offerId != other.offerId) return false
    if (providerCode != other.providerCode) return false
    if (catering != other.catering) return false
    if (transportType != other.transportType) return false
    if (departurePlace != other.departurePlace) return false
    if (departureDate != other.departureDate) return false
    if (returnDate != other.returnDate) return false
    if (adults != other.adults) return false
    if (duration != other.duration) return false
    // Arrays compare by identity with !=, so contentEquals is needed: two separate arrays that
    // both hold "3" and "5" count as equal here.
    if (!kidsAges.contentEquals(other.kidsAges)) return false
    // Defers to the equals of OfferConfiguratorFiltersUI, so equality of whole args goes only as
    // deep as that type's equality.
    if (filters != other.filters) return false
    if (type != other.type) return false

    return true
  }

  /**
   * Folds each field into the running value as result = 31 * result + fieldHash, in the same field
   * order as equals, and lets Int overflow wrap. For example, if title hashes to 1 and
   * initialVariantId to 2, the value after the second field is 31 * 1 + 2 = 33, and an
   * initialOfferId of 4 then gives 31 * 33 + 4 = 1027.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + initialVariantId.hashCode()
    // Int fields are added directly as their own hash values.
    result = 31 * result + initialOfferId
    result = 31 * result + offerId
    result = 31 * result + providerCode.hashCode()
    result = 31 * result + catering
    result = 31 * result + transportType
    result = 31 * result + departurePlace
    result = 31 * result + departureDate.hashCode()
    result = 31 * result + returnDate.hashCode()
    result = 31 * result + adults
    result = 31 * result + duration
    // contentHashCode pairs with contentEquals above, so equal args get equal hashes; a
    // reference-based hash would break lookups in hash sets or maps.
    result = 31 * result + kidsAges.contentHashCode()
    result = 31 * result + filters.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  /**
   * contentToString prints the array elements, for example kidsAges=[3, 5], instead of an array
   * identity string; the other fields use their own toString.
   */
  override fun toString(): String =
      "OfferConfiguratorVariantsFragmentArgs(title=$title, initialVariantId=$initialVariantId, initialOfferId=$initialOfferId, offerId=$offerId, providerCode=$providerCode, catering=$catering, transportType=$transportType, departurePlace=$departurePlace, departureDate=$departureDate, returnDate=$returnDate, adults=$adults, duration=$duration, kidsAges=${kidsAges.contentToString()}, filters=$filters, type=$type)"

  /**
   * Writes every field under a key spelled exactly as its property name. fromBundle and
   * fromSavedStateHandle look up these same keys, so renaming a key means renaming it in all three
   * places; otherwise reading it back fails with a missing-argument error.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("initialVariantId", this.initialVariantId)
    result.putInt("initialOfferId", this.initialOfferId)
    result.putInt("offerId", this.offerId)
    result.putString("providerCode", this.providerCode)
    result.putInt("catering", this.catering)
    result.putInt("transportType", this.transportType)
    result.putInt("departurePlace", this.departurePlace)
    result.putString("departureDate", this.departureDate)
    result.putString("returnDate", this.returnDate)
    result.putInt("adults", this.adults)
    result.putInt("duration", this.duration)
    // The array is put as is; an empty array round-trips and is accepted by both readers, which
    // reject only a missing key or a null value.
    result.putStringArray("kidsAges", this.kidsAges)
    // putParcelable requires filters to be Parcelable, which is why fromBundle can rebuild it once
    // the class loader is set.
    result.putParcelable("filters", this.filters)
    // Stored through putSerializable, so Type must be Serializable for this call to compile.
    result.putSerializable("type", this.type)
    return result
  }

  companion object {
    /**
     * Rebuilds the args from a Bundle by reading the fifteen keys in declaration order. It throws
     * IllegalArgumentException at the first key that is absent or, for strings, arrays and
     * objects, mapped to null. No defaults exist, so every key must be present.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferConfiguratorVariantsFragmentArgs {
      // Sets this class's loader on the bundle before any read so that the Parcelable filters
      // value can be unmarshalled; with the system default loader, app classes may not be found.
      bundle.setClassLoader(OfferConfiguratorVariantsFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        // Bundle.getString returns null both for a stored null and for a value of a different
        // type, so either case reaches the null check below.
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key is told apart from a null value: containsKey is false here, so the
        // missing-argument message is used instead of the null one.
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __initialVariantId : String?
      if (bundle.containsKey("initialVariantId")) {
        __initialVariantId = bundle.getString("initialVariantId")
        if (__initialVariantId == null) {
          throw IllegalArgumentException("Argument \"initialVariantId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initialVariantId\" is missing and does not have an android:defaultValue")
      }
      val __initialOfferId : Int
      if (bundle.containsKey("initialOfferId")) {
        // getInt returns a primitive, so no null check is possible; a stored value of another type
        // reads as 0 instead of throwing.
        __initialOfferId = bundle.getInt("initialOfferId")
      } else {
        throw IllegalArgumentException("Required argument \"initialOfferId\" is missing and does not have an android:defaultValue")
      }
      val __offerId : Int
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getInt("offerId")
      } else {
        throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
      }
      val __providerCode : String?
      if (bundle.containsKey("providerCode")) {
        __providerCode = bundle.getString("providerCode")
        if (__providerCode == null) {
          throw IllegalArgumentException("Argument \"providerCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"providerCode\" is missing and does not have an android:defaultValue")
      }
      val __catering : Int
      if (bundle.containsKey("catering")) {
        __catering = bundle.getInt("catering")
      } else {
        throw IllegalArgumentException("Required argument \"catering\" is missing and does not have an android:defaultValue")
      }
      val __transportType : Int
      if (bundle.containsKey("transportType")) {
        __transportType = bundle.getInt("transportType")
      } else {
        throw IllegalArgumentException("Required argument \"transportType\" is missing and does not have an android:defaultValue")
      }
      val __departurePlace : Int
      if (bundle.containsKey("departurePlace")) {
        __departurePlace = bundle.getInt("departurePlace")
      } else {
        throw IllegalArgumentException("Required argument \"departurePlace\" is missing and does not have an android:defaultValue")
      }
      val __departureDate : String?
      if (bundle.containsKey("departureDate")) {
        __departureDate = bundle.getString("departureDate")
        if (__departureDate == null) {
          throw IllegalArgumentException("Argument \"departureDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"departureDate\" is missing and does not have an android:defaultValue")
      }
      val __returnDate : String?
      if (bundle.containsKey("returnDate")) {
        __returnDate = bundle.getString("returnDate")
        if (__returnDate == null) {
          throw IllegalArgumentException("Argument \"returnDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"returnDate\" is missing and does not have an android:defaultValue")
      }
      val __adults : Int
      if (bundle.containsKey("adults")) {
        __adults = bundle.getInt("adults")
      } else {
        throw IllegalArgumentException("Required argument \"adults\" is missing and does not have an android:defaultValue")
      }
      val __duration : Int
      if (bundle.containsKey("duration")) {
        __duration = bundle.getInt("duration")
      } else {
        throw IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue")
      }
      val __kidsAges : Array<String>?
      if (bundle.containsKey("kidsAges")) {
        // Only null is rejected; an empty array passes unchanged.
        __kidsAges = bundle.getStringArray("kidsAges")
        if (__kidsAges == null) {
          throw IllegalArgumentException("Argument \"kidsAges\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kidsAges\" is missing and does not have an android:defaultValue")
      }
      val __filters : OfferConfiguratorFiltersUI?
      if (bundle.containsKey("filters")) {
        // Guards the untyped bundle.get read: the declared class must be Parcelable or
        // Serializable, otherwise UnsupportedOperationException is thrown before any value is
        // read.
        if (Parcelable::class.java.isAssignableFrom(OfferConfiguratorFiltersUI::class.java) ||
            Serializable::class.java.isAssignableFrom(OfferConfiguratorFiltersUI::class.java)) {
          // The cast accepts null, which the check below turns into IllegalArgumentException; a
          // non-null value of another class fails the cast with ClassCastException instead.
          __filters = bundle.get("filters") as OfferConfiguratorFiltersUI?
        } else {
          throw UnsupportedOperationException(OfferConfiguratorFiltersUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__filters == null) {
          throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
      }
      val __type : Type?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          // Same cast rules as for filters: null goes to the check below, and a value of another
          // class throws ClassCastException.
          __type = bundle.get("type") as Type?
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed positionally in constructor order; swapping two values of the same
      // type here, such as offerId and initialOfferId, would compile and silently mix them up.
      return OfferConfiguratorVariantsFragmentArgs(__title, __initialVariantId, __initialOfferId,
          __offerId, __providerCode, __catering, __transportType, __departurePlace, __departureDate,
          __returnDate, __adults, __duration, __kidsAges, __filters, __type)
    }

    /**
     * Reads the same keys as fromBundle from a SavedStateHandle, with the same required-key rules.
     * No class loader step is taken, and values come back boxed, so the integer keys get a null
     * check that fromBundle cannot make.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfferConfiguratorVariantsFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __initialVariantId : String?
      if (savedStateHandle.contains("initialVariantId")) {
        __initialVariantId = savedStateHandle["initialVariantId"]
        if (__initialVariantId == null) {
          throw IllegalArgumentException("Argument \"initialVariantId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initialVariantId\" is missing and does not have an android:defaultValue")
      }
      val __initialOfferId : Int?
      if (savedStateHandle.contains("initialOfferId")) {
        // The Int? val receives the handle's boxed value, so a stored null throws here instead of
        // turning into 0 as getInt would.
        __initialOfferId = savedStateHandle["initialOfferId"]
        if (__initialOfferId == null) {
          throw IllegalArgumentException("Argument \"initialOfferId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initialOfferId\" is missing and does not have an android:defaultValue")
      }
      val __offerId : Int?
      if (savedStateHandle.contains("offerId")) {
        __offerId = savedStateHandle["offerId"]
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
      }
      val __providerCode : String?
      if (savedStateHandle.contains("providerCode")) {
        __providerCode = savedStateHandle["providerCode"]
        if (__providerCode == null) {
          throw IllegalArgumentException("Argument \"providerCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"providerCode\" is missing and does not have an android:defaultValue")
      }
      val __catering : Int?
      if (savedStateHandle.contains("catering")) {
        __catering = savedStateHandle["catering"]
        if (__catering == null) {
          throw IllegalArgumentException("Argument \"catering\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"catering\" is missing and does not have an android:defaultValue")
      }
      val __transportType : Int?
      if (savedStateHandle.contains("transportType")) {
        __transportType = savedStateHandle["transportType"]
        if (__transportType == null) {
          throw IllegalArgumentException("Argument \"transportType\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transportType\" is missing and does not have an android:defaultValue")
      }
      val __departurePlace : Int?
      if (savedStateHandle.contains("departurePlace")) {
        __departurePlace = savedStateHandle["departurePlace"]
        if (__departurePlace == null) {
          throw IllegalArgumentException("Argument \"departurePlace\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"departurePlace\" is missing and does not have an android:defaultValue")
      }
      val __departureDate : String?
      if (savedStateHandle.contains("departureDate")) {
        __departureDate = savedStateHandle["departureDate"]
        if (__departureDate == null) {
          throw IllegalArgumentException("Argument \"departureDate\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"departureDate\" is missing and does not have an android:defaultValue")
      }
      val __returnDate : String?
      if (savedStateHandle.contains("returnDate")) {
        __returnDate = savedStateHandle["returnDate"]
        if (__returnDate == null) {
          throw IllegalArgumentException("Argument \"returnDate\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"returnDate\" is missing and does not have an android:defaultValue")
      }
      val __adults : Int?
      if (savedStateHandle.contains("adults")) {
        __adults = savedStateHandle["adults"]
        if (__adults == null) {
          throw IllegalArgumentException("Argument \"adults\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"adults\" is missing and does not have an android:defaultValue")
      }
      val __duration : Int?
      if (savedStateHandle.contains("duration")) {
        __duration = savedStateHandle["duration"]
        if (__duration == null) {
          throw IllegalArgumentException("Argument \"duration\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue")
      }
      val __kidsAges : Array<String>?
      if (savedStateHandle.contains("kidsAges")) {
        // As in fromBundle, an empty array is accepted and only null throws.
        __kidsAges = savedStateHandle["kidsAges"]
        if (__kidsAges == null) {
          throw IllegalArgumentException("Argument \"kidsAges\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kidsAges\" is missing and does not have an android:defaultValue")
      }
      val __filters : OfferConfiguratorFiltersUI?
      if (savedStateHandle.contains("filters")) {
        // Same Parcelable-or-Serializable guard as in fromBundle, applied before reading filters
        // from the handle.
        if (Parcelable::class.java.isAssignableFrom(OfferConfiguratorFiltersUI::class.java) ||
            Serializable::class.java.isAssignableFrom(OfferConfiguratorFiltersUI::class.java)) {
          __filters = savedStateHandle["filters"]
        } else {
          throw UnsupportedOperationException(OfferConfiguratorFiltersUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__filters == null) {
          throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
      }
      val __type : Type?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          __type = savedStateHandle["type"]
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Same positional order as the constructor and fromBundle; the throwing null checks above
      // let each String?, Int? and object value smart-cast to non-null here.
      return OfferConfiguratorVariantsFragmentArgs(__title, __initialVariantId, __initialOfferId,
          __offerId, __providerCode, __catering, __transportType, __departurePlace, __departureDate,
          __returnDate, __adults, __duration, __kidsAges, __filters, __type)
    }
  }
}
