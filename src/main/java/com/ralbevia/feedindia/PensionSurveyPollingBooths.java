package com.ralbevia.feedindia;

// The polling booths of the user's area with their counts of probable pensioners (GetMasters TypeId 43);
// the list itself is SurveyPollingBooths'.
public class PensionSurveyPollingBooths extends SurveyPollingBooths {

    {
        TypeId = "43";
        CountKey = "pensioners";
        RowLayout = R.layout.pension_house_list_display;
        CountView = R.id.txtCount;
        Title = "Missing Old Aged Pensioners";
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        CountLabel = getString(R.string.probable_pensioners);
        super.onCreate(savedInstanceState);
    }
}
