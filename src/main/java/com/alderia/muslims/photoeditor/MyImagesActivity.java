/*
 * Builds a gallery of the files in the ManHairStyle folder on external storage and hands a tapped
 * one to ViewImage. onCreate does the work in one pass: it sets up the toolbar, creates the folder
 * if storage is mounted, lists and sorts its files into two parallel lists of paths and names,
 * shows or hides the empty-state frame, and binds both lists to a GridViewAdapter. The click
 * listener reads the same two lists by grid position, so they must stay in step for the life of
 * the screen.
 */
package com.alderia.muslims.photoeditor;

import adapter.GridViewAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import utility.AdManager;

/**
 * Lists the files saved in the ManHairStyle folder on external storage, newest first (sorted by
 * name, then reversed), and opens one in ViewImage when tapped.
 */
public class MyImagesActivity extends AppCompatActivity {

    private Toolbar toolbar_images;
    private GridView grid;
    private GridViewAdapter adapter;
    private File file;
    private FrameLayout flNoFounds;
    private File[] listFile;
    /**
     * Parallel lists: index n in each describes the same file. They start empty rather than null,
     * so the reverse calls and the adapter still work when the folder is missing or storage is
     * unmounted.
     */
    private ArrayList<String> FilePathStrings = new ArrayList<>();
    private ArrayList<String> FileNameStrings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_images);

        toolbar_images = (Toolbar) findViewById(R.id.toolbar_images);
        toolbar_images.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        setSupportActionBar(toolbar_images);

        toolbar_images.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        flNoFounds=(FrameLayout)findViewById(R.id.flNoFounds);

        AdManager.showAd(getApplicationContext());

        // When storage is not mounted, file stays null, the directory block is skipped, the grid
        // gets two empty lists, and flNoFounds keeps whatever visibility the layout declares.
        if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Environment.getExternalStorageDirectory() + File.separator + "ManHairStyle");
            Log.d("Tag===", "file--->" + file);
            file.mkdirs();
        } else {
            Toast.makeText(MyImagesActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        if (file != null && file.isDirectory()) {
            listFile = file.listFiles();
            // listFiles() returns null when the folder cannot be read
            if (listFile == null) {
                listFile = new File[0];
            }
            // File compares by path, and all the entries share the folder prefix, so this orders
            // them by file name before the reversal below.
            Arrays.sort(listFile);
            FilePathStrings = new ArrayList<>();
            FileNameStrings = new ArrayList<>();
            for (int i = 0; i < listFile.length; i++) {
                FilePathStrings.add(listFile[i].getAbsolutePath());
                Log.d("Tag==", "FilePahtStrings--->" + FilePathStrings);
                FileNameStrings.add(listFile[i].getName());
            }
            if(FileNameStrings.size()>0)
            {
                flNoFounds.setVisibility(View.GONE);
            }
            else
                {
                flNoFounds.setVisibility(View.VISIBLE);
            }
        }
        // Reversing both lists together keeps each path at the same index as its name; the files
        // were sorted by name, the save time in milliseconds, so the newest comes first.
        Collections.reverse(FilePathStrings);
        Collections.reverse(FileNameStrings);

        grid = (GridView) findViewById(R.id.gridview);
        adapter = new GridViewAdapter(this, FilePathStrings, FileNameStrings);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Intent i = new Intent(MyImagesActivity.this, ViewImage.class);
                // position counts from the top of the reversed lists, so the first cell opens the
                // file that sorts last by name.
                i.putExtra("filepath", FilePathStrings.get(position));
                i.putExtra("filename", FileNameStrings.get(position));
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
