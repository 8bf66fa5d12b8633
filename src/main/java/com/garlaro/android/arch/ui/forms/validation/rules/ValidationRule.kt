/*
 * Abstract base for validation rules; it declares no members, so subclasses override nothing.
 */
package com.garlaro.android.arch.ui.forms.validation.rules

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class ValidationRule
