package pl.tallatix.ui.features.menu.more

import androidx.compose.material.ModalBottomSheetValue

// Keeps the sheet from settling half-expanded
internal val MoreScreenMoreScreen5: (ModalBottomSheetValue) -> Boolean = { value ->
    value != ModalBottomSheetValue.HalfExpanded
}
