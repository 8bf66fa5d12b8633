/*
 * Declares an empty class with no members, state or behaviour.
 */
package pl.tallatix.ui.features.orders.details.payments

class OrderPaymentsUIKt
