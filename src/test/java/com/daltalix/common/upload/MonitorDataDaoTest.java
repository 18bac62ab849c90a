/*
 * Each test opens a fresh in-memory Room database and closes it afterwards, so no rows outlive a
 * test. The one test builds a record with heart rates and one movement, wraps it in a MonitorData
 * and inserts it. It reads the row back through several DAO queries, checks that the nested lists
 * survive the round trip, then deletes the row.
 */
package com.daltalix.common.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.daltalix.common.upload.bean.FetalRecord;
import com.daltalix.common.upload.bean.MonitorData;
import com.daltalix.common.upload.bean.MonitorDataRecord;
import com.daltalix.common.upload.bean.MonitorDatas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A fetal-heart monitoring kept on the phone until it is uploaded, and read back for the user. */
@RunWith(RobolectricTestRunner.class)
public class MonitorDataDaoTest {

    private AppDatabase db;
    private MonitorDataDao dao;

    @Before
    public void openDatabase() {
        Context context = ApplicationProvider.getApplicationContext();
        // Room refuses queries on the main thread unless they are allowed, and these DAO calls run
        // on the test's own thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        dao = db.monitorDataDao();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void aFetalHeartRecordIsKeptAndReadBack() {
        MonitorDataRecord record = new MonitorDataRecord();
        // The 0 and the order are part of the check, since the list equality below compares each
        // element in place.
        record.setHeartRateFirst(new CopyOnWriteArrayList<>(Arrays.asList(140, 142, 145, 0, 138)));
        List<FetalRecord> moves = new ArrayList<>();
        FetalRecord move = new FetalRecord();
        move.setTime("02:15");
        moves.add(move);
        record.setFetalMove(moves);

        MonitorData data = new MonitorData();
        data.setUserId("user-1");
        data.setBeginTime("2024-05-01 10:00:00");
        data.setEndTime("2024-05-01 10:20:00");
        data.setLocal(1);
        data.setBusinessId(1);
        // The other two parts stay null, so storing must also accept missing parts.
        data.setMonitorData(new MonitorDatas(record, null, null));
        dao.insertAll(data);

        List<MonitorData> mine = dao.queryByuserIdOrMonitorId("user-1");
        assertEquals(1, mine.size());
        MonitorData back = mine.get(0);
        assertEquals("2024-05-01 10:20:00", back.getEndTime());
        assertNotNull(back.getMonitorData());
        assertEquals(Arrays.asList(140, 142, 145, 0, 138), back.getMonitorData().getData().getHeartRateFirst());
        assertEquals(1, back.getMonitorData().getData().getFetalMove().size());
        assertEquals("02:15", back.getMonitorData().getData().getFetalMove().get(0).getTime());

        // getByUserId is given the begin time here and must return this row.
        assertEquals("user-1", dao.getByUserId("2024-05-01 10:00:00").getUserId());
        // Kept on the phone (isLocal 1), so not among the records that came from the server.
        assertEquals(0, dao.queryByuserIdAndMonitorId("user-1").size());

        // A DELETE query in Room returns the number of rows it removed, 1 here; the result is a
        // boxed Integer, so Integer.valueOf is needed to match it.
        assertEquals(Integer.valueOf(1), dao.deleteByUID(back.getUid()));
        assertEquals(0, dao.getAll().size());
    }
}
