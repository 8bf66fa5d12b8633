package pl.tallatix.ui.features.saleroom;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Always wraps the single shared compare function. The constructor takes no arguments.
 */
public final class Function2Comparator implements Comparator {
    public final Function2 compareFunction;

    public Function2Comparator() {
        SaleroomsViewModel$getAllSalerooms$4$2$2 compareFunction = SaleroomsViewModel$getAllSalerooms$4$2$2.INSTANCE;
        this.compareFunction = compareFunction;
    }

    @Override
    public final int compare(Object t, Object t2) {
        // The function must return a Number. Only the sign of its intValue decides the order.
        return ((Number) this.compareFunction.invoke(t, t2)).intValue();
    }
}
