/*
 * Base for the application class; it builds the singleton dependency component and injects the
 * application once. The component manager asks the supplier for the root component, which is
 * assembled from default module instances and the application context. onCreate then casts that
 * component to the application's injector and runs injection before the platform's own onCreate.
 */
package pl.tallatix;

import android.app.Application;

import com.garlaro.android.arch.app.di.CoroutinesScopesModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import pl.tallatix.data.network.di.APIModule;
import pl.tallatix.data.network.di.APIRestServicesBindingModule;
import pl.tallatix.di.AppBindingsModule;

public abstract class Hilt_WAKApplication extends Application implements GeneratedComponentManagerHolder {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public final Object get() {
                    DaggerWAKApplication_HiltComponents_SingletonC.Builder builder =
                            new DaggerWAKApplication_HiltComponents_SingletonC.Builder();
                    // Wraps this application so bindings that need the application Context can be
                    // resolved.
                    ApplicationContextModule applicationContextModule =
                            new ApplicationContextModule(Hilt_WAKApplication.this);
                    // Each module left unset on the builder is replaced with a fresh default
                    // instance, since the component constructor takes all of them.
                    if (builder.apiModule == null) {
                        builder.apiModule = new APIModule();
                    }
                    if (builder.apiRestServicesBindingModule == null) {
                        builder.apiRestServicesBindingModule = new APIRestServicesBindingModule();
                    }
                    if (builder.appBindingsModule == null) {
                        builder.appBindingsModule = new AppBindingsModule();
                    }
                    if (builder.coroutinesScopesModule == null) {
                        builder.coroutinesScopesModule = new CoroutinesScopesModule();
                    }
                    return new DaggerWAKApplication_HiltComponents_SingletonC.SingletonCImpl(builder.apiModule,
                            builder.apiRestServicesBindingModule, builder.appBindingsModule,
                            applicationContextModule, builder.coroutinesScopesModule);
                }
            });



    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to one run even if onCreate is called again.
        if (!injected) {
            injected = true;
            // The cast holds because the singleton component implements
            // WAKApplication_GeneratedInjector.
            WAKApplication_GeneratedInjector injector = (WAKApplication_GeneratedInjector) generatedComponent();
            WAKApplication application = (WAKApplication) this;
            injector.injectWAKApplication(application);
        }
        // Injection happens before super.onCreate, so injected fields are set before the rest of
        // startup reads them.
        super.onCreate();
    }
}
