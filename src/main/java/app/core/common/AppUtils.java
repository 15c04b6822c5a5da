package app.core.common;

/**
 * The app server's URLs, all on one address: this machine, where stubs/server stands in for it.
 */
public class AppUtils {

    /**
     * Every URL below is built from this one, and its trailing slash lets each append a bare path.
     * Changing the host or port here moves all of them.
     */
    public static final String SERVER_URL = "http://localhost:8642/";
    public static final String PROFILE_PHOTOS_URL = SERVER_URL + "photos/";
    public static final String UPLOAD_PROFILE_PHOTO_URL = SERVER_URL + "upload_profile_photo";
    public static final String USER_ACTION_URL = SERVER_URL + "user_action";
    public static final String UPDATE_COIN_URL = SERVER_URL + "update_coin";
    public static final String RATING_STATS_URL = SERVER_URL + "rating_stats";
    public static final String WITHDRAWAL_ACCOUNT_TYPES_URL = SERVER_URL + "withdrawal_account_types";
    public static final String WITHDRAWAL_URL = SERVER_URL + "withdrawal";
}
