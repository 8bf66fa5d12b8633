/*
 * Emits true into invalidFieldsFlow only when every first-section field is valid, and false when
 * no form is loaded.
 */
package pl.tallatix.ui.features.opinions.add.step.first

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun AddOpinionStepFirstViewModel.onFormChanged() {
    viewModelScope.launch {
        invalidFieldsFlow.emit(formStateFlow.value.successValue?.fields?.get(0)?.none { !it.isValid() } == true)
    }
}
