/*
 * Carries the eight values the offer configurator screen needs and converts them to and from a
 * Bundle or a SavedStateHandle. toBundle writes each property under a key equal to its name, and
 * fromBundle and fromSavedStateHandle read those same keys back in the same order to rebuild the
 * object, so the key strings must stay identical in all three methods. Both readers throw
 * IllegalArgumentException when a key is absent or holds null, which makes every argument
 * required, with no fallback values. equals and hashCode are overridden so that the kidsAges array
 * is compared by its contents rather than by reference.
 */
package pl.tallatix.ui.features.offer.configurator

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import java.io.Serializable

/**
 * Implements NavArgs so it can be passed as navigation arguments. All eight properties are
 * non-null, and the two readers enforce that before calling this constructor.
 */
data class OfferConfiguratorFragmentArgs(
    val offerId: Int,
    val offerBasic: OfferBasicUI,
    val initialHash: String,
    val adults: Int,
    val kidsAges: Array<String>,
    val listingPrice: Int,
    val indexOnList: Int,
    val gclId: String,
) : NavArgs {
    /**
     * Builds a new Bundle on every call, so changing the returned Bundle never changes this
     * object's properties.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("offerId", this.offerId)
        // putParcelable only accepts a Parcelable, so this line compiles only if OfferBasicUI
        // implements Parcelable.
        result.putParcelable("offerBasic", this.offerBasic)
        result.putString("initialHash", this.initialHash)
        result.putInt("adults", this.adults)
        // An empty kidsAges array is stored and read back as an empty array, not as null, so a
        // booking with no children passes the null check in both readers.
        result.putStringArray("kidsAges", this.kidsAges)
        result.putInt("listingPrice", this.listingPrice)
        result.putInt("indexOnList", this.indexOnList)
        result.putString("gclId", this.gclId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferConfiguratorFragmentArgs {
            // Sets the class loader first so that the Parcelable stored under "offerBasic" can be
            // unmarshalled into the app's OfferBasicUI class when the Bundle is read.
            bundle.setClassLoader(OfferConfiguratorFragmentArgs::class.java.classLoader)
            val __offerId : Int
            if (bundle.containsKey("offerId")) {
                // containsKey only proves the key exists. If the stored value is not an Int,
                // Bundle.getInt returns its default of 0 instead of failing.
                __offerId = bundle.getInt("offerId")
            } else {
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            val __offerBasic : OfferBasicUI?
            if (bundle.containsKey("offerBasic")) {
                // Tests the OfferBasicUI class, not the stored value, to decide whether a plain
                // cast of the stored object is allowed.
                if (Parcelable::class.java.isAssignableFrom(OfferBasicUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(OfferBasicUI::class.java)) {
                    // The cast targets a nullable type, so a present key holding null passes the
                    // cast and is then rejected by the check below.
                    __offerBasic = bundle.get("offerBasic") as OfferBasicUI?
                } else {
                    throw UnsupportedOperationException(OfferBasicUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Separates the two failure cases: the key is present but its value is null here,
                // and the key is absent in the else branch.
                if (__offerBasic == null) {
                    throw IllegalArgumentException("Argument \"offerBasic\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerBasic\" is missing and does not have an android:defaultValue")
            }
            val __initialHash : String?
            if (bundle.containsKey("initialHash")) {
                // getString returns null both for an explicit null and for a value of another
                // type, so both cases fail with the same message.
                __initialHash = bundle.getString("initialHash")
                if (__initialHash == null) {
                    throw IllegalArgumentException("Argument \"initialHash\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initialHash\" is missing and does not have an android:defaultValue")
            }
            val __adults : Int
            if (bundle.containsKey("adults")) {
                __adults = bundle.getInt("adults")
            } else {
                throw IllegalArgumentException("Required argument \"adults\" is missing and does not have an android:defaultValue")
            }
            val __kidsAges : Array<String>?
            if (bundle.containsKey("kidsAges")) {
                __kidsAges = bundle.getStringArray("kidsAges")
                if (__kidsAges == null) {
                    throw IllegalArgumentException("Argument \"kidsAges\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kidsAges\" is missing and does not have an android:defaultValue")
            }
            val __listingPrice : Int
            if (bundle.containsKey("listingPrice")) {
                __listingPrice = bundle.getInt("listingPrice")
            } else {
                throw IllegalArgumentException("Required argument \"listingPrice\" is missing and does not have an android:defaultValue")
            }
            val __indexOnList : Int
            if (bundle.containsKey("indexOnList")) {
                __indexOnList = bundle.getInt("indexOnList")
            } else {
                throw IllegalArgumentException("Required argument \"indexOnList\" is missing and does not have an android:defaultValue")
            }
            val __gclId : String?
            if (bundle.containsKey("gclId")) {
                __gclId = bundle.getString("gclId")
                if (__gclId == null) {
                    throw IllegalArgumentException("Argument \"gclId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gclId\" is missing and does not have an android:defaultValue")
            }
            // The arguments are positional and must follow the constructor's property order. Two
            // swapped Int values, such as adults and listingPrice, would still compile.
            return OfferConfiguratorFragmentArgs(__offerId, __offerBasic, __initialHash, __adults,
                __kidsAges, __listingPrice, __indexOnList, __gclId)
        }

        /**
         * Reads the same eight keys from a SavedStateHandle, where values come back through a
         * generic getter. Integers are therefore read as Int? and given their own null checks,
         * which the Bundle path does not need because getInt cannot return null.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OfferConfiguratorFragmentArgs {
            val __offerId : Int?
            if (savedStateHandle.contains("offerId")) {
                // The target type of the generic get is taken from the declared Int? variable.
                __offerId = savedStateHandle["offerId"]
                if (__offerId == null) {
                    throw IllegalArgumentException("Argument \"offerId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            val __offerBasic : OfferBasicUI?
            if (savedStateHandle.contains("offerBasic")) {
                // Uses the same class-level check as fromBundle, so both readers reject the same
                // OfferBasicUI types.
                if (Parcelable::class.java.isAssignableFrom(OfferBasicUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(OfferBasicUI::class.java)) {
                    __offerBasic = savedStateHandle["offerBasic"]
                } else {
                    throw UnsupportedOperationException(OfferBasicUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__offerBasic == null) {
                    throw IllegalArgumentException("Argument \"offerBasic\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerBasic\" is missing and does not have an android:defaultValue")
            }
            val __initialHash : String?
            if (savedStateHandle.contains("initialHash")) {
                __initialHash = savedStateHandle["initialHash"]
                if (__initialHash == null) {
                    throw IllegalArgumentException("Argument \"initialHash\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initialHash\" is missing and does not have an android:defaultValue")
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
            val __kidsAges : Array<String>?
            if (savedStateHandle.contains("kidsAges")) {
                // The array is read back from the handle as Array<String> without copying it
                // element by element.
                __kidsAges = savedStateHandle["kidsAges"]
                if (__kidsAges == null) {
                    throw IllegalArgumentException("Argument \"kidsAges\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kidsAges\" is missing and does not have an android:defaultValue")
            }
            val __listingPrice : Int?
            if (savedStateHandle.contains("listingPrice")) {
                // A price stored as null is rejected here, while an absent key falls through to
                // the else branch with a different message.
                __listingPrice = savedStateHandle["listingPrice"]
                if (__listingPrice == null) {
                    throw IllegalArgumentException("Argument \"listingPrice\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"listingPrice\" is missing and does not have an android:defaultValue")
            }
            val __indexOnList : Int?
            if (savedStateHandle.contains("indexOnList")) {
                __indexOnList = savedStateHandle["indexOnList"]
                if (__indexOnList == null) {
                    throw IllegalArgumentException("Argument \"indexOnList\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"indexOnList\" is missing and does not have an android:defaultValue")
            }
            val __gclId : String?
            if (savedStateHandle.contains("gclId")) {
                __gclId = savedStateHandle["gclId"]
                if (__gclId == null) {
                    throw IllegalArgumentException("Argument \"gclId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gclId\" is missing and does not have an android:defaultValue")
            }
            // Uses the same positional order as fromBundle, so both readers produce equal objects
            // from equal stored values.
            return OfferConfiguratorFragmentArgs(__offerId, __offerBasic, __initialHash, __adults,
                __kidsAges, __listingPrice, __indexOnList, __gclId)
        }
    }

    /**
     * Every field must match; kidsAges is compared by content.
     */
    override fun equals(other: Any?): Boolean {
        // Returns at once when both references point to the same instance, before any field
        // comparison.
        if (this === other) return true
        // Also returns false for null, because null is never an instance of this class.
        if (other !is OfferConfiguratorFragmentArgs) return false

        if (offerId != other.offerId) return false
        if (offerBasic != other.offerBasic) return false
        if (initialHash != other.initialHash) return false
        if (adults != other.adults) return false
        // contentEquals compares the arrays element by element, so two separately built arrays
        // such as ["4","7"] and ["4","7"] count as equal, while ["7","4"] does not.
        if (!kidsAges.contentEquals(other.kidsAges)) return false
        if (listingPrice != other.listingPrice) return false
        if (indexOnList != other.indexOnList) return false
        if (gclId != other.gclId) return false

        return true
    }

    /**
     * Keeps the contract with equals: objects that equals treats as the same always produce the
     * same hash, because every compared field is folded in and kidsAges uses its content hash.
     */
    override fun hashCode(): Int {
        // Starts from offerId and then, for each field, multiplies the running value by 31 and
        // adds that field's hash. For example, offerId 2 followed by an offerBasic hash of 10
        // gives 31 * 2 + 10 = 72 before initialHash is added.
        var result = offerId
        result = 31 * result + offerBasic.hashCode()
        result = 31 * result + initialHash.hashCode()
        // Int fields are added as they are. Any overflow from the repeated multiplication by 31
        // wraps around silently, which is acceptable for a hash.
        result = 31 * result + adults
        // contentHashCode hashes the array's elements in order, so arrays with the same contents
        // give the same value and ["4","7"] and ["7","4"] usually differ.
        result = 31 * result + kidsAges.contentHashCode()
        result = 31 * result + listingPrice
        result = 31 * result + indexOnList
        result = 31 * result + gclId.hashCode()
        return result
    }
}
