/*
 * Takes text shared to this activity, finds the first whitespace-separated word that parses as an
 * http or https URI, and opens it with a view intent before closing. onCreate reads the intent,
 * onTextReceived links the parsing to the opening, and getUrlFromText does the word scan. If no
 * word qualifies, nothing is opened and the activity stays on its layout.
 */
package com.jallero.lbarczynski.sharetobrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MainActivity extends AppCompatActivity {

    private static final Logger sLogger = Logger.getLogger(MainActivity.class.getSimpleName());

    private TextView mInfoTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Intent intent = getIntent();

        final String action = intent.getAction();
        final String type = intent.getType();

        // Only share intents are parsed; any other launch just shows the layout.
        if (Intent.ACTION_SEND.equals(action)) {
            final String value = intent.getStringExtra(Intent.EXTRA_TEXT);

            onTextReceived(value, type);
        }

        sLogger.log(Level.INFO, String.format("Intent: action = %s, type = %s", action, type));

        mInfoTextView = (TextView) findViewById(R.id.info_text_view);
    }

    private void setInfoText(@StringRes int id) {
        if (mInfoTextView != null) {
            mInfoTextView.setText(getString(id));
        }
    }

    private void onTextReceived(final String value, final String type) {
        sLogger.log(Level.INFO, String.format("onTextReceived: value = %s, type = %s", value, type));

        final Uri url = getUrlFromText(value);

        if (url != null) {
            info("url = %s", url);

            openUrlInExternalBrowser(url);
        }
    }

    private Uri getUrlFromText(final String value) {
        if (value != null) {
            final String[] splitted = value.split("\\s");

            for (final String s : splitted) {
                info("s = %s", s);

                try {
                    final Uri uri = Uri.parse(s);
                    // words without a web scheme are not urls
                    if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                        return uri;
                    }
                } catch (final Exception e) {
                    // s is not valid url
                }
            }
        }

        return null;
    }

    private void openUrlInExternalBrowser(Uri url) {
        info("start url = %s", url);

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, url);

        startActivity(browserIntent);

        // Closing after the launch means pressing back does not return to this screen.
        finish();
    }

    /**
     * Formats with String.format, so the arguments must match the %s placeholders.
     */
    private void info(final String format, final Object... args) {
        sLogger.log(Level.INFO, String.format(format, args));
    }

}
