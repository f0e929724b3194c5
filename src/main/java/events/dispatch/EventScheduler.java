/*
 * Routes each event envelope to its transport backend away from the caller's thread. schedule()
 * queues work on the executor, which looks up the backend by name, lets the backend wrap the send
 * callback, and hands the write-and-enqueue step to the task runner. The ResponseCallback reports
 * the outcome of scheduling, not of sending: null on success, or the exception.
 */
package events.dispatch;

import backends.BackendInstance;
import backends.BackendRegistry;

import events.EventEnvelope;
import events.EventRuntime;
import events.SendCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import responses.ResponseCallback;

import store.EventStore;

import tasks.TaskRunner;

import writer.EventWriter;

/** Scheduler executes event sending on a worker thread. */
public class EventScheduler implements Scheduler {
  private static final Logger logger = Logger.getLogger(EventRuntime.class.getName());
  private final Executor executor;
  private final BackendRegistry backendRegistry;
  private final EventStore eventStore;
  private final EventWriter eventWriter;
  private final TaskRunner taskRunner;

  public EventScheduler(
      Executor executor,
      BackendRegistry backendRegistry,
      EventStore eventStore,
      EventWriter eventWriter,
      TaskRunner taskRunner) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.eventStore = eventStore;
    this.eventWriter = eventWriter;
    this.taskRunner = taskRunner;
  }

  /**
   * Runs on the executor. Every outcome, including an unknown backend name or any thrown
   * exception, reaches the caller only through responseCallback.
   */
  private void scheduleEvent(EventEnvelope eventEnvelope,
                             ResponseCallback responseCallback,
                             SendCallback sendCallback) {
    try {
      BackendInstance backend = backendRegistry.getBackend(eventEnvelope.getBackendName());
      if (backend == null) {
        String message =
            String.format("Transport backend '%s' is not registered", eventEnvelope.getBackendName());
        logger.warning(message);
        responseCallback.onResult(new IllegalArgumentException(message));
        return;
      }

      // let the backend wrap the send callback
      sendCallback = backend.wrapCallback(sendCallback);
      // The parameter was reassigned above, so it is no longer effectively final; this copy is
      // what lets the lambda capture it.
      SendCallback finalSendCallback = sendCallback;

      taskRunner.run(() -> persistEvent(eventEnvelope, finalSendCallback));
      responseCallback.onResult(null);
    } catch (Exception ex) {
      logger.warning("Error scheduling event " + ex.getMessage());
      responseCallback.onResult(ex);
    }
  }

  /**
   * Writes the envelope with its send callback before enqueueing it in the event store, and always
   * returns null.
   */
  private Object persistEvent(
      EventEnvelope eventEnvelope,
      SendCallback sendCallback) {
    eventWriter.write(eventEnvelope, sendCallback);
    eventStore.enqueue(eventEnvelope, 1);
    return null;
  }

  @Override
  public void schedule(EventEnvelope eventEnvelope, SendCallback sendCallback, ResponseCallback responseCallback) {
    // Returns at once without waiting for the lookup. Note that scheduleEvent takes
    // responseCallback before sendCallback, the reverse of this method's order.
    executor.execute(() -> scheduleEvent(eventEnvelope, responseCallback, sendCallback));
  }
}
