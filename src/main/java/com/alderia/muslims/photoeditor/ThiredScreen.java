package com.alderia.muslims.photoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the image ResultActivity has just saved, handed over as the intent data.
 */
public class ThiredScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold saved_image. Only the intent data is read, not the "url" extra.
        setContentView(R.layout.activity_thired_screen);
        ((ImageView) findViewById(R.id.saved_image)).setImageURI(getIntent().getData());
    }
}
