package pl.tallatix.ui.features.menu.other

import android.net.Uri
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

internal data class OtherItem(
    val index: Int,
    val onClick: (String) -> Unit,
    private val _title: String? = null,
    val isNative: Boolean = false,
) {
    // Falls back to the remote config label when no title is set
    val label: String
        get() = _title ?: Firebase.remoteConfig.getString("more_other_link_${index}_label")

    /**
     * Read from remote config on each access, so index 2 reads key more_other_link_2_url.
     */
    val url: String
        get() = Firebase.remoteConfig.getString("more_other_link_${index}_url")
}
