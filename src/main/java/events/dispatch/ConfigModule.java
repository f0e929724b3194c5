package events.dispatch;

import providers.Engine;

import store.ConfigStore;

/** Module which provides access to {@link ConfigStore}. **/
public abstract class ConfigModule {

  /**
   * Returns whatever ConfigStore.create yields. ConfigFactory checks that result for null.
   */
  static ConfigStore createConfigStore(Engine configSource) {
    return ConfigStore.create(configSource);
  }
}
