/*
 * Supplies an EventStore to the wiring layer. Each get() call resolves the context, writer, config
 * store and Engine providers. provideEventStore then hands all four to
 * StoreModule.createEventStore and passes the result through Preconditions.checkNotNull with a
 * message stating that a null result is not allowed. The static create and provideEventStore
 * methods let callers skip the factory instance or the providers.
 */
package events.dispatch;

import android.content.Context;

import inject.Provider;

import providers.Engine;

import store.ConfigStore;
import store.EventStore;

import wiring.Factory;
import wiring.Preconditions;

import writer.EventWriter;

public final class StoreFactory implements Factory<EventStore> {
  private final Provider<Context> contextProvider;

  private final Provider<EventWriter> eventWriterProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<Engine> configSourceProvider;

  public StoreFactory(Provider<Context> contextProvider,
      Provider<EventWriter> eventWriterProvider, Provider<ConfigStore> configStoreProvider,
      Provider<Engine> configSourceProvider) {
    this.contextProvider = contextProvider;
    this.eventWriterProvider = eventWriterProvider;
    this.configStoreProvider = configStoreProvider;
    this.configSourceProvider = configSourceProvider;
  }

  @Override
  public EventStore get() {
    // Nothing is cached here, and StoreModule builds a new store on each call, so every get()
    // returns a different EventStore.
    return provideEventStore(contextProvider.get(), eventWriterProvider.get(), configStoreProvider.get(), configSourceProvider.get());
  }

  public static StoreFactory create(Provider<Context> contextProvider,
      Provider<EventWriter> eventWriterProvider, Provider<ConfigStore> configStoreProvider,
      Provider<Engine> configSourceProvider) {
    return new StoreFactory(contextProvider, eventWriterProvider, configStoreProvider, configSourceProvider);
  }

  public static EventStore provideEventStore(Context context, EventWriter eventWriter,
      ConfigStore configStore, Engine configSource) {
    return Preconditions.checkNotNull(StoreModule.createEventStore(context, eventWriter, configStore, configSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
