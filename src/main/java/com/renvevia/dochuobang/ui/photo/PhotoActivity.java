package com.renvevia.dochuobang.ui.photo;

import com.renvevia.dochuobang.ui.zoompic.ZoomPicActivity;

import java.util.List;

// Preview of the photos picked for a feedback or certification (extras picArr, ID).
public class PhotoActivity extends ZoomPicActivity {

    @Override
    protected List<String> getPictures() {
        // Null when the starter sets no picArr.
        return getIntent().getStringArrayListExtra("picArr");
    }

    @Override
    protected int getStartIndex() {
        // Starts at the first picture when ID is missing.
        return getIntent().getIntExtra("ID", 0);
    }
}
