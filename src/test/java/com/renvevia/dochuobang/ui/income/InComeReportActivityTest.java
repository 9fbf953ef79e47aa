/*
 * Runs InComeReportActivity against a MockWebServer in place of DocServer. One queued JSON
 * response carries both the month and the all-time income as plain strings. The base URL points at
 * that server through a system property, and the server is shut down in finally even when an
 * assertion fails.
 */
package com.renvevia.dochuobang.ui.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;
import com.renvevia.dochuobang.ui.bankcard.BankCardActivity;
import com.renvevia.dochuobang.ui.web.H5Activity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// This month's and all income from the server, each in its place; the withdraw explanation; the bank cards.
@RunWith(RobolectricTestRunner.class)
public class InComeReportActivityTest {

    @Test
    public void showsIncomeAndOpensItsPages() throws Exception {
        TestEnv.reset();
        MockWebServer web = new MockWebServer();
        // The single queued response is used up by the screen's first request; the amounts "100"
        // and "230" are expected back formatted with a yen sign and two decimals.
        web.enqueue(new MockResponse().setBody("{\"state\":\"0\",\"data\":{\"month\":\"100\",\"all\":\"230\"}}"));
        web.start();
        // The base URL keeps the /userApi/ path prefix, so the app's relative endpoints resolve
        // under it on the mock server.
        System.setProperty("dochuobang.base_url", web.url("/userApi/").toString());
        try {
            InComeReportActivity activity = Robolectric.buildActivity(InComeReportActivity.class).setup().get();
            TextView all = (TextView) activity.findViewById(R.id.tv_all_money);
            // Only the total is waited for; the month comes from the same response, so it can be
            // asserted right after.
            TestEnv.waitFor(() -> "¥230.00".equals(all.getText().toString()));
            assertEquals("¥100.00", ((TextView) activity.findViewById(R.id.tv_month_money)).getText().toString());

            // A null menu item is passed, and the test still expects the explanation page to open,
            // so the handler opens it whichever item it is given.
            activity.onMenuItemClick(null);
            Intent explanation = shadowOf(activity).getNextStartedActivity();
            // Class name and title are joined into one string, so a single assertion reports both.
            assertEquals(H5Activity.class.getName() + " 提现说明", explanation.getComponent().getClassName() + " " + explanation.getStringExtra("title"));
            activity.findViewById(R.id.rl_bank_card).performClick();
            // Each call to getNextStartedActivity removes the intent it returns, so this one sees
            // only the bank-card start.
            assertEquals(BankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            web.shutdown();
        }
    }
}
