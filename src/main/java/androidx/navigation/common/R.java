package androidx.navigation.common;

public final class R {
    public static final class attr {
    }

    public static final class styleable {
        public static final int[] NavAction = {
                0x10100d0, 0x7f040167, 0x7f04019a, 0x7f0401a4, 0x7f04025f, 0x7f04038a,
                0x7f04038b, 0x7f04038c, 0x7f04038d, 0x7f04038e, 0x7f0403b3
        };
        public static final int[] NavArgument = {
                0x1010003, 0x10101ed, 0x7f04003d, 0x7f04035d
        };
        public static final int[] NavDeepLink = {
                0x10104ee, 0x7f040002, 0x7f040318, 0x7f0404eb
        };
        public static final int[] NavGraphNavigator = {
                0x7f04040d
        };
        public static final int[] NavDestination = {
                0x1010001, 0x10100d0, 0x7f0403b9
        };
    }
}
