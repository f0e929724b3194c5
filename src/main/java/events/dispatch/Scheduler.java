package events.dispatch;

import events.EventEnvelope;
import events.SendCallback;

import responses.ResponseCallback;

/** Schedules {@link EventEnvelope} for sending by the appropriate backend. */
public interface Scheduler {
  /**
   * EventScheduler reports to responseCallback from its executor, not from the calling thread.
   */
  void schedule(EventEnvelope event, SendCallback sendCallback, ResponseCallback responseCallback);
}
