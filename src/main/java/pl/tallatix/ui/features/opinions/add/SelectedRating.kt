/*
 * Each time it is invoked, it creates a new MutableIntState seeded from the field's stored rating,
 * to serve as the initial selection state.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class SelectedRating(private val rating: AddOpinionFormUI.Field.Rating) :
    () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(rating.selectedRating)
}
