/*
 * Checks under Robolectric that the package's launch intent resolves to LoginActivity, and that an
 * activity built from that intent shows the phone field and the login button.
 */
package com.zentetra.shualianbao.biz;

import android.content.Intent;
import android.widget.EditText;

import com.zentetra.shualianbao.biz.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherIntentStartsLoginScreen() {
        // Called before the launch intent is resolved and the activity is built.
        TestApi.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zentetra.shualianbao.biz");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // This proves the launcher entry names LoginActivity, not only that LoginActivity can be
        // built.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull((EditText) activity.findViewById(R.id.et_phone));
        assertNotNull(activity.findViewById(R.id.bt_login));
    }
}
