package pl.tallatix.ui.features.saleroom;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * Always wraps the single shared compare function, the Polish collator's order of the saleroom
 * cities. The constructor takes no arguments.
 */
public final class Function2Comparator implements Comparator {
    public final Function2 compareFunction;

    public Function2Comparator() {
        Function2<Object, Object, Integer> compareFunction =
                (left, right) -> Collator.getInstance(new Locale("pl", "PL")).compare(left, right);
        this.compareFunction = compareFunction;
    }

    @Override
    public final int compare(Object t, Object t2) {
        // The function must return a Number. Only the sign of its intValue decides the order.
        return ((Number) this.compareFunction.invoke(t, t2)).intValue();
    }
}
