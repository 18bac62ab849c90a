package com.daltalix.account;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.daltalix.account.ui.city.SelectorCityActivity;
import com.daltalix.account.ui.healthrecords.AddBabyNewActivity;
import com.daltalix.account.ui.healthrecords.BabyListActivity;
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity;
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity;
import com.daltalix.account.ui.healthrecords.MyRecordListActivity;
import com.daltalix.account.ui.healthrecords.OtherInfoActivity;
import com.daltalix.account.ui.hospital.SelectorHospitalActivity;
import com.daltalix.account.ui.login.LoginActivity;
import com.daltalix.account.ui.modify.ModifyNicknameActivity;
import com.daltalix.account.ui.modify.ModifyUserDataActivity;
import com.daltalix.account.ui.perfectdata.ImproveMenstrualInfoActivity;
import com.daltalix.account.ui.perfectdata.PerfectUserDataNewActivity;
import com.daltalix.account.ui.perfectdata.PregnantRiskActivity;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.net.RetrofitClient;
import com.daltalix.common.utils.mmkv.MMKVTools;
import com.daltalix.devicelib.MyDeviceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screens where the account jobs start (jobs.md A3 log-in, A6/A7 the pregnancy record and its
 * parts, A8 babies, A11 the profile, K1 my devices) open under Robolectric with no server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountScreensStartTest {

    @Before
    public void startKeyValueStore() {
        MMKVTools.INSTANCE.init(ApplicationProvider.getApplicationContext());
        // As the app's startup does; with no server the requests fail and the screens stay.
        RetrofitClient.INSTANCE.init(BaseApplication.Companion.instance().getNetHost());
    }

    private static void starts(Class<? extends Activity> screen) {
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
    @Test public void city() { starts(SelectorCityActivity.class); }
    @Test public void profile() { starts(ModifyUserDataActivity.class); }
    @Test public void nickname() { starts(ModifyNicknameActivity.class); }
    @Test public void myDevices() { starts(MyDeviceListActivity.class); }
}
