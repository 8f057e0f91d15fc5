/*
 * Builds the shared pieces an event bus needs: an unlocked mutex, a channel and a coroutine scope
 * on the default dispatcher. Other code can then send, receive and guard its work against this one
 * common set.
 */
package app.bridavio.event;



import kotlinx.coroutines.CoroutineName;

import app.log.GameLog;

/**
 * [BridaVioEventBus]
 * <p>
 * - 이벤트 처리에 쓰이는 뮤텍스(sink), 채널(eventQueue),
 * 전용 코루틴 스코프(scope)를 가진다.
 */

public final class BridaVioEventBus {
   public final kotlinx.coroutines.sync.Mutex sink;
   public final kotlinx.coroutines.channels.Channel eventQueue;
   public final kotlinx.coroutines.CoroutineScope scope;

   public BridaVioEventBus() {
      this.sink = kotlinx.coroutines.sync.MutexKt.Mutex(false);
      // Capacity 0 with SUSPEND makes a rendezvous channel: a send waits until a receiver takes
      // the value, so nothing is buffered.
      this.eventQueue = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);

      // With a SupervisorJob, one failed child coroutine does not cancel the scope or the other
      // jobs launched in it.
      kotlin.coroutines.CoroutineContext busContext = (kotlinx.coroutines.SupervisorKt.SupervisorJob(null)).plus(new kotlinx.coroutines.CoroutineName("BridaVioEventBus"));
      kotlinx.coroutines.CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
      defaultScheduler.getClass();
      this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((defaultScheduler).plus(busContext));
      GameLog.debugWithTag("BridaVioEventBus", "init: +");
   }
}
