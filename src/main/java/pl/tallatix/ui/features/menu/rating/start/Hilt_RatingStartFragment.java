/*
 * Wires dependency injection into a Compose fragment base. On the first attach it builds a
 * per-fragment component, casts it to the injector interface and injects the concrete
 * RatingStartFragment once. A single lazily created component manager, guarded by double-checked
 * locking on componentLock, backs both generatedComponent and componentManager. The context and
 * layout inflater handed out are wrapped so that code under the fragment resolves the fragment's
 * component. getContext returns a non-null value only after ensureContextWrapper has run, and both
 * onAttach overloads run it.
 */
package pl.tallatix.ui.features.menu.rating.start;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garlaro.android.arch.ui.ComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_RatingStartFragment extends ComposeFragment implements
        GeneratedComponentManagerHolder {
    /**
     * Created once from the first host context and never cleared in this class, so it keeps
     * referring to that host.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read from the library flag when the wrapper is made. When true, getContext keeps returning
     * the wrapper even after the host context is gone.
     */
    public boolean contextFixed;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * One attach can reach both onAttach overloads, so this flag limits injection to a single pass
     * per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component must implement the injector interface and this must be a
            // RatingStartFragment, or a cast throws ClassCastException.
            RatingStartFragment_GeneratedInjector injector = (RatingStartFragment_GeneratedInjector) generatedComponent();
            RatingStartFragment fragment = (RatingStartFragment) this;
            injector.injectRatingStartFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists for a different activity, because the wrapper and
        // the injected members would still belong to the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) ==
                activity, "onAttach called multiple times with different Context! Hilt " +
                "Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            RatingStartFragment_GeneratedInjector injector = (RatingStartFragment_GeneratedInjector) generatedComponent();
            RatingStartFragment fragment = (RatingStartFragment) this;
            injector.injectRatingStartFragment(fragment);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Called only to make sure the manager exists. This also builds the component before the
        // field is returned.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the manager exists. The second check inside the
        // lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // For a detached fragment this returns null, unless contextFixed is set, in which case the
        // earlier wrapper is returned.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built and contextFixed is read only on the first call, so the flag
            // reflects the first host context.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context lets views inflated through this inflater reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater,
                this));
    }
}
