package pl.tallatix.ui.features.menu.more

import androidx.annotation.DrawableRes
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import pl.tallatix.BuildConfig
import pl.tallatix.R
import pl.tallatix.ui.utils.RemoteConfigKeys

/**
 * The rows of the More menu. order places a row (a negative one leaves it out); the titles that
 * remote config holds are read from it when shown.
 */
enum class MenuItemType(
    private val titleOf: () -> String,
    @param:DrawableRes val icon: Int,
    val order: Int,
    val badgeText: String? = null,
) {
    Account({ "Twoje konto" }, R.drawable.ic_profile, 0),
    Help({ "Pomoc i kontakt" }, R.drawable.ic_peson_fone, 1),
    Salerooms({ RemoteConfigKeys.saleroomsTitle }, R.drawable.ic_24_saleroom, 2),
    RateApp({ RemoteConfigKeys.T0 }, R.drawable.ic_star, 3),
    LegalInfo({ RemoteConfigKeys.PRIVACY_SCREEN_TITLE }, R.drawable.ic_document, 4),
    Other({ RemoteConfigKeys.OTHER_MENU_TITLE }, R.drawable.ic_info, 5),

    /** The test build's server choice; other builds leave the row out. */
    Server({ Firebase.app.applicationContext.getString(R.string.server_settings) }, R.drawable.ic_satellite, if (BuildConfig.TEST_MODE) 6 else -1);

    val title: String get() = titleOf()

    /** The analytics name of the row is its title. */
    val slug: String get() = title

    val sortOrder: Int get() = order
}
