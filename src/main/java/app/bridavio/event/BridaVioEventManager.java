/*
 * Keeps a map from each AppEvent to the set of EventHandlers for it, and turns every register,
 * unregister and send call into a coroutine launched in the bus scope. The constructor starts a
 * subscriber whose case-1 CallbackDispatcher looks each received event up in this map and passes
 * it to the handlers found there. Each public method returns as soon as its coroutine is launched,
 * so map changes and deliveries happen later on the bus threads.
 */
package app.bridavio.event;


import app.device.EventHandler;




import app.log.GameLog;
import app.log.LogUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * [BridaVioEventManager]
 * <p>
 * - 이벤트별 EventHandler 를 handlers 맵에 등록/해제하고, 이벤트를 전송한다.
 * - 모든 작업은 이벤트 버스의 코루틴 스코프에서 실행된다.
 * <p>
 * - 생성 시 버스의 이벤트를 구독하고, 구독된 이벤트는
 * 해당 이벤트에 등록된 핸들러들에 전달된다.
 */

public final class BridaVioEventManager {
   public final BridaVioEventBus bus;
   /**
    * Keyed by the AppEvent object itself, so AppEvent equality decides which handlers an event
    * reaches; the case-1 dispatcher reads it.
    */
   public final LinkedHashMap handlers;

   public BridaVioEventManager(BridaVioEventBus bus) {
      this.bus = bus;
      this.handlers = new LinkedHashMap();
      GameLog.debugWithTag("BridaVioEventManager", "init: +");
      // Passing this manager as the dispatcher's target is what lets the subscriber reach the
      // handlers map.
      kotlinx.coroutines.BuildersKt.launch(bus.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, BridaVioEventJobs.subscribeJob(bus, new CallbackDispatcher(1, this)));
   }

   public final void registerHandler(EventHandler handler, AppEvent... events) {
      Intrinsics.checkNotNullParameter(handler, "handler");
      LogUtil.logWithCount("registerHandler: ", events.length, "BridaVioEventManager");
      kotlinx.coroutines.BuildersKt.launch(this.bus.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, BridaVioEventJobs.registerJob(this, events, handler));
   }

   public final void sendEvent(AppEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      String eventKey = event.name;
      Map eventParams = event.params;
      String threadName = Thread.currentThread().getName();
      GameLog.debugWithTag("BridaVioEventManager",
            "sendEvent: " + eventKey + ", " + eventParams + " [" + threadName + "]");
      kotlinx.coroutines.BuildersKt.launch(this.bus.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, BridaVioEventJobs.sendJob(this.bus, event));
   }

   public final void unregisterHandler(EventHandler handler, AppEvent... events) {
      Intrinsics.checkNotNullParameter(handler, "handler");
      LogUtil.logWithCount("unregisterHandler: ", events.length, "BridaVioEventManager");
      kotlinx.coroutines.BuildersKt.launch(this.bus.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, BridaVioEventJobs.unregisterJob(this, events, handler));
   }
}
