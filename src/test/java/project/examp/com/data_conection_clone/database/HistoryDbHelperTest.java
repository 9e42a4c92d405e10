/*
 * Robolectric tests of HistoryDbHelper on the test application. Records saved in turn come back
 * from loadHistory newest first with every field intact, clearHistory leaves nothing to load, and
 * saving beyond thirty keeps only the thirty most recent.
 */
package project.examp.com.data_conection_clone.database;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistoryDbHelperTest {

    @Test
    public void savedRecordsComeBackNewestFirstAndClearEmptiesTheHistory() {
        HistoryDbHelper helper = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        helper.saveRecord(new ConnectionRecord("01/02/2026", "HomeWifi", "12", "54.2", 1, 0));
        helper.saveRecord(new ConnectionRecord("02/02/2026", "LTE", "40", "20.5", 0, 0));

        ArrayList<ConnectionRecord> history = helper.loadHistory();
        assertEquals(2, history.size());
        ConnectionRecord newest = history.get(0);
        assertEquals("LTE", newest.getName());
        assertEquals("20.5", newest.getSpeed());
        assertEquals("40", newest.getPing());
        assertEquals("02/02/2026", newest.getDate());
        assertEquals(0, newest.getType());
        assertEquals(1, history.get(1).getType());

        helper.clearHistory();
        assertEquals(0, helper.loadHistory().size());
    }

    @Test
    public void historyKeepsTheNewestThirty() {
        HistoryDbHelper helper = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 35; i++) {
            helper.saveRecord(new ConnectionRecord("d", "n" + i, "1", "1", 1, 0));
        }
        ArrayList<ConnectionRecord> history = helper.loadHistory();
        assertEquals(30, history.size());
        // Thirty-five saves make n0 to n34; newest first, the thirty kept run from n34 at index 0
        // down to n5 at index 29, so n0 to n4 were dropped.
        assertEquals("n34", history.get(0).getName());
        assertEquals("n5", history.get(29).getName());
    }
}
