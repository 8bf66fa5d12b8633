/*
 * Shows an order's additional products. A single product is shown in place through
 * ProductDetailsBox, while several products become a list of clickable rows. Each product's detail
 * state is read from additionalProductMap, keyed by product type. The caller owns and fills that
 * map. This composable only reads it and reports clicks, retries and selections back through the
 * callbacks as product types.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductUI
import pl.tallatix.ui.features.orders.details.product.ProductDetailsBox
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OrderAdditionalProductsBox(
  products: ImmutableList<OrderProductUI>,
  additionalProductMap: SnapshotStateMap<OrderProductTypeUI, OperationState<OrderProductDetailsUI>>,
  onDocumentsClick: (Int, String) -> Unit,
  onRetry: (OrderProductTypeUI) -> Unit,
  onDocumentSelected: (OrderProductTypeUI) -> Unit,
) {
  // Only a list of exactly one product takes this branch. An empty list falls to the else branch
  // and renders just an empty padded column. The map must already hold an entry for that product's
  // type, or the !! throws.
  if (products.size == 1) {
    // Retry is bound to the single product's type so the caller knows which map entry the retry is
    // for.
    ProductDetailsBox(
      type = products.first().type,
      orderProduct = additionalProductMap[products.first().type]!!,
      onDocumentsLinkClick = onDocumentsClick,
      onRetryClick = { onRetry(products.first().type) },
    )
  } else {
    Column(
      modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // One clickable row per product, separated by dividers
      products.forEachIndexed { index, product ->
        Row(
          modifier =
            Modifier.fillMaxWidth().clickable(onClick = {
              onDocumentSelected(product.type)
            }),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          WAKText(
            text = product.name,
            style = WAKTypography.bodyLargeStyle,
            color = WAKColors.themeColor30,
            modifier = Modifier.padding(Paddings.medium),
          )
          // This weighted spacer takes the leftover width and pushes the arrow to the row's end.
          Spacer(modifier = Modifier.weight(1f))
          Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            tint = WAKColors.themeColor30,
            contentDescription = null,
          )
          Spacer(modifier = Modifier.size(Paddings.medium))
        }
        // Dividers go only between rows. With three products, indices 0 and 1 each get one, so
        // there are two dividers in total.
        if (index < products.size - 1) {
          WAKDivider(modifier = Modifier.padding(horizontal = Paddings.medium))
        }
      }
    }
  }
}
