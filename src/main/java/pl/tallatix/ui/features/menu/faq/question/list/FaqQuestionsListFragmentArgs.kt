/*
 * Carries the five arguments of the FAQ questions list screen between navigation and that screen's
 * ViewModel. toBundle writes each value under a fixed string key, and fromBundle and
 * fromSavedStateHandle read the same keys back, so the key strings in all three methods must stay
 * in step. Both readers check the arguments in declaration order and stop at the first problem.
 * They throw IllegalArgumentException for a missing key or a null value. FaqSectionViewModel
 * builds an instance when a subcategory is opened, and FaqQuestionsListViewModel rebuilds it from
 * its SavedStateHandle.
 */
package pl.tallatix.ui.features.menu.faq.question.list

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI

/**
 * All five fields are non-null, so any instance that the readers return has every argument
 * present.
 */
data class FaqQuestionsListFragmentArgs(
  val faqSubCategory: FaqSectionDetailsUI.SubCategory,
  val url: String,
  val questionHeader: String,
  val shareLabel: String,
  val relatedQuestionsLabel: String,
) : NavArgs {
  /**
   * Stores the subcategory as a Parcelable and the four texts as strings, under exactly the key
   * names that both readers look up.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("faqSubCategory", this.faqSubCategory)
    result.putString("url", this.url)
    result.putString("questionHeader", this.questionHeader)
    result.putString("shareLabel", this.shareLabel)
    result.putString("relatedQuestionsLabel", this.relatedQuestionsLabel)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FaqQuestionsListFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel the app's SubCategory
      // class; a bundle restored from a parcel may otherwise fail to find that class.
      bundle.setClassLoader(FaqQuestionsListFragmentArgs::class.java.classLoader)
      val __faqSubCategory : FaqSectionDetailsUI.SubCategory?
      if (bundle.containsKey("faqSubCategory")) {
        // The check looks at the SubCategory class, not at the stored value, so it gives the same
        // outcome on every call whatever the bundle holds.
        if (Parcelable::class.java.isAssignableFrom(FaqSectionDetailsUI.SubCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(FaqSectionDetailsUI.SubCategory::class.java)) {
          // The cast is to a nullable type, so a key stored with null gets through here and is
          // caught by the null check below, while a value of another class fails with
          // ClassCastException.
          __faqSubCategory = bundle.get("faqSubCategory") as FaqSectionDetailsUI.SubCategory?
        } else {
          throw UnsupportedOperationException(FaqSectionDetailsUI.SubCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected like a missing one; for example,
        // putParcelable("faqSubCategory", null) makes containsKey true and the value null, and the
        // call throws here.
        if (__faqSubCategory == null) {
          throw IllegalArgumentException("Argument \"faqSubCategory\" is marked as non-null but was passed a null value.")
        }
      } else {
        // For example, a bundle holding only the four strings fails here, before any string is
        // read.
        throw IllegalArgumentException("Required argument \"faqSubCategory\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        // Bundle.getString returns null both for a stored null and for a non-String value under
        // this key, so both cases end in the null-value exception below.
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      // questionHeader, shareLabel and relatedQuestionsLabel repeat the url pattern; an empty
      // string passes, since only null is rejected.
      val __questionHeader : String?
      if (bundle.containsKey("questionHeader")) {
        __questionHeader = bundle.getString("questionHeader")
        if (__questionHeader == null) {
          throw IllegalArgumentException("Argument \"questionHeader\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionHeader\" is missing and does not have an android:defaultValue")
      }
      val __shareLabel : String?
      if (bundle.containsKey("shareLabel")) {
        __shareLabel = bundle.getString("shareLabel")
        if (__shareLabel == null) {
          throw IllegalArgumentException("Argument \"shareLabel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shareLabel\" is missing and does not have an android:defaultValue")
      }
      val __relatedQuestionsLabel : String?
      if (bundle.containsKey("relatedQuestionsLabel")) {
        __relatedQuestionsLabel = bundle.getString("relatedQuestionsLabel")
        if (__relatedQuestionsLabel == null) {
          throw IllegalArgumentException("Argument \"relatedQuestionsLabel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"relatedQuestionsLabel\" is missing and does not have an android:defaultValue")
      }
      // The values are passed by position, and four of them are Strings, so reordering the
      // constructor parameters would still compile and silently swap the labels unless this call
      // changes too.
      return FaqQuestionsListFragmentArgs(__faqSubCategory, __url, __questionHeader, __shareLabel,
          __relatedQuestionsLabel)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FaqQuestionsListFragmentArgs {
      val __faqSubCategory : FaqSectionDetailsUI.SubCategory?
      if (savedStateHandle.contains("faqSubCategory")) {
        if (Parcelable::class.java.isAssignableFrom(FaqSectionDetailsUI.SubCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(FaqSectionDetailsUI.SubCategory::class.java)) {
          // The handle's typed get takes its type from the declared variable, so no explicit cast
          // appears here, and a stored null still reaches the check below.
          __faqSubCategory = savedStateHandle["faqSubCategory"]
        } else {
          throw UnsupportedOperationException(FaqSectionDetailsUI.SubCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__faqSubCategory == null) {
          throw IllegalArgumentException("Argument \"faqSubCategory\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"faqSubCategory\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __questionHeader : String?
      if (savedStateHandle.contains("questionHeader")) {
        __questionHeader = savedStateHandle["questionHeader"]
        if (__questionHeader == null) {
          throw IllegalArgumentException("Argument \"questionHeader\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionHeader\" is missing and does not have an android:defaultValue")
      }
      val __shareLabel : String?
      if (savedStateHandle.contains("shareLabel")) {
        __shareLabel = savedStateHandle["shareLabel"]
        if (__shareLabel == null) {
          throw IllegalArgumentException("Argument \"shareLabel\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shareLabel\" is missing and does not have an android:defaultValue")
      }
      val __relatedQuestionsLabel : String?
      if (savedStateHandle.contains("relatedQuestionsLabel")) {
        __relatedQuestionsLabel = savedStateHandle["relatedQuestionsLabel"]
        if (__relatedQuestionsLabel == null) {
          throw IllegalArgumentException("Argument \"relatedQuestionsLabel\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"relatedQuestionsLabel\" is missing and does not have an android:defaultValue")
      }
      // Builds the result in the same positional order as fromBundle, so both readers give equal
      // instances for the same stored values.
      return FaqQuestionsListFragmentArgs(__faqSubCategory, __url, __questionHeader, __shareLabel,
          __relatedQuestionsLabel)
    }
  }
}
