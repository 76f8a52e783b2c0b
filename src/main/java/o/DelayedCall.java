/*
 * Deferred report: holds a tag, two long values and a holder, and on run passes the holder's
 * target to CallDispatcher, casts the result to Reporter and reports the tag with both values.
 */
package o;

public final class DelayedCall implements Runnable {
	public final long first;
	public final long second;
	public final String tag;
	public final Reporter.Holder holder;

	@Override
	public final void run() {
		Object[] args = new Object[1];
		args[0] = this.holder.target;
		// the reporter is resolved through the dispatcher, not read directly
		Object reporter = CallDispatcher.invoke(args, -290531781, 290531797, (int) System.currentTimeMillis());
		((Reporter) reporter).report(this.tag, first, second);
	}

	public DelayedCall(Reporter.Holder holder, String tag, long first, long second) {
		this.holder = holder;
		this.tag = tag;
		this.first = first;
		this.second = second;
	}
}
