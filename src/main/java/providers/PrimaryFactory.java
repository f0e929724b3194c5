/*
 * Singleton factory for the primary Engine. create hands out one lazily built instance, and each
 * get asks ServiceModule for a new PrimaryEngine, passed through l3.d_2.c along with the message.
 */
package providers;

public final class PrimaryFactory implements l3.b_2<Engine> {
  @Override
  public Engine get() {
    return provide();
  }

  public static PrimaryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Engine provide() {
    return l3.d_2.c(ServiceModule.providePrimary(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final PrimaryFactory INSTANCE = new PrimaryFactory();
  }
}
