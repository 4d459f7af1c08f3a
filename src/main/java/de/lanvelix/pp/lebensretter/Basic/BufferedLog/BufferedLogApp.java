/*
 * Forwards each log call from the app process to RnApp.backgroundService, which holds the real
 * buffer. If a forwarded add throws, the text goes to Android's logcat instead and is not
 * buffered. If a forwarded read throws, the caller gets the initial value: null for lists, 0 for
 * the count, and an empty string for the send id.
 */
package de.lanvelix.pp.lebensretter.Basic.BufferedLog;

import android.util.Log;

import de.lanvelix.pp.lebensretter.Basic.RnApp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class BufferedLogApp implements IBufferedLog {
	private Boolean logging = true;
	
	@Override
	public void logAdd(String log) {
		if(logging) {
			try {
				RnApp.backgroundService.bufferdLogAdd(log);
			}
			catch(Exception ex) {
				Log.i("**** |A|", log);
			}
		}
	}
	
	/**
	 * isApp is not passed on: the text goes through the single-argument add, so the service-side
	 * call receives only the text.
	 */
	@Override
	public void logAdd(String log, Boolean isApp) {
		if(logging) {
			logAdd(log);
		}
	}
	
	@Override
	public void logAdd(Exception ex) {
		if(logging) {
			logAdd("", ex);
		}
	}
	
	/**
	 * Builds one entry from three parts: the prefix followed by ": " when the prefix is non-empty,
	 * then the cause's message on its own line if there is one, then the full stack trace.
	 */
	@Override
	public void logAdd(String prefix, Exception ex) {
		if(logging) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			
			ex.printStackTrace(pw);
			StringBuilder sb = new StringBuilder();
			
			if(prefix != null && prefix.length() > 0) {
				sb.append(prefix);
				sb.append(": ");
			}
			if(ex.getCause() != null) {
				if(ex.getCause().getMessage() != null) {
		    		sb.append(ex.getCause().getMessage().toString() + "\n");
				}
			}
			sb.append(sw.toString());
			logAdd(sb.toString());
		}
	}
	
	@Override
	public ArrayList<String> getLogs() {
		ArrayList<String> ret = null;
		try {
			ret = (ArrayList<String>) RnApp.backgroundService.bufferedLogGetLogs();
		}
		catch(Exception ex) {
			logAdd(ex);
		}
		return ret;
	}
	
	@Override
	public ArrayList<String> getLogs(Integer count) {
		ArrayList<String> ret = null;
		try {
			ret = (ArrayList<String>) RnApp.backgroundService.bufferedLogGetLastLogs(count);
		}
		catch(Exception ex) {}
		return ret;
	}
	
	@Override
	public Integer getLogsCount() {
		Integer ret = 0;
		try {
			ret = RnApp.backgroundService.bufferedLogGetLogsCount();
		}
		catch(Exception ex) {}
		return ret;
	}
	
	@Override
	public String logSend() {
		String ret = "";
		try {
			ret = RnApp.backgroundService.bufferedLogSend();
		}
		catch(Exception ex) {}		
		return ret;
	}
}
