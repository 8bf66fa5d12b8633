package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.OperationState

/**
 * The finished value when it is a T, else null: an offer state read where its type is not known.
 */
internal inline fun <reified T> OperationState<*>.operationOrNull(): T? = successValue as? T
