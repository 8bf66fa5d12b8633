/*
 * Adapts a Kotlin one-argument function into a java.util.function.Predicate, so a lambda returning
 * a Boolean can be used where a Java predicate is expected.
 */
package pl.tallatix.ui.features.offer.configurator.variants;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    /**
     * Selects the switch branch in test.
     */
    public final int kind;
    public final Function1 function;

    public FunctionPredicate(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(java.lang.Object value) {
        // Every branch, including default, invokes the function the same way. A null result fails
        // when unboxed, and a non-Boolean result fails the cast.
        switch (this.kind) {
            default:
                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 1:

                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 2:

                return ((Boolean) this.function.invoke(value)).booleanValue();
            case 3:

                return ((Boolean) this.function.invoke(value)).booleanValue();
        }
    }
}
