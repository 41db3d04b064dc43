package com.elremex.pickmelive.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elremex.pickmelive.R;
import com.elremex.pickmelive.TestSupport;
import com.elremex.pickmelive.backend.Rows;
import com.elremex.pickmelive.util.MD5;

import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * What the login and settings tests share: accounts and codes in the backend, the last toast, a
 * view by its text, taps and typing, and the activity a screen started.
 */
public final class LoginTestSupport {
    private LoginTestSupport() {
    }

    /** Taps the activity's view with that id and lets the app answer. */
    public static void click(Activity activity, int id) {
        TestSupport.click(activity.findViewById(id));
    }

    /** Types the text into the activity's field with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A registered user whose password is stored as the MD5 text the app sends. */
    public static Map<String, Object> account(String phone, String password) {
        Map<String, Object> user = TestSupport.backend().store.first("users", row -> phone.equals(row.get("userPhone")));
        if (user == null) {
            user = TestSupport.backend().store.insert("users", Rows.of("userPhone", phone, "userRoles", "GENERAL"));
            user.put("userId", String.valueOf(user.get("id")));
        }
        user.put("userPwd", MD5.getStringMD5(password));
        return user;
    }

    /** The code the backend sent to the phone (it is printed to its log), or null. */
    public static String codeFor(String phone) {
        Map<String, Object> sent = TestSupport.backend().store.first("codes", row -> phone.equals(row.get("userPhone")));
        return sent == null ? null : (String) sent.get("code");
    }

    /** Waits for the code asked for on the screen. */
    public static String awaitCode(String phone) {
        TestSupport.idleUntil(() -> codeFor(phone) != null);
        return codeFor(phone);
    }

    /** The text of the newest toast (DToast shows it in tv_content_default), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView().findViewById(R.id.tv_content_default);
        return text.getText().toString();
    }

    /** The visible view showing exactly this text in the activity's window (popups included), or null. */
    public static View withText(Activity activity, String text) {
        List<TextView> found = TestSupport.withText(activity.getWindow().getDecorView(), text);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }


    /** Waits for the screen to start another activity and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        TestSupport.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
