/*
 * When run, passes the holder's target to Dispatcher.dispatch, casts the result to a
 * MessageHandler and hands it the stored message.
 */
package app;

public final class HandleMessageRunnable implements Runnable {
    public final MessageHandler.Holder holder;
    public final String message;

    public HandleMessageRunnable(MessageHandler.Holder holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[1];
        MessageHandler.Holder holder = this.holder;
        String message = this.message;
        // The target is read from the holder at run time, so the value used is the one present
        // when the task executes, not when it was created.
        objArr[0] = holder.target;
        // The handler is resolved through the dispatcher before the message is passed on.
        ((MessageHandler) Dispatcher.dispatch(objArr, -290531781, 290531797, (int) System.currentTimeMillis())).handle(message);
    }
}
