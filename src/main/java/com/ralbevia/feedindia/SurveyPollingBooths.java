package com.ralbevia.feedindia;

import android.app.Activity;
import android.os.Bundle;

public class SurveyPollingBooths extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
