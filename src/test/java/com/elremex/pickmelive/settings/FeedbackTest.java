/*
 * Drives the feedback screen under Robolectric as a logged-in general user. Pictures are added
 * through a faked picker result and uploaded to the backend, can be removed, and are posted along
 * with the typed text; a picture can also be opened in a viewer. openFeedback builds a fresh
 * FeedbackActivity for each test and grants storage and camera permissions before the activity
 * exists. The helpers share the activity, its RecyclerView and the user row. item lays out the
 * list before it fetches a cell, pick waits until the adapter holds one cell per picture plus the
 * add cell, and stored looks uploaded files up in the backend's files table.
 */
package com.elremex.pickmelive.settings;

import static com.elremex.pickmelive.login.LoginTestSupport.awaitStarted;
import static com.elremex.pickmelive.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.SetModule.Feedback.ui.FeedbackActivity;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.common.base.VideoPlayActivity;
import com.elremex.pickmelive.util.PicUtil;
import com.luck.picture.lib.PictureSelector;
import com.lxj.xpopup.core.ImageViewerPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FeedbackActivity activity;
    private RecyclerView rv;
    /**
     * The user row returned by loginAs; its userId ties the file and feedback rows in the backend
     * to this test's user.
     */
    private Map<String, Object> user;

    @Before
    public void openFeedback() {
        user = TestSupport.loginAs("13800000501", "GENERAL");
        // The permissions are granted before the activity is built, so screens opened from it do
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        rv = activity.findViewById(R.id.rv);
    }

    private View item(int position, int id) {
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null. The width is fixed at exactly 1080 px and
        // the height is left unspecified, so cells are laid out with no height limit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Picks the pictures as PictureSelector would hand them back, and waits for their upload. */
    private void pick(String... names) throws IOException {
        // PictureSelector ignores an open within 0.8 s of the last one (a test before this one)
        TestSupport.idleFor(800);
        // The add cell is the adapter's last position: with no pictures the count is 1 and
        // position 0 is clicked; with two pictures it is position 2.
        TestSupport.click(item(rv.getAdapter().getItemCount() - 1, R.id.cl_add));
        Intent selector = awaitStarted(activity);
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, TestSupport.picked(names));
        // Two names give a count of 3, one cell per picture plus the add cell.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == names.length + 1);
    }

    /** The URL the backend keeps the user's uploaded file under, or null. */
    private String stored(String name) {
        // Matches on both fileName and the owner's userId, so a file with the same name from
        // another user is not returned.
        Map<String, Object> file = TestSupport.backend().store.first("files",
                row -> name.equals(row.get("fileName")) && user.get("userId").equals(row.get("userId")));
        return file == null ? null : (String) file.get("url");
    }

    @Test
    public void i2_feedbackWithPicturesIsStored() throws IOException {
        pick("a.png", "b.png");
        String kept = stored("b.png");
        // Position 0 holds a.png, the first picture picked. Deleting it must also remove its
        // uploaded file, hence the wait on stored("a.png").
        TestSupport.click(item(0, R.id.iv_delete));
        TestSupport.idleUntil(() -> stored("a.png") == null && rv.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.et)).setText("希望增加地铁找房");
        TestSupport.click(activity.findViewById(R.id.tv_post));
        TestSupport.idleUntil(activity::isFinishing);
        Map<String, Object> feedback = TestSupport.backend().store.first("feedback", row -> user.get("userId").equals(row.get("userId")));
        assertEquals("希望增加地铁找房", feedback.get("content"));
        // Only b.png's URL, captured before the delete, may appear in the posted feedback.
        assertEquals(List.of(kept), feedback.get("backImgUrls"));
        assertEquals("反馈成功", lastToast());
    }

    @Test
    public void feedbackWithoutTextIsRefused() {
        TestSupport.click(activity.findViewById(R.id.tv_post));
        TestSupport.idleUntil(() -> "请输入反馈内容".equals(lastToast()));
        // The screen stays open so the user can type the missing text.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void i5_viewAPictureAndPlayAVideo() throws IOException {
        pick("c.png");
        // After pick, position 0 is the picture c.png, and tapping that cell opens an image viewer
        // rather than the picker.
        TestSupport.click(item(0, R.id.cl_add));
        assertNotNull(find(activity.getWindow().getDecorView()));

        String video = TestSupport.backend().url() + "/files/room.mp4";
        PicUtil.startPlay(activity, video);
        Intent play = awaitStarted(activity);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("data"));
        // Building the player from the captured intent checks that it can start with that "data"
        // extra.
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
    }

    /**
     * Searches the view tree depth-first and returns the first ImageViewerPopupView it meets, or
     * null if none is attached.
     */
    private static ImageViewerPopupView find(View view) {
        if (view instanceof ImageViewerPopupView) {
            return (ImageViewerPopupView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageViewerPopupView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
