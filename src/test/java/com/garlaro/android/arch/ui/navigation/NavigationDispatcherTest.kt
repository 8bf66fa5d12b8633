/*
 * A Robolectric test of NavigationDispatcher events reaching a RootNavigationActivity. The test
 * activity builds a two-destination graph in code and subscribes to its own dispatcher. The test
 * posts navigate and withFragment events, then idles the main looper so they run, and checks the
 * NavController's current destination and the fragment handed to the callback. It then posts
 * navigateBack with a result pair and checks that the result lands in the saved state of the entry
 * it returns to.
 */
package com.garlaro.android.arch.ui.navigation

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import pl.tallatix.R

/**
 * One empty fragment class serves as the content of both destinations.
 */
class PageFragment : Fragment()

/**
 * RootNavigationActivity with an AppCompat theme and a two-page graph built in code.
 */
class TestRootActivity : RootNavigationActivity() {
    /**
     * An anonymous subclass with no overrides, so every event goes through the base class's own
     * handling.
     */
    val dispatcher = object : NavigationDispatcher() {}

    /**
     * Looked up again on each read. It needs a NavHostFragment under R.id.nav_host at that moment,
     * or the cast throws.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the AppCompat theme is in place before the activity builds
        // its views.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        val fragments = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // Setting the graph shows its start destination. Both destinations share the one navigator
        // taken from the controller's provider.
        navController.graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            listOf(FIRST, SECOND).forEach { pageId ->
                addDestination(FragmentNavigator.Destination(fragments).apply { id = pageId; setClassName(PageFragment::class.java.name) })
            }
            setStartDestination(FIRST)
        }
        // Subscribed only after the graph exists, so any event it handles has destinations to move
        // between.
        observeNavigationEvents(dispatcher)
    }

    /**
     * Plain integers used as destination ids, not resource ids.
     */
    companion object {
        const val FIRST = 1
        const val SECOND = 2
    }
}

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NavigationDispatcherTest {

    @Test
    fun postedEventsMoveTheActivityNavControllerAndCarryResultsBack() {
        // setup() drives the activity through creation to the resumed state, so onCreate has built
        // the graph.
        val activity = Robolectric.buildActivity(TestRootActivity::class.java).setup().get()
        val shown = mutableListOf<Fragment>()

        activity.dispatcher.navigate(TestRootActivity.SECOND)
        activity.dispatcher.withFragment { shown += it }
        // The events are queued on the main looper and take effect only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TestRootActivity.SECOND, activity.navController.currentDestination?.id)
        assertEquals(PageFragment::class.java, shown.single().javaClass)

        // After the pop back to FIRST, the pair is expected under its key in that entry's
        // savedStateHandle.
        activity.dispatcher.navigateBack(listOf("SEND_SUCCESSFUL" to true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TestRootActivity.FIRST, activity.navController.currentDestination?.id)
        assertEquals(true, activity.navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("SEND_SUCCESSFUL"))
    }
}
