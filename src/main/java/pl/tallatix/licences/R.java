package pl.tallatix.licences;

public final class R {
  public static final class raw {
  }
}
