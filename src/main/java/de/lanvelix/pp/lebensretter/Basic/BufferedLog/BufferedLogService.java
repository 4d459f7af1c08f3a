/*
 * Keeps log lines in an in-memory list and appends each line to Constants.LogsFileName, so the
 * file tracks the list. Each line gets a timestamp, an S or A tag and its position.
 * loadLogsFromDisk puts earlier file lines in front of the current entries. logSend starts an
 * upload request, and on success drops the entries that existed when it was called.
 * logCheckLastSend decides whether the interval action is due. logAdd, logClear and the send
 * callback all lock this instance, so trimming, clearing and adding do not interleave.
 */
package de.lanvelix.pp.lebensretter.Basic.BufferedLog;

import android.util.Log;

import de.lanvelix.pp.lebensretter.Basic.Api;
import de.lanvelix.pp.lebensretter.Basic.Constants;
import de.lanvelix.pp.lebensretter.Basic.HttpEventListener;
import de.lanvelix.pp.lebensretter.Basic.HttpEventManager;
import de.lanvelix.pp.lebensretter.Basic.HttpQueueItem;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;

public class BufferedLogService implements IBufferedLog {
	private Boolean logging = true;
	private Boolean saveToDevice = true;
	private static final Object[] LOCK = new Object[0];
	
	private ArrayList<String> logs;
	/**
	 * Set by logSend and read by logCheckLastSend. It stays null until the first send, so the
	 * first check is due as soon as there are entries.
	 */
	private Date lastLogsSend;
	
	public void logAdd(String log) {
		if(logging) {
			logAdd(log, false);
		}
	}
	
	/**
	 * Builds a new list with the file's lines first and the entries already in memory after them,
	 * keeping both orders. The whole list is then replaced.
	 */
	public void loadLogsFromDisk() {
		String old = null;
		try {
			if(RnService.context != null) {
				old = Utilities.fileToString(RnService.context, Constants.LogsFileName);
			}
			
			// An empty file leaves the list as it is. Exceptions from reading or splitting go only
			// to logcat.
			if(old.length() > 0) {
				String[] parts = old.split("\n");
				
				ArrayList<String> newLog = new ArrayList<String>();
				if(parts.length > 0) {
					for(int i=0;i<parts.length;i++) {
						newLog.add(parts[i]);
					}
				}
				for(int i=0;i<logs.size();i++) {
					newLog.add(logs.get(i));
				}
				logs = newLog;
			}
		}
		catch(Exception ex) {Log.i("**** ", "" + Utilities.getExceptionText(ex));}
		logAdd("Old logs (" + logs.size() + ") successfully loaded...");
	}
	
	/**
	 * Trimming starts once the list exceeds 15000 entries. For example, at 15001 entries the loop
	 * removes from the front until 13000 remain, which deletes 2001. The file is then truncated
	 * and rewritten from the kept entries, so it matches the list again.
	 */
	public synchronized void logAdd(String log, Boolean isApp) {
		if(logging) {
			if(logs == null) {logs = new ArrayList<String>();};
			
			Integer maxLogs = 15000;
			if(logs.size() > maxLogs) {
				Integer deleted = 0;
				while(logs.size() > maxLogs - 2000) {
					logs.remove(0);
					deleted ++;
				}
				
				if(deleted > 0) {
					StringBuilder sb = new StringBuilder();
					Integer cnt = 1;
					Utilities.stringToFile(RnService.context, Constants.LogsFileName, "");
					
					for(String lg : logs) {
						sb.append(lg + "\n");
						// The file is written in batches of 50 lines per append. The final append
						// writes whatever is left over, which may be an empty batch.
						if((cnt % 50) == 0) {
							Utilities.stringAppendToFile(RnService.context, Constants.LogsFileName, sb.toString());
							sb = new StringBuilder();
						}
						cnt ++;
					}
					Utilities.stringAppendToFile(RnService.context, Constants.LogsFileName, sb.toString());
					RnService.bufferedLog.logAdd("BufferedLog: Älter Einträge aus Speichergründen gelöscht, deleted: (" + deleted + ")");
				}
				// If trimming still left more than the limit, the list is emptied entirely.
				if(logs.size() > maxLogs) {
					logs = new ArrayList<String>();
					RnService.bufferedLog.logAdd("BufferedLog: Error to remove old logs, clear BufferedLog");
				}
				if(deleted > 0) {
					RnService.bufferedLog.logAdd("BufferedLog: Älter Einträge aus Speichergründen gelöscht, deleted: (" + deleted + ")");
				}
			}
			String tag = "S"; 
			if(isApp) {tag = "A";}
			// The bracketed number is the list size before this entry is added. It therefore
			// equals the new entry's index: the first entry gets 0. The logcat tag below reads the
			// size after the add, so it is one higher.
			String logString = Utilities.getNetDateWithMilliseconds() + " [" + tag + "][" + logs.size() + "]: " + log;
			logs.add(logString);
			Log.i("**** " + "[" + tag + "][" + logs.size() + "]", log);
			// Each entry is appended to the file right away, so lines survive a restart and
			// loadLogsFromDisk can restore them. An append failure is reported only to logcat.
			if(saveToDevice) {
				try {
					Utilities.stringAppendToFile(RnService.context, Constants.LogsFileName, logString + "\n");
				}
				
				catch(Exception ex) {
					Log.i("**** " + "[" + tag + "][" + logs.size() + "]", Utilities.getExceptionText(ex));
				}
			}
		}
	}
	
