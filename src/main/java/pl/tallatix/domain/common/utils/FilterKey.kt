/*
 * Declares a class with no state or members, so its instances differ only by identity.
 */
package pl.tallatix.domain.common.utils

class FilterKey
