/*
 * Robolectric tests of WithdrawalActivity against the local AppServer. A user with enough coins
 * has the request stored and the coins deducted, and a user short of coins sees the minimum. Any
 * other answer is toasted while the progress bar and message stay hidden.
 */
package com.calrivik.coderkid.activities;

import android.view.View;
import android.widget.EditText;

import com.calrivik.coderkid.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WithdrawalActivityTest extends AppTest {

    /** Opens the screen for the user, waits for the account types and submits a request. */
    static WithdrawalActivity submit(String userId) throws Exception {
        // Set before building because onCreate copies userId only once.
        app().userId = userId;
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // The progress bar going away shows that the account types have arrived.
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        // The server offers two types. Index 1 is "Bank transfer", as the first test finds in the
        // stored withdrawal.
        assertEquals(2, activity.accountTypeSpinner.getCount());
        activity.accountTypeSpinner.setSelection(1);
        ((EditText) activity.findViewById(R.id.edit_account_name)).setText("Kid");
        activity.submitButton.performClick();
        return activity;
    }

    @Test
    public void userWithEnoughCoinsGetsTheRequestSent() throws Exception {
        // User 1 holds 1500 coins, and withdrawalCoin 1000 leaves 500.
        WithdrawalActivity activity = submit("1");
        waitFor(() -> activity.messageText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.txt_withdrawal_request_sent_successfully_please_wait), activity.messageText.getText().toString());
        assertEquals(activity.getString(R.string.txt_done), activity.submitButton.getText().toString());
        assertFalse(activity.submitButton.isEnabled());
        assertEquals(500, AppServer.users.getJSONObject("1").getInt("coins"));
        assertEquals("Bank transfer", AppServer.withdrawals.get(0).get("withdrawal_account_type"));
    }

    @Test
    public void userShortOfCoinsSeesTheMinimum() throws Exception {
        // User 2 holds 100 coins, below minimumWithdrawalCoin 1000. The message ends with that
        // minimum and the balance is unchanged.
        WithdrawalActivity activity = submit("2");
        waitFor(() -> activity.messageText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.txt_you_have_not_enough_coin_to_withdrawal) + " "
                + activity.getString(R.string.txt_minimum_coin_required) + " 1000", activity.messageText.getText().toString());
        assertEquals(100, AppServer.users.getJSONObject("2").getInt("coins"));
    }

    @Test
    public void otherAnswerIsShownAndTheProgressHidden() throws Exception {
        // User 99 is unknown, so the answer arrives as a toast prefixed "Error: ". Both the
        // progress bar and the message end hidden.
        WithdrawalActivity activity = submit("99");
        waitFor(() -> "Error: Unknown user".equals(toast()));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.messageText.getVisibility());
    }
}
