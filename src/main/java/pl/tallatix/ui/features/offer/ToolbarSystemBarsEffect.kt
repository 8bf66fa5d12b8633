package pl.tallatix.ui.features.offer

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Forwards its arguments to SystemUiController.setStatusBarColor unchanged and does nothing else.
 */
internal suspend fun toolbarSystemBarsEffect(systemUiController:SystemUiController,toolbarMenuColor:Long,shouldShowDarkIcons:Boolean,){systemUiController.setStatusBarColor(Color(toolbarMenuColor),shouldShowDarkIcons)
}
