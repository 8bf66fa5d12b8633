/*
 * Declares an empty defaults class that has no members or behaviour.
 */
package pl.tallatix.ui.widgets

class WAKRadioButtonDefaults
