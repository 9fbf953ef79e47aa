/*
 * Each test gets a fresh DocServer, a logged-in session and a BankCardActivity. fill types the
 * form and taps add. The test then checks three things through the list and the server: validation
 * of a missing field, listing by bank and last four digits, and deletion by long press.
 */
package com.renvevia.dochuobang.ui.bankcard;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvevia.dochuobang.R;
import com.renvevia.dochuobang.TestEnv;

import docserver.DocServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// A card added through the form is listed by its last four digits; a long press deletes it.
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    private DocServer server;
    private BankCardActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login();
        activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills the five form fields in order and blanks any not given, so a short list leaves the
     * last fields empty.
     */
    private void fill(String... values) {
        int[] ids = {R.id.et_bank_card, R.id.et_bank_name, R.id.et_opening_bank, R.id.et_user_name, R.id.et_user_card};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) activity.findViewById(ids[i])).setText(i < values.length ? values[i] : "");
        }
        activity.findViewById(R.id.btn_add).performClick();
    }

    @Test
    public void addListAndDeleteACard() throws Exception {
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Only four values: the ID number stays empty, so the form is rejected with a toast before
        // any request is sent.
        fill("6222020200112233445", "工商银行", "市中心支行", "王明");
        assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
        fill("6222020200112233445", "工商银行", "市中心支行", "王明", "110101198001011234");
        // The add request runs off the main thread, so the test waits until the list shows one
        // row.
        TestEnv.waitFor(() -> cards.getChildCount() == 1);
        // The card number ends in 3445, and the row shows the bank name and those last four
        // digits.
        assertEquals("工商银行 尾号3445", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card_name)).getText() + " "
                + ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card_num)).getText());
        // A successful add clears the form.
        assertEquals("", ((TextView) activity.findViewById(R.id.et_bank_card)).getText().toString());

        cards.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(() -> cards.getAdapter().getItemCount() == 0);
        // Asks the server itself, through the app's API client, so the deletion is known to have
        // reached it and not only the list.
        assertEquals(0, TestEnv.api().getBankCards("1").blockingFirst().getData().size());
    }
}
