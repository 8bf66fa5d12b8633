package pl.tallatix.ui.features.offer.listing

/**
 * Returns the string with every hyphen removed, so "a-b-c" becomes "abc".
 */
private object DashRemover : (String) -> String {

    override fun invoke(value: String): String = value.replace("-", "")
}
