package com.elnovel.bwallet.utils;

import android.content.Context;
import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes uncaught exceptions to a log file, then hands them to the previous
 * default handler, or kills the process when there is none.
 */
// UncaughtException handler for the crash log
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * The handler that was installed before this one. It is saved so crashes still reach it after
	 * logging.
	 */
	private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

	private static final String CRASH_FILE_NAME = "crash";

	private static final String CRASH_FILE_NAME_SUFFIX = ".txt";

	private String CRASH_FILE_PATH;

	/**
	 * To initialize
	 * 
	 * @param context
	 */
	public void init(Context context) {
		// To get the system default UncaughtException processor
		mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Set the uncaught exception handling.
		Thread.setDefaultUncaughtExceptionHandler(this);
		// Files go under the app's external files directory in "log/". The trailing slash is
		// needed because names are appended directly.
		CRASH_FILE_PATH = context.getExternalFilesDir(null) + "/log/";
	}

	/**
	 * The log is written first, because the next handler usually ends the process, and nothing
	 * after it would run.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		dumpExceptionToSDCard(ex);

		// Without a previous handler the process is killed, so a crashed thread never leaves the
		// app running.
		if (mDefaultCrashHandler != null) {
			mDefaultCrashHandler.uncaughtException(thread, ex);
		} else {
			// Stop the program.
			Process.killProcess(Process.myPid());
		}
	}

	// Writes the exception, prefixed with the current time, to a file in the app's external files directory
	private void dumpExceptionToSDCard(Throwable ex) {
		// The directory is created on first use. mkdirs also builds any missing parent
		// directories.
		File crashFileDir = new File(CRASH_FILE_PATH);
		if (!crashFileDir.exists()) {
			crashFileDir.mkdirs();
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = simpleDateFormat.format(new Date());
		// The name carries the crash time to the second, so two crashes within one second write to
		// the same file.
		File file = new File(CRASH_FILE_PATH + CRASH_FILE_NAME + time.replace(':', '-') + CRASH_FILE_NAME_SUFFIX);
		try {
			// The stack trace is written only if the file can be opened. An IOException loses the
			// log silently and still lets the crash proceed.
			PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			printWriter.println(time);
			getPhoneInfo(printWriter);
			printWriter.println();
			ex.printStackTrace(printWriter);
			// Closing flushes the buffered writer; without it, the buffered text could be lost
			// when the process dies.
			printWriter.close();
		} catch (IOException e) {
		}
	}

	// some additional information it would be nice to get
	private void getPhoneInfo(PrintWriter printWriter) {

	}

}
