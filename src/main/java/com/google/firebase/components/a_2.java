/*
 * Firebase Provider whose get() picks a behaviour from the int tag in a and casts the payload in b
 * to match. Tag 0 reads b as a class name and builds a ComponentRegistrar from it by reflection.
 * Tag 1 returns b as a ready registrar, and any other tag wraps b, a FirebaseApp, in a new
 * IidStore. A payload of the wrong type for its tag fails with ClassCastException.
 */
package com.google.firebase.components;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.local.IidStore;

import java.lang.reflect.InvocationTargetException;

public final class a_2 implements Provider {
    public final int a;
    public final Object b;

    public a_2(int kind, Object obj) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final Object get() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                String str = (String) obj;
                try {
                    Class<?> cls = Class.forName(str);
                    // The type is checked before construction, so a class that is not a registrar
                    // is never instantiated.
                    if (ComponentRegistrar.class.isAssignableFrom(cls)) {
                        // The class needs a no-argument constructor; without one, the
                        // NoSuchMethodException is rethrown below as InvalidRegistrarException.
                        return (ComponentRegistrar) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    }
                    throw new InvalidRegistrarException(String.format("Class %s is not an instance of %s", str, "com.google.firebase.components.ComponentRegistrar"));
                } catch (ClassNotFoundException unused) {
                    // A missing class is only logged and returns null. The other reflection
                    // failures are rethrown as InvalidRegistrarException.
                    Log.w("ComponentDiscovery", String.format("Class %s is not an found.", str));
                    return null;
                } catch (IllegalAccessException e) {
                    throw new InvalidRegistrarException(String.format("Could not instantiate %s.", str), e);
                } catch (InstantiationException e2) {
                    throw new InvalidRegistrarException(String.format("Could not instantiate %s.", str), e2);
                } catch (NoSuchMethodException e3) {
                    throw new InvalidRegistrarException(String.format("Could not instantiate %s", str), e3);
                } catch (InvocationTargetException e4) {
                    throw new InvalidRegistrarException(String.format("Could not instantiate %s", str), e4);
                }
            case 1:
                return (ComponentRegistrar) obj;
            default:
                FirebaseApp firebaseApp = (FirebaseApp) obj;
                return new IidStore(firebaseApp);
        }
    }
}
