/*
 * A concrete ValidationRule subclass that adds no members of its own.
 */
package com.garlaro.android.arch.ui.forms.validation.rules

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LengthValidationRule : ValidationRule()
