package com.velvelin.ads;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The developer screen, opened once the dev flag is on. */
public class DeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(R.string.dev_mode, Analytics.getInstance().getBoolean("dev")));
        setContentView(text);
    }
}
