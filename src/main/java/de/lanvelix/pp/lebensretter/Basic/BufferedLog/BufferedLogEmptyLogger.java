/*
 * Does nothing with any call. Every add is dropped, and every query returns null rather than an
 * empty list, zero or an empty string.
 */
package de.lanvelix.pp.lebensretter.Basic.BufferedLog;

import java.util.ArrayList;

public class BufferedLogEmptyLogger implements IBufferedLog {
	public void logAdd(String log) {}
	public void logAdd(String log, Boolean isApp) {}
	public void logAdd(Exception e) {}
	public void logAdd(String prefix, Exception e) {}
	public ArrayList<String> getLogs() {return null;}
	public String logSend() {return null;}
	public Integer getLogsCount() {return null;}
	public ArrayList<String> getLogs(Integer count) {return null;}
}
