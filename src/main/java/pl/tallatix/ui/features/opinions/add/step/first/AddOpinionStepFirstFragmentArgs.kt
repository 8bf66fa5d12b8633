/*
 * Carries the four navigation arguments of the first add-opinion step and converts them to and
 * from a Bundle or a SavedStateHandle. toBundle writes each property under a key equal to its
 * name, and both factory methods read the same keys back. The factories throw
 * IllegalArgumentException when a key is absent or its value is null, so every instance they
 * return holds all four values. equals, hashCode and toString all cover the same four properties.
 */
package pl.tallatix.ui.features.opinions.add.step.first

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddOpinionStepFirstFragmentArgs(
  val objectId: Int,
  val tourDate: String,
  val offerType: String,
  val countryId: Int
) : NavArgs {
  /**
   * Equal only when all four properties match, so two args objects read from identical bundles
   * compare equal; the order of the checks does not change the result.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is AddOpinionStepFirstFragmentArgs) return false
    if (this.tourDate != other.tourDate) return false
    if (this.objectId != other.objectId) return false
    if (this.offerType != other.offerType) return false
    if (this.countryId != other.countryId) return false
    return true
  }

  /**
   * Combines the same fields as equals with the usual 31 multiplier, so equal objects get equal
   * hashes. With tourDate hash h, objectId 5, offerType hash o and countryId 2 the result is
   * ((h*31+5)*31+o)*31+2, and Int overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = tourDate.hashCode()
    result = 31 * result + objectId
    result = 31 * result + offerType.hashCode()
    result = 31 * result + countryId
    return result
  }

  override fun toString(): String {
    return "AddOpinionStepFirstFragmentArgs(tourDate=$tourDate" +
        ", objectId=$objectId" +
        ", offerType=$offerType" +
        ", countryId=$countryId)"
  }

  /**
   * The keys written here must stay identical to those checked in fromBundle and
   * fromSavedStateHandle, or reading the arguments back throws.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("objectId", this.objectId)
    result.putString("tourDate", this.tourDate)
    result.putString("offerType", this.offerType)
    result.putInt("countryId", this.countryId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddOpinionStepFirstFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(AddOpinionStepFirstFragmentArgs::class.java.classLoader)
      val __tourDate : String?
      if (bundle.containsKey("tourDate")) {
        __tourDate = bundle.getString("tourDate")
        if (__tourDate == null) {
          throw IllegalArgumentException("Argument \"tourDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tourDate\" is missing and does not have an android:defaultValue")
      }
      // The containsKey check is what makes a missing objectId an error, because getInt on an
      // absent key would quietly return 0.
      val __objectId : Int
      if (bundle.containsKey("objectId")) {
        __objectId = bundle.getInt("objectId")
      } else {
        throw IllegalArgumentException("Required argument \"objectId\" is missing and does not have an android:defaultValue")
      }
      val __offerType : String?
      if (bundle.containsKey("offerType")) {
        __offerType = bundle.getString("offerType")
        if (__offerType == null) {
          throw IllegalArgumentException("Argument \"offerType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerType\" is missing and does not have an android:defaultValue")
      }
      val __countryId : Int
      if (bundle.containsKey("countryId")) {
        __countryId = bundle.getInt("countryId")
      } else {
        throw IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in constructor order (objectId first), not in the order they were
      // read.
      return AddOpinionStepFirstFragmentArgs(__objectId, __tourDate, __offerType, __countryId)
    }

    /**
     * Reads the same four keys from a SavedStateHandle. Here the Ints are held as nullable,
     * because the handle can store a null under a present key, and that null is rejected instead
     * of being turned into 0.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddOpinionStepFirstFragmentArgs {
      val __tourDate : String?
      if (savedStateHandle.contains("tourDate")) {
        __tourDate = savedStateHandle["tourDate"]
        if (__tourDate == null) {
          throw IllegalArgumentException("Argument \"tourDate\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tourDate\" is missing and does not have an android:defaultValue")
      }
      // Nullable so that a stored null can be detected and rejected below.
      val __objectId : Int?
      if (savedStateHandle.contains("objectId")) {
        __objectId = savedStateHandle["objectId"]
        if (__objectId == null) {
          throw IllegalArgumentException("Argument \"objectId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"objectId\" is missing and does not have an android:defaultValue")
      }
      val __offerType : String?
      if (savedStateHandle.contains("offerType")) {
        __offerType = savedStateHandle["offerType"]
        if (__offerType == null) {
          throw IllegalArgumentException("Argument \"offerType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerType\" is missing and does not have an android:defaultValue")
      }
      val __countryId : Int?
      if (savedStateHandle.contains("countryId")) {
        __countryId = savedStateHandle["countryId"]
        if (__countryId == null) {
          throw IllegalArgumentException("Argument \"countryId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue")
      }
      return AddOpinionStepFirstFragmentArgs(__objectId, __tourDate, __offerType, __countryId)
    }
  }
}
