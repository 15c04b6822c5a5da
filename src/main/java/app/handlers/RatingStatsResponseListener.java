/*
 * Fills the content-link screen's rating panel from a Volley JSON array response. It stores the
 * rating total, count and average on the activity, then sets the rating bar and five star progress
 * bars. It writes the average and the formatted rating count into two text views and hides the
 * progress bar. Every value arrives as a string and is parsed here.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.calrivik.coderkid.R;
import com.calrivik.coderkid.activities.OneContentLinkActivity;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class RatingStatsResponseListener implements Response.Listener {

    public final OneContentLinkActivity activity;

    public RatingStatsResponseListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jarray = (JSONArray) response;
        try {
            // Each element overwrites the same activity fields and views, so with several elements
            // the last one wins. With an empty array nothing is set and the progress bar stays
            // visible.
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject object = jarray.getJSONObject(i);
                activity.totalRate = object.getString("total_rate");
                activity.rowRate = object.getString("row_rate");
                activity.rateAverage = object.getString("rate_average");
                String one_star_average = object.getString("one_star_average");
                String two_star_average = object.getString("two_star_average");
                String three_star_average = object.getString("three_star_average");
                String four_star_average = object.getString("four_star_average");
                String five_star_average = object.getString("five_star_average");

                // rate_average must parse as a float, such as "4.5". The star averages must be
                // whole numbers, because parseInt rejects "12.5".
                activity.ratingBar.setRating(Float.parseFloat(activity.rateAverage));
                activity.fiveStarProgress.setProgress(Integer.parseInt(five_star_average));
                activity.fourStarProgress.setProgress(Integer.parseInt(four_star_average));
                activity.threeStarProgress.setProgress(Integer.parseInt(three_star_average));
                activity.twoStarProgress.setProgress(Integer.parseInt(two_star_average));
                activity.oneStarProgress.setProgress(Integer.parseInt(one_star_average));

                TextView txt_rate_average = activity.findViewById(R.id.txt_rate_average);
                txt_rate_average.setText(activity.rateAverage);
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                // Digits are grouped by thousands, so a row_rate of "1234567" shows as 1,234,567
                // using the default locale's separator.
                String formattedRowRate = formatter.format(Integer.parseInt(activity.rowRate));
                TextView txt_row_rate = activity.findViewById(R.id.txt_row_rate);
                txt_row_rate.setText(formattedRowRate);


                activity.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A missing key or an unparseable number lands here. Views already updated keep their
            // new values, and only the progress bar is hidden.
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
