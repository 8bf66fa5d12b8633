/*
 * Holds the search screen's navigation arguments as one typed value and converts them to and from
 * a Bundle or a SavedStateHandle. toBundle writes each property under a key spelled exactly like
 * the property name, and fromBundle and fromSavedStateHandle read those same keys back. The
 * readers check each argument for presence and a non-null value in a fixed order and throw
 * IllegalArgumentException at the first problem. Arrays of filter objects travel as Parcelable
 * arrays and are cast element by element back to ListingFilter or ListingKeyFilter. Only adults is
 * optional; every other key must be present.
 */
package pl.tallatix.ui.features.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * Twelve properties, where adults defaults to 2 in the constructor and also in both readers when
 * its key is absent, so direct construction and reading a bundle without that key give the same
 * count.
 */
data class SearchFragmentArgs(
    public val pageType: String,
    public val destinationCountry: Array<ListingFilter>,
    public val destinationRegion: Array<ListingFilter>,
    public val destinationCity: Array<ListingFilter>,
    public val kidsAges: Array<String>,
    public val tripDate: Array<String>,
    public val departurePlaces: Array<ListingFilter>,
    public val filters: Array<ListingKeyFilter>,
    public val other: Array<ListingKeyFilter>,
    public val shouldChangeTransportType: Boolean,
    public val skipSearchConfig: Boolean,
    public val adults: Int = 2
) : NavArgs {
  /**
   * Builds a new Bundle with all twelve properties under keys equal to the property names. Both
   * readers depend on these exact strings, so renaming a key here without renaming it in the
   * readers makes the round trip throw the missing-argument exception.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("pageType", this.pageType)
    // putParcelableArray accepts these arrays because ListingFilter is a Parcelable subtype; once
    // the bundle has been parceled, reading back yields an Array<Parcelable>, which is why the
    // readers cast each element.
    result.putParcelableArray("destinationCountry", this.destinationCountry)
    result.putParcelableArray("destinationRegion", this.destinationRegion)
    result.putParcelableArray("destinationCity", this.destinationCity)
    // kidsAges and tripDate go in as plain String arrays and come back as String arrays, so they
    // need no element cast when read.
    result.putStringArray("kidsAges", this.kidsAges)
    result.putStringArray("tripDate", this.tripDate)
    result.putParcelableArray("departurePlaces", this.departurePlaces)
    result.putParcelableArray("filters", this.filters)
    result.putParcelableArray("other", this.other)
    result.putBoolean("shouldChangeTransportType", this.shouldChangeTransportType)
    result.putBoolean("skipSearchConfig", this.skipSearchConfig)
    // adults is always written, even when it equals the default, so fromBundle on this output
    // takes the stored value and never its fallback of 2.
    result.putInt("adults", this.adults)
    return result
  }

  public companion object {
    /**
     * Reads pageType, the three destination arrays, adults, kidsAges, tripDate, departurePlaces,
     * filters, other and then the two flags, in that order. The first missing or null required
     * entry throws IllegalArgumentException naming that key, so a bundle lacking both pageType and
     * other reports only pageType. JvmStatic lets Java callers invoke it on the class itself.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // Set before any read so that, if the bundle came from a parcel, its Parcelable elements are
      // unmarshalled with a loader that can find this app's classes.
      bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
      val __pageType : String?
      if (bundle.containsKey("pageType")) {
        __pageType = bundle.getString("pageType")
        // A key that is present but mapped to null is rejected separately from a missing key and
        // gets its own message.
        if (__pageType == null) {
          throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageType\" is missing and does not have an android:defaultValue")
      }
      val __destinationCountry : Array<ListingFilter>?
      if (bundle.containsKey("destinationCountry")) {
        // getParcelableArray returns Array<Parcelable>, not Array<ListingFilter>, so the elements
        // are cast one by one and collected into a new typed array. An element of another class
        // throws ClassCastException here, not IllegalArgumentException. An empty stored array
        // gives an empty result, which is accepted.
        val array = bundle.getParcelableArray("destinationCountry")
        __destinationCountry = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingFilter
          }?.toTypedArray()
        // map and toTypedArray keep a non-null array non-null, so null here means the key was
        // stored with a null array.
        if (__destinationCountry == null) {
          throw IllegalArgumentException("Argument \"destinationCountry\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destinationCountry\" is missing and does not have an android:defaultValue")
      }
      val __destinationRegion : Array<ListingFilter>?
      if (bundle.containsKey("destinationRegion")) {
        val array = bundle.getParcelableArray("destinationRegion")
        __destinationRegion = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingFilter
          }?.toTypedArray()
        if (__destinationRegion == null) {
          throw IllegalArgumentException("Argument \"destinationRegion\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destinationRegion\" is missing and does not have an android:defaultValue")
      }
      val __destinationCity : Array<ListingFilter>?
      if (bundle.containsKey("destinationCity")) {
        val array = bundle.getParcelableArray("destinationCity")
        __destinationCity = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingFilter
          }?.toTypedArray()
        if (__destinationCity == null) {
          throw IllegalArgumentException("Argument \"destinationCity\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destinationCity\" is missing and does not have an android:defaultValue")
      }
      val __adults : Int
      // adults is the only optional argument. For example, a bundle holding only the required keys
      // yields adults = 2, while a stored 4 yields 4. getInt returns a primitive, so unlike
      // fromSavedStateHandle there is no null case to reject.
      if (bundle.containsKey("adults")) {
        __adults = bundle.getInt("adults")
      } else {
        __adults = 2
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
      val __tripDate : Array<String>?
      if (bundle.containsKey("tripDate")) {
        __tripDate = bundle.getStringArray("tripDate")
        if (__tripDate == null) {
          throw IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripDate\" is missing and does not have an android:defaultValue")
      }
      val __departurePlaces : Array<ListingFilter>?
      if (bundle.containsKey("departurePlaces")) {
        val array = bundle.getParcelableArray("departurePlaces")
        __departurePlaces = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingFilter
          }?.toTypedArray()
        if (__departurePlaces == null) {
          throw IllegalArgumentException("Argument \"departurePlaces\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"departurePlaces\" is missing and does not have an android:defaultValue")
      }
      val __filters : Array<ListingKeyFilter>?
      if (bundle.containsKey("filters")) {
        val array = bundle.getParcelableArray("filters")
        __filters = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
          }?.toTypedArray()
        if (__filters == null) {
          throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
      }
      val __other : Array<ListingKeyFilter>?
      if (bundle.containsKey("other")) {
        val array = bundle.getParcelableArray("other")
        __other = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
          }?.toTypedArray()
        if (__other == null) {
          throw IllegalArgumentException("Argument \"other\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"other\" is missing and does not have an android:defaultValue")
      }
      val __shouldChangeTransportType : Boolean
      // getBoolean cannot return null, so presence is the only check for the two flags, and unlike
      // adults neither flag has a fallback.
      if (bundle.containsKey("shouldChangeTransportType")) {
        __shouldChangeTransportType = bundle.getBoolean("shouldChangeTransportType")
      } else {
        throw IllegalArgumentException("Required argument \"shouldChangeTransportType\" is missing and does not have an android:defaultValue")
      }
      val __skipSearchConfig : Boolean
      if (bundle.containsKey("skipSearchConfig")) {
        __skipSearchConfig = bundle.getBoolean("skipSearchConfig")
      } else {
        throw IllegalArgumentException("Required argument \"skipSearchConfig\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed by position, with adults last to match the constructor even though it
      // was read earlier. The three destination arrays, kidsAges and tripDate, filters and other,
      // and the two flags share types pairwise, so swapping any of them would still compile but
      // mix values.
      return SearchFragmentArgs(__pageType, __destinationCountry, __destinationRegion,
          __destinationCity, __kidsAges, __tripDate, __departurePlaces, __filters, __other,
          __shouldChangeTransportType, __skipSearchConfig, __adults)
    }

    /**
     * Does the same as fromBundle over a SavedStateHandle: same key order, same default of 2 for
     * adults and the same exception types. Its messages end without the trailing period, and no
     * class loader is set.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
      val __pageType : String?
      if (savedStateHandle.contains("pageType")) {
        // The indexing get takes its type String? from the declared variable, and a stored null is
        // rejected just below.
        __pageType = savedStateHandle["pageType"]
        if (__pageType == null) {
          throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageType\" is missing and does not have an android:defaultValue")
      }
      val __destinationCountry : Array<ListingFilter>?
      if (savedStateHandle.contains("destinationCountry")) {
        // Reading the array as Array<Parcelable>? and rebuilding it element by element works
        // whether the handle holds an Array<ListingFilter> put directly or an Array<Parcelable>
        // restored from a parcel, because Java arrays are covariant.
        val array = savedStateHandle.get<Array<Parcelable>?>("destinationCountry")
        __destinationCountry = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingFilter
          }?.toTypedArray()
        if (__destinationCountry == null) {
          throw IllegalArgumentException("Argument \"destinationCountry\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destinationCountry\" is missing and does not have an android:defaultValue")
      }
      val __destinationRegion : Array<ListingFilter>?
      if (savedStateHandle.contains("destinationRegion")) {
        val array = savedStateHandle.get<Array<Parcelable>?>("destinationRegion")
        __destinationRegion = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingFilter
          }?.toTypedArray()
        if (__destinationRegion == null) {
          throw IllegalArgumentException("Argument \"destinationRegion\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destinationRegion\" is missing and does not have an android:defaultValue")
      }
      val __destinationCity : Array<ListingFilter>?
      if (savedStateHandle.contains("destinationCity")) {
        val array = savedStateHandle.get<Array<Parcelable>?>("destinationCity")
        __destinationCity = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingFilter
          }?.toTypedArray()
        if (__destinationCity == null) {
          throw IllegalArgumentException("Argument \"destinationCity\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destinationCity\" is missing and does not have an android:defaultValue")
      }
      // Unlike the Bundle path, the handle can hold a null for adults, so Int? is used. A stored
      // null throws instead of falling back, and only an absent key gives 2.
      val __adults : Int?
      if (savedStateHandle.contains("adults")) {
        __adults = savedStateHandle["adults"]
        if (__adults == null) {
          throw IllegalArgumentException("Argument \"adults\" of type integer does not support null values")
        }
      } else {
        __adults = 2
      }
      val __kidsAges : Array<String>?
      if (savedStateHandle.contains("kidsAges")) {
        // kidsAges and tripDate are taken straight as Array<String>? with no element cast.
        __kidsAges = savedStateHandle["kidsAges"]
        if (__kidsAges == null) {
          throw IllegalArgumentException("Argument \"kidsAges\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kidsAges\" is missing and does not have an android:defaultValue")
      }
      val __tripDate : Array<String>?
      if (savedStateHandle.contains("tripDate")) {
        __tripDate = savedStateHandle["tripDate"]
        if (__tripDate == null) {
          throw IllegalArgumentException("Argument \"tripDate\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tripDate\" is missing and does not have an android:defaultValue")
      }
      val __departurePlaces : Array<ListingFilter>?
      if (savedStateHandle.contains("departurePlaces")) {
        val array = savedStateHandle.get<Array<Parcelable>?>("departurePlaces")
        __departurePlaces = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingFilter
          }?.toTypedArray()
        if (__departurePlaces == null) {
          throw IllegalArgumentException("Argument \"departurePlaces\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"departurePlaces\" is missing and does not have an android:defaultValue")
      }
      val __filters : Array<ListingKeyFilter>?
      if (savedStateHandle.contains("filters")) {
        val array = savedStateHandle.get<Array<Parcelable>?>("filters")
        __filters = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
          }?.toTypedArray()
        if (__filters == null) {
          throw IllegalArgumentException("Argument \"filters\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filters\" is missing and does not have an android:defaultValue")
      }
      val __other : Array<ListingKeyFilter>?
      if (savedStateHandle.contains("other")) {
        val array = savedStateHandle.get<Array<Parcelable>?>("other")
        __other = array?.map{
            it as pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
          }?.toTypedArray()
        if (__other == null) {
          throw IllegalArgumentException("Argument \"other\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"other\" is missing and does not have an android:defaultValue")
      }
      // The flags are read as Boolean? for the same reason as adults. A stored null throws, and a
      // missing key also throws because neither flag has a default.
      val __shouldChangeTransportType : Boolean?
      if (savedStateHandle.contains("shouldChangeTransportType")) {
        __shouldChangeTransportType = savedStateHandle["shouldChangeTransportType"]
        if (__shouldChangeTransportType == null) {
          throw IllegalArgumentException("Argument \"shouldChangeTransportType\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shouldChangeTransportType\" is missing and does not have an android:defaultValue")
      }
      val __skipSearchConfig : Boolean?
      if (savedStateHandle.contains("skipSearchConfig")) {
        __skipSearchConfig = savedStateHandle["skipSearchConfig"]
        if (__skipSearchConfig == null) {
          throw IllegalArgumentException("Argument \"skipSearchConfig\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"skipSearchConfig\" is missing and does not have an android:defaultValue")
      }
      // The same positional order as fromBundle applies here. Each nullable local is smart-cast to
      // non-null by the check above it, which lets it pass to the constructor's non-null
      // parameters.
      return SearchFragmentArgs(__pageType, __destinationCountry, __destinationRegion,
          __destinationCity, __kidsAges, __tripDate, __departurePlaces, __filters, __other,
          __shouldChangeTransportType, __skipSearchConfig, __adults)
    }
  }
}
