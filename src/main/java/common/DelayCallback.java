package common;

/** Told by DelayHandler when a delayed message comes due. */
interface DelayCallback {
   void onDelayFinished();
}
