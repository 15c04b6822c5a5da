/*
 * Updates the withdrawal screen from the server's plain-text reply. The exact replies "Success"
 * and "NotEnoughCoin" each show a toast, reveal the message line and turn the submit button into a
 * disabled done button. Any other text is shown as an error toast and leaves the form as it was.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.calrivik.coderkid.R;
import com.calrivik.coderkid.activities.WithdrawalActivity;
import com.calrivik.coderkid.utils.AppController;

public class WithdrawalResultResponseListener implements Response.Listener {

    public final WithdrawalActivity activity;

    public WithdrawalResultResponseListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String ServerResponse = (String) response;

        // The comparisons are exact, so only these two strings change the form. Anything else,
        // including an empty reply, takes the error branch.
        if(ServerResponse.equals("Success")){
            Toast.makeText(activity, R.string.txt_withdrawal_request_sent_successfully, Toast.LENGTH_LONG).show();

            activity.progressBar.setVisibility(View.GONE);
            activity.messageText.setVisibility(View.VISIBLE);
            activity.messageText.setText(R.string.txt_withdrawal_request_sent_successfully_please_wait);
            activity.submitButton.setText(R.string.txt_done);
            // Disabling the button stops the user from submitting again from this screen after
            // success.
            activity.submitButton.setEnabled(false);
        }
        else if(ServerResponse.equals("NotEnoughCoin")){
            Toast.makeText(activity, R.string.txt_you_have_not_enough_coin_to_withdrawal, Toast.LENGTH_LONG).show();

            activity.progressBar.setVisibility(View.GONE);
            activity.messageText.setVisibility(View.VISIBLE);
            // The message joins three parts with single spaces. For example, if
            // minimumWithdrawalCoin is "500", the line reads the not-enough text, then the
            // minimum-required label, then 500.
            activity.messageText.setText(
                    activity.getString(R.string.txt_you_have_not_enough_coin_to_withdrawal) + " " +
                    activity.getString(R.string.txt_minimum_coin_required) + " " +
                    ((AppController) activity.getApplication()).minimumWithdrawalCoin);
            activity.submitButton.setText(R.string.txt_done);
            activity.submitButton.setEnabled(false);
        }
        else{
            Toast.makeText(activity, activity.getString(R.string.txt_error) + ": " + ServerResponse, Toast.LENGTH_LONG).show();
        }
        // This hides the progress bar on every branch, including the error branch, which does not
        // hide it on its own.
        activity.progressBar.setVisibility(View.GONE);
    }
}
