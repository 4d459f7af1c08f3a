package de.lanvelix.pp.lebensretter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLogService;
import de.lanvelix.pp.lebensretter.Basic.RnService;
import de.lanvelix.pp.lebensretter.Basic.Utilities;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's log buffer: past 15000 entries the oldest are dropped, in memory and in logs.txt. */
@RunWith(RobolectricTestRunner.class)
public class BufferedLogTest {

    @Test
    public void bufferDropsOldestEntriesPast15000() {
        Host.startServer(); // the service's own requests (push token) stay on this machine
        Host.createService();
        BufferedLogService log = (BufferedLogService) RnService.bufferedLog;
        synchronized (log) { // the service's other threads log too: keep them out meanwhile
            log.logClear();
            // 15001 entries, 0 to 15000; after the drop 13000 remain, entry 2001 to entry 15000.
            for (int i = 0; i <= 15000; i++) log.logAdd("entry " + i);
            // Added after the drop, so it follows the buffer's note.
            log.logAdd("newest");
            List<String> logs = log.getLogs();
            int kept = 0;
            while (!logs.get(kept).contains("BufferedLog: ")) kept++; // the buffer's note about the deletion follows the kept entries
            assertEquals(13000, kept);
            assertTrue(logs.get(0).endsWith(": entry 2001"));
            assertTrue(logs.get(kept - 1).endsWith(": entry 15000"));
            assertTrue(logs.get(logs.size() - 1).endsWith(": newest"));
            // logs.txt holds the same entries, so a restart does not load the dropped ones again
            String[] file = Utilities.fileToString(Host.service, "logs.txt").split("\n");
            // One line per kept entry, so the file's line count matches the list.
            assertEquals(logs.size(), file.length);
            assertEquals(logs.get(0), file[0]);
        }
        // No @After here, so the server is stopped at the end of the test.
        Host.server.stop();
    }
}
