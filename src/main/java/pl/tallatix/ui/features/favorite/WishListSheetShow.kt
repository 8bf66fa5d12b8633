/*
 * Suspends while the screen's modal bottom sheet is shown, and does nothing when that sheet state
 * is null.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.ui.widgets.AppScreenStates

suspend fun showModalBottomSheet(states: AppScreenStates) { states.modalBottomSheetState?.show() }
