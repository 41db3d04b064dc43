package com.elremex.pickmelive.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.HouseModule.UploadBuildDetail.ui.UploadBuildDetailActivity;
import com.elremex.pickmelive.HouseModule.UploadBuildList.ui.UploadBuildListActivity;
import com.elremex.pickmelive.HouseModule.UploadRoomList.ui.UploadRoomListActivity;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Store;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The building and room jobs of landlords and managers (E1–E7) driven from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingJobsTest {
    private final Store store = LandlordData.backend().store;

    /** The app reads the backend's address when it starts. */
    @BeforeClass
    public static void startBackend() {
        LandlordData.backend();
    }

    /** Lets ButterKnife's click guard open again (it waits for the main looper) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void e1_myBuildingsShowTheirReviewAndOpenRoomsOrTheForm() {
        Map<String, Object> host = LandlordData.landlord("13711000001");
        Map<String, Object> passed = LandlordData.building(host, "通过苑", "HASPASS");
        LandlordData.building(host, "审核苑", "CHECKING");
        Map<String, Object> failed = LandlordData.building(host, "驳回苑", "NOPASS");

        UploadBuildListActivity activity = Robolectric.buildActivity(UploadBuildListActivity.class).setup().get();
        RecyclerView list = Screens.list(activity, activity.findViewById(R.id.rv), 3);
        assertEquals(List.of("1栋", "驳回苑", "审核失败"), TestSupport.texts(Screens.row(activity, list, 0)));
        assertEquals(List.of("1栋", "审核苑", "待审核"), TestSupport.texts(Screens.row(activity, list, 1)));
        assertEquals(List.of("1栋", "通过苑", "审核通过"), TestSupport.texts(Screens.row(activity, list, 2)));

        Screens.tap(Screens.row(activity, list, 2));
        Intent rooms = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadRoomListActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals(String.valueOf(passed.get("id")), rooms.getStringExtra("buildId"));
        Screens.tap(Screens.row(activity, list, 0));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadBuildDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(String.valueOf(failed.get("id")), form.getStringExtra("data"));
        assertTrue(form.getBooleanExtra("isNoPass", false));
    }
}
