/*
 * Builds the EventStore as a new EventStoreImpl from the context, event writer and config store,
 * creating a fresh instance on every call.
 */
package events.dispatch;

import android.content.Context;

import providers.Engine;

import store.ConfigStore;
import store.EventStore;
import store.EventStoreImpl;

import writer.EventWriter;

/** Module which provides access to {@link EventStore}. **/
public abstract class StoreModule {

  static EventStore createEventStore(Context context,
                                     EventWriter eventWriter,
                                     ConfigStore configStore,
                                     Engine configSource) {
    return new EventStoreImpl(context, eventWriter, configStore);
  }
}
