/*
 * Carries the arguments for the offer listing screen through navigation and converts them to and
 * from a Bundle or a SavedStateHandle. toBundle writes every property under a key equal to its
 * property name. fromBundle and fromSavedStateHandle read those same keys back and rebuild the
 * instance, so all three places must keep identical key strings. Both readers reject a missing key
 * or a stored null for every argument except adults, which falls back to 2 when absent. Parcelable
 * arrays are copied element by element into arrays of the concrete filter type, because the stored
 * arrays are typed only as Parcelable.
 */
package pl.tallatix.ui.features.offer.listing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * Data class equality and hashing compare the array properties by reference, not by content. Two
 * instances read from separate bundles with equal contents are therefore not equal, and the
 * generated toString shows array identities rather than elements. ListingFilter and
 * ListingKeyFilter must be Parcelable for toBundle to store these arrays.
 */
data class OfferListingFragmentArgs(
    val destinationCountry: Array<ListingFilter>,
    val destinationRegion: Array<ListingFilter>,
    val destinationCity: Array<ListingFilter>,
    val kidsAges: Array<String>,
    val tripDate: Array<String>,
    val departurePlaces: Array<ListingFilter>,
    val filters: Array<ListingKeyFilter>,
    val other: Array<ListingKeyFilter>,
    val deepLinkStartingPath: String,
    val deepLinkDestination: String,
    val deepLinkParams: String,
    val gclId: String,
    val adults: Int,
) : NavArgs {
    /**
     * Builds a new Bundle holding all thirteen properties, with none omitted, so fromBundle never
     * takes the default path for adults on a bundle made here. The order of the put calls has no
     * effect, since Bundle lookups are by name.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Each key string must match the one read in fromBundle and fromSavedStateHandle. Renaming
        // it in only one place makes the reader throw the missing-argument exception.
        result.putParcelableArray("destinationCountry", this.destinationCountry)
        result.putParcelableArray("destinationRegion", this.destinationRegion)
        result.putParcelableArray("destinationCity", this.destinationCity)
        // adults is stored as a primitive int, which fromBundle reads back with getInt.
        result.putInt("adults", this.adults)
        result.putStringArray("kidsAges", this.kidsAges)
        result.putStringArray("tripDate", this.tripDate)
        result.putParcelableArray("departurePlaces", this.departurePlaces)
        result.putParcelableArray("filters", this.filters)
        result.putParcelableArray("other", this.other)
        result.putString("deepLinkStartingPath", this.deepLinkStartingPath)
        result.putString("deepLinkDestination", this.deepLinkDestination)
        result.putString("deepLinkParams", this.deepLinkParams)
        result.putString("gclId", this.gclId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferListingFragmentArgs {
            // The class loader is set before the first read so the Bundle can unparcel
            // ListingFilter and ListingKeyFilter elements with the app's classes. Without it, a
            // bundle restored from a parcel can fail with a class-not-found error when the filter
            // arrays are read.
            bundle.setClassLoader(OfferListingFragmentArgs::class.java.classLoader)
            // containsKey separates the two failure cases. An absent key throws the
            // missing-argument exception. A key that is present but holds null, or holds a value
            // of another type for which getParcelableArray returns null, throws the non-null
            // exception.
            val destinationCountry = if (bundle.containsKey("destinationCountry")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = bundle.getParcelableArray("destinationCountry")
                    ?: throw IllegalArgumentException("Argument \"destinationCountry\" is marked as non-null but was passed a null value.")
                // getParcelableArray returns a Parcelable array, which cannot be cast as a whole
                // to a ListingFilter array, so each element is cast and a new typed array is
                // built. An element of any other class throws ClassCastException here, and an
                // empty stored array yields an empty result.
                _tmp.map { it as ListingFilter }.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"destinationCountry\" is missing and does not have an android:defaultValue")
            }
            val destinationRegion = if (bundle.containsKey("destinationRegion")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = bundle.getParcelableArray("destinationRegion")
                    ?: throw IllegalArgumentException("Argument \"destinationRegion\" is marked as non-null but was passed a null value.")
                _tmp.map { it as ListingFilter }.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"destinationRegion\" is missing and does not have an android:defaultValue")
            }
            val destinationCity = if (bundle.containsKey("destinationCity")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = bundle.getParcelableArray("destinationCity")
                    ?: throw IllegalArgumentException("Argument \"destinationCity\" is marked as non-null but was passed a null value.")
                _tmp.map { it as ListingFilter }.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"destinationCity\" is missing and does not have an android:defaultValue")
            }
            // adults is the only optional argument: with no key it becomes 2. When the key exists,
            // getInt returns 0 instead of throwing if the stored value is null or not an Integer,
            // which differs from fromSavedStateHandle.
            val adults = if (bundle.containsKey("adults")) {
                bundle.getInt("adults")
            } else {
                2
            }
            // String arrays need no element conversion, because getStringArray already returns the
            // typed array. It returns null for a stored null or a value of another type, and the
            // elvis operator turns that into the non-null exception.
            val kidsAges = if (bundle.containsKey("kidsAges")) {
                bundle.getStringArray("kidsAges")
                    ?: throw IllegalArgumentException("Argument \"kidsAges\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"kidsAges\" is missing and does not have an android:defaultValue")
            }
            val tripDate = if (bundle.containsKey("tripDate")) {
                bundle.getStringArray("tripDate")
                    ?: throw IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"tripDate\" is missing and does not have an android:defaultValue")
            }
            val departurePlaces = if (bundle.containsKey("departurePlaces")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = bundle.getParcelableArray("departurePlaces")
                    ?: throw IllegalArgumentException("Argument \"departurePlaces\" is marked as non-null but was passed a null value.")
                _tmp.map { it as ListingFilter }.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"departurePlaces\" is missing and does not have an android:defaultValue")
            }
            val filters = if (bundle.containsKey("filters")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = bundle.getParcelableArray("filters")
                    ?: throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
                // filters and other hold ListingKeyFilter, not ListingFilter, so their element
                // cast differs from the destination and departure arrays. Swapping the two types
                // would still compile, but it would throw ClassCastException at runtime.
                _tmp.map { it as ListingKeyFilter }.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            val other = if (bundle.containsKey("other")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = bundle.getParcelableArray("other")
                    ?: throw IllegalArgumentException("Argument \"other\" is marked as non-null but was passed a null value.")
                _tmp.map { it as ListingKeyFilter }.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"other\" is missing and does not have an android:defaultValue")
            }
            // The four string arguments follow one rule: a missing key, a stored null or a
            // non-String value throws. The contents themselves are not validated here.
            val deepLinkStartingPath = if (bundle.containsKey("deepLinkStartingPath")) {
                bundle.getString("deepLinkStartingPath")
                    ?: throw IllegalArgumentException("Argument \"deepLinkStartingPath\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"deepLinkStartingPath\" is missing and does not have an android:defaultValue")
            }
            val deepLinkDestination = if (bundle.containsKey("deepLinkDestination")) {
                bundle.getString("deepLinkDestination")
                    ?: throw IllegalArgumentException("Argument \"deepLinkDestination\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"deepLinkDestination\" is missing and does not have an android:defaultValue")
            }
            val deepLinkParams = if (bundle.containsKey("deepLinkParams")) {
                bundle.getString("deepLinkParams")
                    ?: throw IllegalArgumentException("Argument \"deepLinkParams\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"deepLinkParams\" is missing and does not have an android:defaultValue")
            }
            val gclId = if (bundle.containsKey("gclId")) {
                bundle.getString("gclId")
                    ?: throw IllegalArgumentException("Argument \"gclId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"gclId\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position in declaration order, with adults last even though
            // it is read fourth. Reordering the constructor parameters without updating both call
            // sites would silently swap same-typed values, such as the four strings. For example,
            // an instance with adults = 3 and an empty kidsAges array, written by toBundle and
            // read here, comes back with adults = 3 and an empty kidsAges array. Its filter arrays
            // are new array objects built by the element mapping.
            return OfferListingFragmentArgs(
                destinationCountry,
                destinationRegion,
                destinationCity,
                kidsAges,
                tripDate,
                departurePlaces,
                filters,
                other,
                deepLinkStartingPath,
                deepLinkDestination,
                deepLinkParams,
                gclId,
                adults
            )
        }

        /**
         * Reads the same keys from a SavedStateHandle, with the same required and default rules as
         * fromBundle. contains reports whether the key exists, so an absent key and a key mapped
         * to null still raise different exceptions.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfferListingFragmentArgs {
            // Declared nullable and assigned once in each branch so that the null check below can
            // throw. After that check the compiler smart-casts it to a non-null array for the
            // constructor.
            val destinationCountry : Array<ListingFilter>?
            if (savedStateHandle.contains("destinationCountry")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = savedStateHandle.get<Array<Parcelable>?>("destinationCountry")
                // A stored null is kept as null here and rejected just after the if, so the
                // conversion and the null check remain separate steps.
                if (_tmp != null) {
                    destinationCountry = _tmp.map { it as ListingFilter }.toTypedArray()
                } else {
                    destinationCountry = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"destinationCountry\" is missing and does not have an android:defaultValue")
            }
            // Reaching this check means the key existed but mapped to null, so the message is the
            // non-null one, not the missing one.
            if (destinationCountry == null) {
                throw IllegalArgumentException("Argument \"destinationCountry\" is marked as non-null but was passed a null value")
            }
            val destinationRegion : Array<ListingFilter>?
            if (savedStateHandle.contains("destinationRegion")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = savedStateHandle.get<Array<Parcelable>?>("destinationRegion")
                if (_tmp != null) {
                    destinationRegion = _tmp.map { it as ListingFilter }.toTypedArray()
                } else {
                    destinationRegion = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"destinationRegion\" is missing and does not have an android:defaultValue")
            }
            if (destinationRegion == null) {
                throw IllegalArgumentException("Argument \"destinationRegion\" is marked as non-null but was passed a null value")
            }
            val destinationCity : Array<ListingFilter>?
            if (savedStateHandle.contains("destinationCity")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = savedStateHandle.get<Array<Parcelable>?>("destinationCity")
                if (_tmp != null) {
                    destinationCity = _tmp.map { it as ListingFilter }.toTypedArray()
                } else {
                    destinationCity = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"destinationCity\" is missing and does not have an android:defaultValue")
            }
            if (destinationCity == null) {
                throw IllegalArgumentException("Argument \"destinationCity\" is marked as non-null but was passed a null value")
            }
            // Here a present key mapped to null throws, where fromBundle would return 0. A missing
            // key still gives the default, so a handle without adults yields adults = 2.
            val adults : Int?
            if (savedStateHandle.contains("adults")) {
                adults = savedStateHandle.get<Int?>("adults")
                if (adults == null) {
                    throw IllegalArgumentException("Argument \"adults\" of type integer does not support null values")
                }
            } else {
                // The default is applied only when the key is absent, matching fromBundle.
                adults = 2
            }
            // Unlike the Parcelable arrays, kidsAges and tripDate are taken straight from the
            // handle as String arrays with no per-element conversion. A null value throws inside
            // the contains branch.
            val kidsAges : Array<String>?
            if (savedStateHandle.contains("kidsAges")) {
                kidsAges = savedStateHandle.get<Array<String>?>("kidsAges")
                if (kidsAges == null) {
                    throw IllegalArgumentException("Argument \"kidsAges\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"kidsAges\" is missing and does not have an android:defaultValue")
            }
            val tripDate : Array<String>?
            if (savedStateHandle.contains("tripDate")) {
                tripDate = savedStateHandle.get<Array<String>?>("tripDate")
                if (tripDate == null) {
                    throw IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tripDate\" is missing and does not have an android:defaultValue")
            }
            val departurePlaces : Array<ListingFilter>?
            if (savedStateHandle.contains("departurePlaces")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = savedStateHandle.get<Array<Parcelable>?>("departurePlaces")
                if (_tmp != null) {
                    departurePlaces = _tmp.map { it as ListingFilter }.toTypedArray()
                } else {
                    departurePlaces = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"departurePlaces\" is missing and does not have an android:defaultValue")
            }
            if (departurePlaces == null) {
                throw IllegalArgumentException("Argument \"departurePlaces\" is marked as non-null but was passed a null value")
            }
            val filters : Array<ListingKeyFilter>?
            if (savedStateHandle.contains("filters")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = savedStateHandle.get<Array<Parcelable>?>("filters")
                if (_tmp != null) {
                    // Elements are cast to ListingKeyFilter, so any element of another Parcelable
                    // class throws ClassCastException before the null check below runs.
                    filters = _tmp.map { it as ListingKeyFilter }.toTypedArray()
                } else {
                    filters = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
            }
            if (filters == null) {
                throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value")
            }
            val other : Array<ListingKeyFilter>?
            if (savedStateHandle.contains("other")) {
                @Suppress("UNCHECKED_CAST")
                val _tmp = savedStateHandle.get<Array<Parcelable>?>("other")
                if (_tmp != null) {
                    other = _tmp.map { it as ListingKeyFilter }.toTypedArray()
                } else {
                    other = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"other\" is missing and does not have an android:defaultValue")
            }
            if (other == null) {
                throw IllegalArgumentException("Argument \"other\" is marked as non-null but was passed a null value")
            }
            // Each string argument is checked for null inside its contains branch, so it reaches
            // the constructor as a smart-cast non-null String.
            val deepLinkStartingPath : String?
            if (savedStateHandle.contains("deepLinkStartingPath")) {
                deepLinkStartingPath = savedStateHandle.get<String?>("deepLinkStartingPath")
                if (deepLinkStartingPath == null) {
                    throw IllegalArgumentException("Argument \"deepLinkStartingPath\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deepLinkStartingPath\" is missing and does not have an android:defaultValue")
            }
            val deepLinkDestination : String?
            if (savedStateHandle.contains("deepLinkDestination")) {
                deepLinkDestination = savedStateHandle.get<String?>("deepLinkDestination")
                if (deepLinkDestination == null) {
                    throw IllegalArgumentException("Argument \"deepLinkDestination\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deepLinkDestination\" is missing and does not have an android:defaultValue")
            }
            val deepLinkParams : String?
            if (savedStateHandle.contains("deepLinkParams")) {
                deepLinkParams = savedStateHandle.get<String?>("deepLinkParams")
                if (deepLinkParams == null) {
                    throw IllegalArgumentException("Argument \"deepLinkParams\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deepLinkParams\" is missing and does not have an android:defaultValue")
            }
            val gclId : String?
            if (savedStateHandle.contains("gclId")) {
                gclId = savedStateHandle.get<String?>("gclId")
                if (gclId == null) {
                    throw IllegalArgumentException("Argument \"gclId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gclId\" is missing and does not have an android:defaultValue")
            }
            // Same positional order as in fromBundle, with adults last. After the earlier checks,
            // every value passed here is non-null.
            return OfferListingFragmentArgs(
                destinationCountry,
                destinationRegion,
                destinationCity,
                kidsAges,
                tripDate,
                departurePlaces,
                filters,
                other,
                deepLinkStartingPath,
                deepLinkDestination,
                deepLinkParams,
                gclId,
                adults
            )
        }
    }
}
