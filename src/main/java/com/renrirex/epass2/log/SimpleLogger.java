/*
 * A console logger with five levels (debug, info, warn, error, fatal), each switched on or off by
 * its own flag. The constructor reads the flags from a classpath properties resource. Each message
 * method returns at once when its flag is off and otherwise prints to standard output. The
 * two-argument forms also print the throwable and its stack trace.
 */
package com.renrirex.epass2.log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class provides log service which writes info to screen.
 * 
 */
public class SimpleLogger {
	/**
	 * All five flags start true. They stay true only when the properties resource is absent, or
	 * when an IOException stops loading before the assignments below.
	 */
	private boolean m_isDebugEnabled = true;
	private boolean m_isInfoEnabled  = true;
	private boolean m_isWarnEnabled  = true;
	private boolean m_isErrorEnabled = true;
	private boolean m_isFatalEnabled = true;
  
	/**
	 * Builds a new instance on every call, so every call reads the properties resource again and
	 * no logger state is shared between callers.
	 */
	public static SimpleLogger getLogger(){
		return new SimpleLogger();
	}

	protected SimpleLogger() {
		Properties prop = new Properties();

		try {
			InputStream in = SimpleLogger.class
					.getResourceAsStream("/SimpleLogger.properties");
			// With no resource on the classpath, every level stays enabled.
			if (in == null)
				return;
			try {
				prop.load(in);
			} finally {
				in.close();
			}
			// Boolean.valueOf returns true only for the text "true", ignoring case. A missing key
			// gives null and so false, which means that once the file exists, any level it does
			// not name is switched off; "DebugEnabled=yes" also gives false.
			m_isDebugEnabled = Boolean.valueOf(prop.getProperty("DebugEnabled"))
					.booleanValue();
			m_isInfoEnabled = Boolean.valueOf(prop.getProperty("InfoEnabled"))
					.booleanValue();
			m_isWarnEnabled = Boolean.valueOf(prop.getProperty("WarnEnabled"))
					.booleanValue();
			m_isErrorEnabled = Boolean
					.valueOf(prop.getProperty("ErrorEnabled")).booleanValue();
			m_isFatalEnabled = Boolean
					.valueOf(prop.getProperty("FatalEnabled")).booleanValue();

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public boolean isDebugEnabled() {
		return m_isDebugEnabled;
	}

	public void debug(String msg) {
		if (! m_isDebugEnabled)
			return;
		System.out.println("[ePass DEBUG] " + msg);
	}

	public void debug(String msg, Throwable t) {
		if (! m_isDebugEnabled)
			return;
		// Unlike the one-argument form, this prints no level prefix. The no-argument
		// printStackTrace writes to standard error, not standard output; the info, warn and fatal
		// two-argument forms behave the same way.
		System.out.println(msg + ": " + t);
		t.printStackTrace();
	}

	public boolean isInfoEnabled() {
		return m_isInfoEnabled;
	}

	public void info(String msg) {
		if (! m_isInfoEnabled)
			return;
		System.out.println("[ePass INFO] " + msg);
	}

	public void info(String msg, Throwable t) {
		if (! m_isInfoEnabled)
			return;
		System.out.println(msg + ": " + t);
		t.printStackTrace();
	}

	public boolean isWarnEnabled() {
		return m_isWarnEnabled;
	}

	public void warn(String msg) {
		if (! m_isWarnEnabled)
			return;
		System.out.println("[ePass WARN] " + msg);
	}

	public void warn(String msg, Throwable t) {
		if (! m_isWarnEnabled)
			return;
		System.out.println(msg + ": " + t);
		t.printStackTrace();
	}

	public boolean isErrorEnabled() {
		return m_isErrorEnabled;
	}

	public void error(String msg) {
		if (! m_isErrorEnabled)
			return;
		System.out.println("[ePass ERROR] " + msg);
	}

	public void error(String msg, Throwable t) {
		if (! m_isErrorEnabled)
			return;
		System.out.println("Error, Some Exception throwed : " + msg);
		System.out.println("--- Start Of Exception Stack  ---");
		// Only the error level sends the stack trace to standard output, between marker lines, so
		// it stays in order with the message.
		t.printStackTrace(System.out);
		System.out.println("---  End Of Exception Stack   ---");
	}

	public boolean isFatalEnabled() {
		return m_isFatalEnabled;
	}

	public void fatal(String msg) {
		if (! m_isFatalEnabled)
			return;
		// Fatal messages are printed bare, with no level prefix.
		System.out.println(msg);
	}

	public void fatal(String msg, Throwable t) {
		if (! m_isFatalEnabled)
			return;
		System.out.println(msg + ": " + t);
		t.printStackTrace();
	}
	
}
