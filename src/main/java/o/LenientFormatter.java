package o;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class LenientFormatter {

	/**
	 * Replaces each {@code %s} in the template with the next argument; arguments left over are
	 * appended in square brackets.
	 *
	 * @param template
	 * @param args
	 * @return
	 */
	public static String lenientFormat(
			@CheckForNull String template, @CheckForNull Object... args) {
		int i = 0;
		// A null template becomes the text "null".
		template = String.valueOf(template);

		// A null argument array is shown as the one argument "(Object[])null".
		if (args == null) {
			args = new Object[] {"(Object[])null"};
		}

		// Overwrites the caller's array entries with their string forms.
		for (i = 0; i < args.length; ++i) {
			args[i] = lenientToString(args[i]);
		}

		// Capacity is the template length plus 16 per argument. For example, a 20-character
		// template with 3 arguments gives 68.
		java.lang.StringBuilder builder = new java.lang.StringBuilder(template.length() + (args.length << 4));
		int templateStart = 0;

		int placeholderStart;
		// Unmatched %s placeholders stay as literal text. For example, ("a %s b %s", 1) gives "a 1
		// b %s", and ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
		for (i = 0; i < args.length; templateStart = placeholderStart + 2) {
			placeholderStart = template.indexOf("%s", templateStart);
			if (placeholderStart == -1) {
				break;
			}

			builder.append(template, templateStart, placeholderStart);
			builder.append(args[i]);
			++i;
		}

		// Appends the template text after the last placeholder that was filled.
		builder.append(template, templateStart, template.length());
		if (i < args.length) {
			builder.append(" [").append(args[i++]);

			while (i < args.length) {
				builder.append(", ").append(args[i++]);
			}

			builder.append(']');
		}

		return builder.toString();
	}

	/**
	 * Returns {@code o.toString()}, or a description of the failure if it throws.
	 * @param o
	 * @return
	 */
	private static String lenientToString(@CheckForNull Object o) {
		if (o == null) {
			return "null";
		} else {
			// A throwing toString never propagates. It is logged and replaced with "<Class@hash
			// threw ExceptionClass>". Only Exception is caught, not Error.
			try {
				return o.toString();
			} catch (Exception exception) {
				String className = o.getClass().getName();
				String hexHashcode = Integer.toHexString(System.identityHashCode(o));
				String objectDescription = className + '@' + hexHashcode;
				Logger logger = Logger.getLogger("com.google.common.base.Strings");
				Level level = Level.WARNING;
				String description = String.valueOf(objectDescription);
				String message = description.length() != 0
						? "Exception during lenientFormat for ".concat(description)
						: new String("Exception during lenientFormat for ");
				logger.log(level, message, exception);
				String exceptionName = exception.getClass().getName();
				return "<" + objectDescription + " threw " + exceptionName + ">";
			}
		}
	}

}
