/*
 * Holds a list of validation rules; as a data class, equality and hashing follow that list.
 */
package com.garlaro.android.arch.ui.forms.validation

import androidx.compose.runtime.internal.StabilityInferred

import com.garlaro.android.arch.ui.forms.validation.rules.ValidationRule

@StabilityInferred(parameters = 0)
data class FormFieldValidator(val validationRules: List<ValidationRule>)
