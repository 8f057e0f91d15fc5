package app.bridavio.event;

import Q8.h_2;

import Z8.k_2;

import O8.z_2;
import kotlinx.coroutines.CoroutineName;
import O8.I_2;

import app.log.GameLog;

/**
 * [BridaVioEventBus]
 * <p>
 * - 이벤트 처리에 쓰이는 뮤텍스(sink), 채널(eventQueue),
 * 전용 코루틴 스코프(scope)를 가진다.
 */

public final class BridaVioEventBus {
   public final Y8.c_2 sink;
   public final h_2 eventQueue;
   public final kotlinx.coroutines.CoroutineScope scope;

   public BridaVioEventBus() {
      // A single mutex and event queue per bus; every manager built on this bus shares them.
      this.sink = new Y8.c_2();
      this.eventQueue = k_2.c(0, 7, (Object)null);

      k7.h_2 busContext = com.bumptech.glide.d_2.V(z_2.b(), new w_2("BridaVioEventBus"));
      kotlinx.coroutines.CoroutineDispatcher defaultScheduler = I_2.a;
      defaultScheduler.getClass();
      // Register, unregister, send and dispatch all launch into this one scope.
      this.scope = z_2.a(com.bumptech.glide.d_2.V(defaultScheduler, busContext));
      GameLog.debugWithTag("BridaVioEventBus", "init: +");
   }
}
