package com.calrivik.coderkid.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. Sign-in, a service not rebuilt here, sets userId and loginUser; both read
 * "Not Login" while nobody is signed in.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Other screens compare against the literal "Not Login", so this text must stay exactly as it
     * is.
     */
    public static String userId = "Not Login", loginUser = "Not Login";
}
