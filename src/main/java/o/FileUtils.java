/*
 * Static file helpers: recursive deletion, copying a stream into a named file, building a content
 * URI through a fixed FileProvider authority, and a readability check.
 */
package o;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.AppContextHolder;

public final class FileUtils {
	public static void deleteRecursively(File rootToDelete) {
		if (rootToDelete != null && rootToDelete.exists()) {
			if (rootToDelete.isDirectory()) {
				for (File child : rootToDelete.listFiles()) {
					deleteRecursively(child);
				}
			}

			// Will delete everything once directory is empty
			rootToDelete.delete();
		}
	}

	public static File copyToFile(InputStream inputStream, String filename, File parentDir) throws IOException {
		File file = new File(parentDir, filename);
		// An existing file is deleted first; the result of delete is not checked.
		if (file.exists()) {
			file.delete();
		}

		// Nested finally blocks close the output and then the input stream, which this method
		// closes even when copying throws.
		try {
			OutputStream output = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[1024 * 100];
				int read;

				// Copying stops when read returns -1 at end of stream, or 0.
				while ((read = inputStream.read(buffer)) > 0) {
					output.write(buffer, 0, read);
				}
				output.flush();
			} finally {
				output.close();
			}
		} finally {
			inputStream.close();
		}
		return file;
	}

	public static Uri getUriForFile(File file) {
		// FileProvider throws IllegalArgumentException if the file lies outside the paths
		// configured for this authority.
		return FileProvider.getUriForFile(AppContextHolder.getAppContext(), "com.prirero.eventspace.fileprovider", file);
	}

	public static void checkReadable(File file) throws FileNotFoundException {
		// Null, missing and unreadable files all raise the same exception.
		if (file != null && file.exists() && file.canRead()) {
			return;
		} else {
			throw new FileNotFoundException("File not found or unable to read from file");
		}
	}
}
