/*
 * Builds EventScheduler instances for the wiring layer from five providers: executor, backend
 * registry, event store, writer and task runner. get() resolves every provider anew on each call
 * and passes the results to newInstance. Each call therefore yields a separate scheduler built
 * from whatever the providers return at that moment. create() and newInstance let callers build
 * the factory, or a scheduler, without holding providers or a factory object.
 */
package events.dispatch;

import backends.BackendRegistry;

import inject.Provider;

import java.util.concurrent.Executor;

import store.EventStore;

import tasks.TaskRunner;

import wiring.Factory;

import writer.EventWriter;

public final class EventSchedulerFactory implements Factory<EventScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> backendRegistryProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<EventWriter> eventWriterProvider;

  private final Provider<TaskRunner> taskRunnerProvider;

  public EventSchedulerFactory(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> eventStoreProvider, Provider<EventWriter> eventWriterProvider,
      Provider<TaskRunner> taskRunnerProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.eventWriterProvider = eventWriterProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
  public EventScheduler get() {
    // Providers are resolved in constructor-parameter order, and newInstance's parameters must
    // keep that same order.
    return newInstance(executorProvider.get(), backendRegistryProvider.get(), eventStoreProvider.get(), eventWriterProvider.get(), taskRunnerProvider.get());
  }

  public static EventSchedulerFactory create(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> eventStoreProvider, Provider<EventWriter> eventWriterProvider,
      Provider<TaskRunner> taskRunnerProvider) {
    return new EventSchedulerFactory(executorProvider, backendRegistryProvider, eventStoreProvider, eventWriterProvider, taskRunnerProvider);
  }

  /**
   * Performs no checks; the arguments go straight to the EventScheduler constructor.
   */
  public static EventScheduler newInstance(Executor executor, BackendRegistry backendRegistry,
      EventStore eventStore, EventWriter eventWriter, TaskRunner taskRunner) {
    return new EventScheduler(executor, backendRegistry, eventStore, eventWriter, taskRunner);
  }
}
