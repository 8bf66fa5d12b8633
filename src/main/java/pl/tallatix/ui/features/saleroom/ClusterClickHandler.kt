/*
 * Handles a tap on a map cluster by handing the cluster's salerooms, as a list, to the view model
 * while the screen's list is non-empty. Returning true consumes the tap.
 */
package pl.tallatix.ui.features.saleroom

import com.google.maps.android.clustering.Cluster
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class ClusterClickHandler(
  private val items: ImmutableList<SaleroomUI>?,
  private val viewModel: SaleroomsViewModel,
) : (Cluster<SaleroomUI>) -> Boolean {
  override fun invoke(cluster: Cluster<SaleroomUI>): Boolean {
    if (!items.isNullOrEmpty()) {
      viewModel.onClusterItemClick(cluster.items.toList())
    }
    return true
  }
}
