/*
 * Package-private static providers; every call returns a new engine instance, with nothing cached.
 */
package providers;

public abstract class ServiceModule {

  static Engine providePrimary() {
    return new PrimaryEngine();
  }

  static Engine provideSecondary() {
    return new SecondaryEngine();
  }
}
