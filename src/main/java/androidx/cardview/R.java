package androidx.cardview;

public final class R {
    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] CardView = {
            0x101013f, 0x1010140, 0x7f04009c, 0x7f04009d, 0x7f04009e, 0x7f0400a0,
            0x7f0400a1, 0x7f0400a2, 0x7f04012f, 0x7f040130, 0x7f040132, 0x7f040133,
            0x7f040135
        };
    }
}
