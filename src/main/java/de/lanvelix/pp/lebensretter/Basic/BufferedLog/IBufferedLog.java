/*
 * Contract for the app-side forwarder, the service-side buffer and the no-op logger. It covers
 * adding text or exception entries, reading all or the newest entries, counting them, and sending
 * them.
 */
package de.lanvelix.pp.lebensretter.Basic.BufferedLog;

import java.util.ArrayList;

public interface IBufferedLog {
	public void logAdd(String log);
	public void logAdd(String log, Boolean isApp);
	public void logAdd(Exception e);
	public void logAdd(String prefix, Exception e);
	public ArrayList<String> getLogs();
	public String logSend();
	public Integer getLogsCount();
	public ArrayList<String> getLogs(Integer count);
}
