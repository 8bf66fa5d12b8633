/*
 * Declares SwitchDefaults as a class with no members.
 */
package pl.tallatix.ui.widgets

class SwitchDefaults {
}
