/*
 * Picks the IBufferedLog that the static lg points at, once, when the class is first initialized.
 * It uses RnService's buffer when Utilities.isService() reports true, and RnApp's buffer
 * otherwise. A null result or a thrown exception counts as the app side.
 */
package de.lanvelix.pp.lebensretter.Basic.BufferedLog;

import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

public class BufferedLog {
	private static  BufferedLog instance = new BufferedLog();
	public static IBufferedLog lg;
	public static Boolean isService;
	
	public static BufferedLog getInstance() {
		return instance;	
	}
	
	private BufferedLog() {
		isService = false;
		
		try {
            isService = Utilities.isService();
            if(isService == null) {isService = false;}
		}
		catch(Exception ex) {}
		
		if(isService) {
			lg = RnService.bufferedLog;
		}
		else {
			lg = RnApp.bufferedLog;
		}
	}
}
