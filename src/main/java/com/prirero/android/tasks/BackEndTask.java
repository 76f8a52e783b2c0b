/*
 * Base for background tasks that talk to a REST back end. A failure is first unwrapped from
 * ExecutionException, then either passed to handleBackEndException, which subclasses can override,
 * or logged as a generic exception.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import common.Logger;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	private boolean logEnabled = true;
	
	@Override
	public void onError(final Throwable e)
	{
		Throwable newException = e;
		// Only one level of wrapping is removed, so a BackEndException nested deeper than one
		// ExecutionException is logged as a generic exception.
		if (newException instanceof ExecutionException)
		{
			newException = newException.getCause();
		}
		
		if (newException instanceof BackEndTask.BackEndException)
		{
			BackEndTask.BackEndException backEndError = (BackEndTask.BackEndException) newException;
			handleBackEndException(backEndError);
		}
		else
		{
			Logger.logException(newException);
		}
	}
	
	public void handleBackEndException(final BackEndTask.BackEndException e)
	{
		if (logEnabled)
		{
			Logger.logError(e, "An error at communicating to REST service: ");
		}
	}
	
	public static class BackEndException extends IOException
	{
		private static final long serialVersionUID = 3720441522555284487L;
		public final int code;
		public final String message;
		
		/**
		 * Without an explicit code the exception gets 1136, so getMessage reads "1136; " plus the
		 * given text, while the message field keeps the bare text.
		 */
		public BackEndException(final String message, final Throwable rootCause)
		{
			super("1136; " + message, rootCause);
			this.code = 1136;
			this.message = message;
		}
		
		public BackEndException(final int code, final String message)
		{
			super(code + "; " + message);
			this.code = code;
			this.message = message;
		}
	}
}
