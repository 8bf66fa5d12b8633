/*
 * Declares an empty validator class with no state or behavior.
 */
package com.garlaro.android.arch.ui.forms.validation

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FormValidator
