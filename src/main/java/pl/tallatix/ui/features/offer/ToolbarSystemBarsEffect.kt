package pl.tallatix.ui.features.offer

import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Forwards its arguments to SystemUiController.c unchanged and does nothing else.
 */
internal suspend fun toolbarSystemBarsEffect(systemUiController:SystemUiController,toolbarMenuColor:Long,shouldShowDarkIcons:Boolean,){SystemUiController.c(systemUiController,toolbarMenuColor,shouldShowDarkIcons)
}
