/*
 * Carries the question id and url between screens: toBundle writes them under the keys questionId
 * and url, and fromBundle or fromSavedStateHandle read them back, so Args(7, "u").toBundle()
 * passed to fromBundle gives an equal value.
 */
package pl.tallatix.ui.features.menu.faq.question.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FaqQuestionDetailsFragmentArgs(
    val questionId: Int,
    val url: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("questionId", this.questionId)
        result.putString("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaqQuestionDetailsFragmentArgs {
            // Sets the class loader the bundle unparcels its values with before anything is read.
            bundle.classLoader = FaqQuestionDetailsFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException rather than falling back to a default.
            if (!bundle.containsKey("questionId")) {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            // getInt is reached only after the key check, so its 0 default for an absent key never
            // applies.
            return FaqQuestionDetailsFragmentArgs(bundle.getInt("questionId"), url)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FaqQuestionDetailsFragmentArgs {
            if (!savedStateHandle.contains("questionId")) {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null throws here as well.
            val questionId = savedStateHandle.get<Int>("questionId")
                ?: throw IllegalArgumentException("Argument \"questionId\" of type integer does not support null values")
            if (!savedStateHandle.contains("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = savedStateHandle.get<String>("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
            return FaqQuestionDetailsFragmentArgs(questionId, url)
        }
    }
}
