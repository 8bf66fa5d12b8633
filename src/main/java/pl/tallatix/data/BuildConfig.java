package pl.tallatix.data;

public final class BuildConfig {
}