	public void logAdd(Exception ex) {
		if(logging) {
			logAdd("", ex);
		}
	}
	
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
	
	/**
	 * Returns the live list, not a copy. Later adds, trims and clears are visible through it.
	 */
	public ArrayList<String> getLogs() {
		return logs;
	}
	
	/**
	 * Returns the newest count entries, oldest first, capped at the list size. For example, with
	 * 10 entries, count 3 returns indices 7, 8 and 9, while count 25 returns all 10.
	 */
	public ArrayList<String> getLogs(Integer count) {
		Integer c = count;
		if(logs.size() < c) {c = logs.size();}
		
		ArrayList<String> ret = new ArrayList<String>();
		
		for(int i=logs.size()-c;i<logs.size();i++) {
			ret.add(logs.get(i));
		}
		
		return ret;
	}

	public synchronized void logClear() {
		logs = new ArrayList<String>();
		Utilities.stringToFile(RnService.context, Constants.LogsFileName, "");
	}
	
	/**
	 * A send is due if nothing has been sent yet, or if more than the interval has passed since
	 * the last send. For example, getIntervall_minutes() 15 means a gap over 900 seconds. In
	 * either case the list must also be non-empty. When due, the configured interval action runs.
	 */
	public void logCheckLastSend() {
		Boolean logSend = false;
		if(lastLogsSend == null) {
			logSend = true;
		}
		if(lastLogsSend != null) {
			Date now = new Date();
			long diffInMilliseconds = now.getTime() - lastLogsSend.getTime();
			long diffInSeconds = diffInMilliseconds / 1000;
			
			RnService.bufferedLog.logAdd("Intervall: diffS: " + diffInSeconds + " IntervMinutes" + RnService.settings.getIntervall_minutes() + " lastLogSend" + lastLogsSend.toString());
			if(diffInSeconds > (RnService.settings.getIntervall_minutes() * 60)) {
				logSend = true;
			}
		}
		if(logs != null) {
			if(logs.size() > 0) {
			}
			else {
				logSend = false;
			}
		}
		else {
			logSend = false;
		}
		if(logSend) {
			RnService.bufferedLog.logAdd("Intervall: intervall-Action: " + RnService.settings.getIntervall_action());
			RnService.actionCheckAndDo(RnService.settings.getIntervall_action());
		}
	}
	
	/**
	 * Records the send time first, so the next logCheckLastSend measures from here. It then adds a
	 * battery line and queues one request that carries the log and a new position. The request's
	 * uuid is returned to the caller.
	 */
	public String logSend() {
		lastLogsSend = new Date();
		RnService.bufferedLog.logAdd("BatteryLevel: " + Float.toString(Utilities.getBatteryLevel(RnService.context)) + "% ");
		
		Api api = new Api();
		// The size is captured after the battery line is added, so that line counts as sent. Lines
		// added after this point are kept when the upload succeeds.
		final int sent = logs.size();
		api.mc_log();
		api.mc_newpos();
		HttpQueueItem qi = api.request();
		
		RnService.bufferedLog.logAdd("BufferedLogService logSend");
		
		// The listener is registered under this request's uuid. On failure nothing is removed, so
		// the same entries go out again with the next send.
		HttpEventManager.addHttpEventListener(qi.getUuid(), new HttpEventListener() {
			@Override
			public void onHttpFinish(Boolean success, String result)
			{
				BufferedLog.lg.logAdd("BufferdLog logSend done");
				if(success) {
					// The same lock as logAdd and logClear, so no entry can be added between
					// copying the tail and clearing. For example, if 120 entries were sent and 125
					// exist now, the last 5 are kept and written back to the emptied file.
					// Math.min covers a list that has shrunk below the sent count.
					synchronized(BufferedLogService.this) {
						ArrayList<String> unsent = new ArrayList<String>(logs.subList(Math.min(sent, logs.size()), logs.size()));
						((BufferedLogService)RnService.bufferedLog).logClear();
						logs.addAll(unsent);
						for(String lg : unsent) {Utilities.stringAppendToFile(RnService.context, Constants.LogsFileName, lg + "\n");}
					}
				}
			}
		});
		
		return qi.getUuid();
	}
	
	public Integer getLogsCount() {
		return logs.size();
	}
}
