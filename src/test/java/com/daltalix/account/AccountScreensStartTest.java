package com.daltalix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.daltalix.account.bean.CityInfo;
import com.daltalix.account.bean.HospitalItem;
import com.daltalix.account.ui.city.CityAdapter;
import com.daltalix.account.ui.city.SelectorCityActivity;
import com.daltalix.account.ui.healthrecords.AddBabyNewActivity;
import com.daltalix.account.ui.healthrecords.BabyListActivity;
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity;
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity;
import com.daltalix.account.ui.healthrecords.MyRecordListActivity;
import com.daltalix.account.ui.healthrecords.OtherInfoActivity;
import com.daltalix.account.ui.hospital.HospitalAdapter;
import com.daltalix.account.ui.hospital.SelectorHospitalActivity;
import com.daltalix.account.ui.login.LoginActivity;
import com.daltalix.account.ui.modify.ModifyNicknameActivity;
import com.daltalix.account.ui.modify.ModifyUserDataActivity;
import com.daltalix.account.ui.perfectdata.ImproveMenstrualInfoActivity;
import com.daltalix.account.ui.perfectdata.PerfectUserDataNewActivity;
import com.daltalix.account.ui.perfectdata.PregnantRiskActivity;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.bean.HospitalInfo;
import com.daltalix.common.net.RetrofitClient;
import com.daltalix.common.utils.Constant;
import com.daltalix.common.utils.mmkv.MMKVTools;
import com.daltalix.devicelib.MyDeviceListActivity;
import com.daltalix.standin.ServerStandIn;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screens where the account jobs start (log-in, the pregnancy record and its parts, babies, the
 * city, the profile, my devices) open under Robolectric with a
 * server that has no data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountScreensStartTest {

    @Rule public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void startKeyValueStore() {
        // Runs before every test, so the store is ready before any screen is built.
        MMKVTools.INSTANCE.init(ApplicationProvider.getApplicationContext());
        // The servers' stand-in with no data answers every request with empty data, and the
        // screens stay. The client that RetrofitClient builds first serves every later test in
        // this process, so it is built for the stand-in's entry (the in-house test one).
        server = new ServerStandIn(data.getRoot()).start(0);
        // Set before getNetHost is read two lines below, so the host handed to RetrofitClient is
        // the one for DEV.
        BaseApplication.Companion.setBASE_NET_TYPE(Constant.NetType.DEV);
        // As the app's startup does.
        RetrofitClient.INSTANCE.init(BaseApplication.Companion.instance().getNetHost());
    }

    @After
    public void stopServer() {
        server.close();
    }

    private static void starts(Class<? extends Activity> screen) {
        // setup() drives the activity through create, start, resume and visible. A screen that
        // calls finish() in any of these steps reports isFinishing as true, and the assertion then
        // fails with the screen's name.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertFalse(screen.getSimpleName() + " finished at once", activity.isFinishing());
    }

    @Test public void login() { starts(LoginActivity.class); }
    @Test public void pregnancyRecord() { starts(HealthRecordPregnancyNewActivity.class); }
    @Test public void recordList() { starts(MyRecordListActivity.class); }
    @Test public void emergencyContact() { starts(EmergencyContactActivity.class); }
    @Test public void otherInfo() { starts(OtherInfoActivity.class); }
    @Test public void riskFactors() { starts(PregnantRiskActivity.class); }
    @Test public void menstrualInfo() { starts(ImproveMenstrualInfoActivity.class); }
    @Test public void perfectUserData() { starts(PerfectUserDataNewActivity.class); }
    @Test public void addBaby() { starts(AddBabyNewActivity.class); }
    @Test public void babyList() { starts(BabyListActivity.class); }
    @Test public void hospital() { starts(SelectorHospitalActivity.class); }
    // The hospital already picked on the page that opens the hospital list shows under 我的医院
    // once the list of the chosen city loads.
    @Test public void hospitalHandedInIsListed() throws Exception {
        // The id h-7 is the one listsHospital later looks for among the list's rows.
        HospitalInfo mine = new HospitalInfo();
        mine.setId("h-7");
        mine.setName("苏州市妇幼保健院");
        // A plain host activity exists only to launch the page from. Robolectric records the
        // launch intent instead of starting it, and getNextStartedActivity returns it, so the page
        // is built with the extras that start put in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectorHospitalActivity.start(host, "苏州市", mine);
        Intent started = shadowOf(host).getNextStartedActivity();
        SelectorHospitalActivity page = Robolectric.buildActivity(SelectorHospitalActivity.class, started).setup().get();
        LiveEventBus.get("selectCity").post("苏州市");
        // Each round idles the main looper and sleeps 20 ms until the row shows or 10 s pass,
        // about 500 rounds at most. The assertion after the loop checks once more, so a timeout
        // fails with its message.
        long end = System.currentTimeMillis() + 10_000;
        while (!listsHospital(page, "h-7") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("苏州市妇幼保健院 not listed", listsHospital(page, "h-7"));
    }

    /**
     * Rows whose getHospital is null are skipped. The method returns true on the first row with
     * the given id and false if none has it.
     */
    private static boolean listsHospital(SelectorHospitalActivity page, String id) {
        for (HospitalItem row : ((HospitalAdapter) page.getBinding().recyclerView.getAdapter()).getData()) {
            if (row.getHospital() != null && id.equals(row.getHospital().getId())) return true;
        }
        return false;
    }
    // The city page lists the cities of the app's assets/map.json; the one tapped is handed to
    // the page that opened it, and the city page closes.
    @Test public void city() {
        List<Object> picked = new ArrayList<>();
        // observeForever collects every value posted on the channel, so the final assertEquals
        // also fails if more than one city arrives.
        LiveEventBus.get("selectCity").observeForever(picked::add);
        SelectorCityActivity page = Robolectric.buildActivity(SelectorCityActivity.class).setup().get();
        // Runs the main-thread work the page posted while starting, before its adapter's rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getBinding().recyclerView;
        List<CityInfo> rows = ((CityAdapter) list.getAdapter()).getData();
        // Stays -1 if no row is named 苏州市. Otherwise the loop keeps the last matching index.
        int suzhou = -1;
        for (int i = 0; i < rows.size(); i++) {
            if ("苏州市".equals(rows.get(i).getName())) suzhou = i;
        }
        assertTrue("苏州市 not listed", suzhou > 2);
        // RecyclerView makes view holders only for rows near the visible range. Scrolling and then
        // idling first keeps findViewHolderForAdapterPosition from returning null for a row far
        // down the list.
        list.scrollToPosition(suzhou);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(suzhou).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("苏州市"), picked);
        assertTrue(page.isFinishing());
    }
    @Test public void profile() { starts(ModifyUserDataActivity.class); }
    @Test public void nickname() { starts(ModifyNicknameActivity.class); }
    @Test public void myDevices() { starts(MyDeviceListActivity.class); }
}
