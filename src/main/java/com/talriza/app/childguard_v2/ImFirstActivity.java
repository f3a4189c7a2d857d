/*
 * Shows the "info" text from the launching Intent, and when the next button is tapped, passes the
 * "imei" extra on to BandActivity. onCreate must run first: it stores the instance, makes this
 * activity the button's click listener and reads both extras. onClick then depends on those
 * fields, and it finishes this screen so it does not stay on the back stack behind BandActivity.
 */
package com.talriza.app.childguard_v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talriza.app.childguard_v2.base.BaseActivity;
import com.talriza.app.childguard_v2.base.TitleBar2;
import com.talriza.childguard.R;

public class ImFirstActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate; onClick starts BandActivity and finishes through it, so it has to point at
     * the live activity.
     */
    static ImFirstActivity instance;
    TextView tvFirst;
    Button nextButton;
    TitleBar2 titleBar;
    String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_im);
        instance = this;
        nextButton = (Button) findViewById(R.id.btn_first_next);
        nextButton.setOnClickListener(instance);
        tvFirst = (TextView) findViewById(R.id.tv_first);
        String info = getIntent().getStringExtra("info");
        imei = getIntent().getStringExtra("imei");
        tvFirst.setText(info);

        titleBar = new TitleBar2(this);
        titleBar.setTitle(appHolder.getString(R.string.add_equipment));
        titleBar.setButtonListener(new ImFirstButtonListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            Intent intent = new Intent(instance, BandActivity.class);
            // If the launching Intent had no "imei" extra, imei is null and is passed on
            // unchanged.
            intent.putExtra("imei", imei);
            instance.startActivity(intent);
            instance.finish();
        }
    }
}
