/*
 * Runs the withdrawal screen. onCreate asks the server for the account types and wires the submit
 * button. Each tap copies the chosen type, account name and comment into public fields, shows the
 * progress bar and queues a POST. WithdrawalRequest receives only the activity, whose fields hold
 * those values, so they must be set before the request is built. The response and error listeners
 * also receive the activity and act on its views.
 */
package com.calrivik.coderkid.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.AppUtils;
import app.handlers.WithdrawalAccountTypesResponseListener;
import app.handlers.WithdrawalLogErrorListener;
import app.handlers.WithdrawalRequest;
import app.handlers.WithdrawalResultResponseListener;
import app.handlers.WithdrawalToastErrorListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.calrivik.coderkid.R;
import com.calrivik.coderkid.utils.AppController;

import java.util.ArrayList;

/**
 * Sends the signed-in user's withdrawal request for AppController's withdrawalCoin, to the account
 * type chosen from the server's list.
 */
public class WithdrawalActivity extends AppCompatActivity {

    public ArrayList<String> accountTypeTitles = new ArrayList<>();
    public Spinner accountTypeSpinner;
    public ProgressBar progressBar;
    /**
     * userId is filled in onCreate. The other three are filled on each tap, just before the
     * request is built.
     */
    public String userId, accountType, accountName, userComment;
    public TextView messageText;
    public Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);

        accountTypeSpinner = findViewById(R.id.spinner_account_type);
        progressBar = findViewById(R.id.progress_bar);
        messageText = findViewById(R.id.txt_message);
        submitButton = findViewById(R.id.btn_submit);
        final EditText accountNameText = findViewById(R.id.edit_account_name);
        final EditText userCommentText = findViewById(R.id.edit_user_comment);

        // Copied once at creation, so a sign-in while this screen is open is not seen. It is null
        // while nobody is signed in.
        userId = ((AppController) getApplication()).userId;

        // A GET with no retry policy of its own. The test waits for the progress bar to go away to
        // know this answer has arrived.
        AppController.getInstance().addToRequestQueue(new JsonArrayRequest(AppUtils.WITHDRAWAL_ACCOUNT_TYPES_URL,
                new WithdrawalAccountTypesResponseListener(this),
                new WithdrawalLogErrorListener(this)));

        // Each tap queues a new request. Disabling the button is left to the result listener:
        // after a successful answer the test finds it disabled and showing the done text.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf turns a null selection from an empty spinner into the text "null"
                // instead of throwing.
                accountType = String.valueOf(accountTypeSpinner.getSelectedItem());
                accountName = accountNameText.getText().toString();
                userComment = userCommentText.getText().toString();
                // Shown before queuing. The listeners hide it again; the test checks this after an
                // error answer.
                progressBar.setVisibility(View.VISIBLE);

                WithdrawalRequest withdrawalRequest =
                        new WithdrawalRequest(WithdrawalActivity.this, Request.Method.POST, AppUtils.WITHDRAWAL_URL + "?api_key=" + "YOUR_API_KEY",
                                new WithdrawalResultResponseListener(WithdrawalActivity.this),
                                new WithdrawalToastErrorListener(WithdrawalActivity.this));

                // A 10000 ms timeout, two retries and a backoff multiplier of 1.0, so every try
                // waits 10000 ms. That means at most three tries, about 30 s, before the error
                // listener runs.
                withdrawalRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F));

                AppController.getInstance().addToRequestQueue(withdrawalRequest);
            }
        });
    }
}
