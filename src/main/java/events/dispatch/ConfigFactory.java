/*
 * Supplies a ConfigStore to the wiring layer. get() resolves the Engine provider on every call and
 * hands the Engine to ConfigModule.createConfigStore. The result passes through
 * Preconditions.checkNotNull with a message stating that a null result is not allowed.
 */
package events.dispatch;

import inject.Provider;

import providers.Engine;

import store.ConfigStore;

import wiring.Factory;
import wiring.Preconditions;

public final class ConfigFactory implements Factory<ConfigStore> {
  private final Provider<Engine> configSourceProvider;

  public ConfigFactory(Provider<Engine> configSourceProvider) {
    this.configSourceProvider = configSourceProvider;
  }

  @Override
  public ConfigStore get() {
    return provideConfigStore(configSourceProvider.get());
  }

  public static ConfigFactory create(Provider<Engine> configSourceProvider) {
    return new ConfigFactory(configSourceProvider);
  }

  public static ConfigStore provideConfigStore(Engine configSource) {
    return Preconditions.checkNotNull(ConfigModule.createConfigStore(configSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
