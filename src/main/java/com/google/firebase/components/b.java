/*
 * Provider that, on every get(), calls the component's factory with a RestrictedComponentContainer
 * wrapping the component and the runtime.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class b implements Provider {
    public final ComponentRuntime a;
    public final Component b;

    public b(ComponentRuntime componentRuntime, Component component) {
        this.a = componentRuntime;
        this.b = component;
    }

    @Override
    public final Object get() {
        ComponentRuntime componentRuntime = this.a;
        // This acts as a null check: a null runtime throws NullPointerException before the factory
        // runs.
        componentRuntime.getClass();
        Component component = this.b;
        return component.getFactory().create(new RestrictedComponentContainer(component, componentRuntime));
    }
}
