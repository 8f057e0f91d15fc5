package com.zenverex.wifi.adb

/** Posted on the event bus when wireless-debugging pairing has succeeded; the tutorial screen closes. */
class PairingSuccessEvent

/** Posted by the tutorial screen each time it comes to the front. */
class TutorialResumedEvent

/** Posted by the tutorial screen so that the pairing notification is shown again. */
class PairingRefreshEvent

/** Asks the tutorial screen to show how to read the pairing code. */
class ShowAdbPairingDialogEvent
