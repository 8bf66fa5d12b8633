/*
 * Gives the add-opinion finish fragment Hilt injection. On attach it obtains a component from a
 * lazily created manager, casts the component to the finish fragment's injector and injects the
 * fragment once. getContext and the layout inflater return wrappers tied to that component. The
 * default view model factory is wrapped so Hilt-bound view models come from the graph. Here the
 * wrapper is held as a plain ContextWrapper, so no cast is needed.
 */
package pl.tallatix.ui.features.opinions.add.finish;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AddOpinionFinishFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once in initializeContext from the first base context. Both getContext and the
     * Activity overload's check use it.
     */
    public ContextWrapper contextWrapper;
    public boolean contextFixed;
    /**
     * Volatile so the double-checked lock in componentManager hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection happens at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // Later calls keep the first wrapper, so a different later context does not replace it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            AddOpinionFinishFragment_GeneratedInjector injector = (AddOpinionFinishFragment_GeneratedInjector) generatedComponent();

            AddOpinionFinishFragment addOpinionFinishFragment = (AddOpinionFinishFragment) this;
            injector.injectAddOpinionFinishFragment(addOpinionFinishFragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails with the message when an existing wrapper belongs to another activity, rather than
        // reusing the old context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            AddOpinionFinishFragment_GeneratedInjector injector = (AddOpinionFinishFragment_GeneratedInjector) generatedComponent();

            AddOpinionFinishFragment addOpinionFinishFragment = (AddOpinionFinishFragment) this;
            injector.injectAddOpinionFinishFragment(addOpinionFinishFragment);
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context, and unless the fix is disabled, null is returned.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context wrapper that reaches the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Uses componentManager(), so the component always comes from the single shared manager.
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
