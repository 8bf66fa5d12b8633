/*
 * Base for MainActivity that wires it into Hilt. The constructor registers a listener which, once
 * a context exists, injects the activity through the component obtained from componentManager. The
 * component manager is created lazily under a lock, and the default ViewModel factory is routed
 * through Hilt.
 */
package pl.tallatix.ui;

import androidx.lifecycle.ViewModelProvider;

import com.garlaro.android.arch.ui.navigation.RootNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Objects;

/**
 * A class extending {@link android.app.Activity} that's injected with Hilt.
 */
public abstract class Hilt_MainActivity extends RootNavigationActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager
   * published by another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set by the context listener before it injects, which keeps injection to a single run.
   */
  public boolean injected = false;

  public Hilt_MainActivity() {
    // Injection happens once the activity's context becomes available
    addOnContextAvailableListener(new Hilt_MainActivity$1((MainActivity) this));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
    // Fails fast with a NullPointerException if the superclass yields no factory.
    Objects.requireNonNull(defaultViewModelProviderFactory);
    // The activity component's factory builds a HiltViewModelFactory over its key set and builder.
    return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
  }
}
