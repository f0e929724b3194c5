/*
 * Singleton factory for the secondary Engine. create hands out one lazily built instance, and each
 * get asks ServiceModule for a new SecondaryEngine, passed through l3.d_2.c along with the
 * message.
 */
package providers;

public final class SecondaryFactory implements l3.b_2<Engine> {
  @Override
  public Engine get() {
    return provide();
  }

  public static SecondaryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Engine provide() {
    return l3.d_2.c(ServiceModule.provideSecondary(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SecondaryFactory INSTANCE = new SecondaryFactory();
  }
}
