package pl.tallatix.ui;

import androidx.lifecycle.ViewModelProvider;

import com.garlaro.android.arch.ui.navigation.RootNavigationActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Objects;
import java.util.Set;

/**
 * A class extending {@link android.app.Activity} that's injected with Hilt.
 */
public abstract class Hilt_MainActivity extends RootNavigationActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager published inside the lock is fully visible to threads reading it
   * outside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set once injection has run, so a later context callback does not inject a second time.
   */
  public boolean injected = false;

  /**
   * Injection waits for the context because the component manager needs a usable activity.
   */
  public Hilt_MainActivity() {
    // Injection happens once the activity's context becomes available
    addOnContextAvailableListener(new Hilt_MainActivity$1((MainActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking creates exactly one manager, even if several threads ask at the same
    // time.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are built through the component builder, and every other view model falls
    // back to this default factory.
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    DefaultViewModelFactories.InternalFactoryFactory factory = ((DefaultViewModelFactories.ActivityEntryPoint) EntryPoints.a(DefaultViewModelFactories.ActivityEntryPoint.class,
        this)).getHiltInternalFactoryFactory();
    // Fails fast here rather than later inside HiltViewModelFactory.
    Objects.requireNonNull(defaultViewModelProviderFactory);
    ViewModelComponentBuilder builder = factory.viewModelComponentBuilder;
    // Only view models whose keys appear in this set are built by Hilt.
    Set<String> keySet = factory.keySet;
    return new HiltViewModelFactory(keySet, defaultViewModelProviderFactory, builder);
  }
}
