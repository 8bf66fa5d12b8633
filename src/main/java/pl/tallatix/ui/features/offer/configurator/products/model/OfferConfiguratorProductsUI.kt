/*
 * Holds the display model for the offer's add-on product step: screen labels and a tag, optional
 * parking, insurance, promise and luggage groups, and a list of other items. Each item keeps fixed
 * data in its constructor and keeps the user's choices in Compose mutable state declared in its
 * body, so the UI recomposes when a choice changes. Parking and luggage items turn that state into
 * a summary triple. Body-declared states are not constructor properties, so equals, hashCode, copy
 * and Parcelable writing ignore them, and a copied or restored item starts with default state.
 */
package pl.tallatix.ui.features.offer.configurator.products.model

import android.os.Parcelable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.common.model.FormattedTextUI

data class OfferConfiguratorProductsUI(
    val updatedProductLabel: String,
    val updatedProductIcon: String,
    val addProductLabel: String,
    val checkIcon: String,
    val chosenProductLabel: String,
    val detailsLabel: String,
    val exclusivityTag: Tag,
    val parking: Parking?,
    val insurance: Insurance?,
    val promise: Promise?,
    val luggage: Luggage?,
    val other: List<Other>
) {
    data class Tag(
        val label: String,
        val backgroundColor: Color,
        val textColor: Color
    )

    data class Parking(
        val title: String,
        val priceSummaryLabel: String,
        val changeParameterLabel: String,
        val items: ImmutableList<Item>
    ) {
        @Parcelize
        data class Item(
            val id: Int,
            val name: String,
            val priceLabel: String?,
            val price: Int,
            val currency: String,
            val address: String,
            val gratis: Boolean,
            val priceOriginal: Float
        ) : Parcelable {
            /**
             * Starts unselected and is independent of gratis and of the summary below.
             */
            val selected: MutableState<Boolean> = mutableStateOf(false)

            /**
             * Six untyped slots start null; of these, getSummary reads only startValue and
             * endValue.
             */
            val firstState: MutableState<Any?> = mutableStateOf(null)
            val secondState: MutableState<Any?> = mutableStateOf(null)
            val startValue: MutableState<Any?> = mutableStateOf(null)
            val endValue: MutableState<Any?> = mutableStateOf(null)
            val thirdState: MutableState<Any?> = mutableStateOf(null)
            val fourthState: MutableState<Any?> = mutableStateOf(null)

            // Null until both start and end values have been chosen.
            fun getSummary(): Triple<Int, Any, Any>? {
                return if (startValue.value != null && endValue.value != null) {
                    // Example: id 7 with startValue A and endValue B yields (7, A, B).
                    Triple(id, startValue.value!!, endValue.value!!)
                } else null
            }
        }
    }

    data class Promise(
        val title: String,
        val freeLabel: String,
        val priceSummaryLabel: String,
        val items: ImmutableList<Item>
    ) {
        @Parcelize
        data class Item(
            val name: String,
            val priceLabel: String?,
            val price: Int,
            val currency: String,
            val description: String,
            val attributes: List<String>,
            val gratis: Boolean,
            val documents: List<Document>,
            val priceOriginal: Float
        ) : Parcelable {
            /**
             * Starts false whatever the gratis flag says.
             */
            val selectedState: MutableState<Boolean> = mutableStateOf(false)
        }
    }

    data class Insurance(
        val title: String,
        val checkPriceLabel: String,
        val recommendLabel: String,
        val priceSummaryLabel: String,
        val items: ImmutableList<Item>
    ) {
        @Parcelize
        data class Item(
            val id: String,
            val name: String,
            val priceLabel: String?,
            val price: Int,
            val currency: String,
            val description: String,
            val attributes: List<String>,
            val documents: List<Document>,
            val gratis: Boolean,
            val priceOriginal: Float
        ) : Parcelable {
            /**
             * Starts false and is the only mutable part of an insurance item.
             */
            val selected: MutableState<Boolean> = mutableStateOf(false)
        }
    }

    data class Luggage(
        val title: String,
        val chooseLabel: String,
        val checkPriceLabel: String,
        val changeParameterLabel: String,
        val handLanguageLabel: FormattedTextUI?,
        val items: ImmutableList<Item>
    ) {
        @Parcelize
        data class Item(
            val code: String,
            val type: String,
            val name: String,
            val priceSummaryLabel: String,
            val price: String?,
            val checked: Boolean,
            val mandatory: Boolean,
            val perPassenger: Boolean,
            val perBooking: Boolean
        ) : Parcelable {
            /**
             * Starts false independently of the checked constructor flag.
             */
            val checkedState: MutableState<Boolean> = mutableStateOf(false)

            /**
             * Each of the three minimum and current pairs starts with a minimum of 1 and a current
             * value of 0, so a fresh item begins below its minimum.
             */
            val minCount: MutableIntState = mutableIntStateOf(1)
            val count: MutableIntState = mutableIntStateOf(0)

            val minSelected: MutableIntState = mutableIntStateOf(1)
            val selectedCount: MutableIntState = mutableIntStateOf(0)

            val minTotal: MutableIntState = mutableIntStateOf(1)
            val total: MutableIntState = mutableIntStateOf(0)

            fun getSummary(): Triple<String, Int, Int?> {
                // Reports minSelected and selectedCount and ignores count and total; a fresh item
                // with code X gives (X, 1, 0), so the Int? third value is never null here.
                return Triple(code, minSelected.intValue, selectedCount.intValue)
            }
        }
    }

    @Parcelize
    data class Other(
        val code: String,
        val label: String,
        val name: String,
        val type: String,
        val checked: Boolean,
        val mandatory: Boolean,
        val perBooking: Boolean,
        val perPassenger: Boolean
    ) : Parcelable {
        /**
         * Starts false independently of the checked and mandatory flags.
         */
        val selected: MutableState<Boolean> = mutableStateOf(false)
    }

    /**
     * Shared by promise and insurance items to pair a visible label with a url.
     */
    @Parcelize
    data class Document(
        val label: String,
        val url: String
    ) : Parcelable
}
