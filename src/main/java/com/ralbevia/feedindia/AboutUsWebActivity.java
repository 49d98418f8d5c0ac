package com.ralbevia.feedindia;

import android.os.Bundle;

/** The About Us page of ApplyFreeRationDashboard: HowToReports' page FilterId 5, as AboutUsDashboard opens it. */
public class AboutUsWebActivity extends HowToReports {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("FilterId", "5");
        super.onCreate(savedInstanceState);
    }
}
