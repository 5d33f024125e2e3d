/*
 * Lets the user dress up a photo by layering up to five movable stickers over it: hair, glasses,
 * mustache, beard and cap. The photo arrives as the intent's file Uri, and the stickers are added
 * to the same FrameLayout that is later captured. Each bottom-bar button builds a grid dialog. Its
 * adapter reports a tapped position back through one of the implemented callbacks, which indexes
 * the list that dialog just built, swaps that sticker's image and re-adds it to the frame. Hair,
 * mustache and beard opacity come from seek bars stored in default SharedPreferences, and the hair
 * sticker can be tinted from a color row. The save action hides every sticker's handles, writes
 * the frame to a JPEG and opens the next screen with the file.
 */
package com.alderia.muslims.photoeditor;

import adapter.BeardStyleDataAdapter;
import adapter.CapStyleDataAdapter;
import adapter.ColorSelectionAdapter;
import adapter.GlassStyleDataAdapter;
import adapter.HairStyleDataAdapter;
import adapter.MustacheStyleDataAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import model.StickerImageView;

import utility.AdManager;

/**
 * Implements one click callback for the color row and one for each sticker grid, so each adapter
 * gets this activity as its listener and reports back only a position or a color string.
 */
public class ResultActivity extends BaseActivity implements ColorSelectionAdapter.OnColorItemClick, HairStyleDataAdapter.OnHairStyleItemClick, GlassStyleDataAdapter.OnGlassStyleItemClick, MustacheStyleDataAdapter.OnMustacheStyleItemClick, BeardStyleDataAdapter.OnBeardStyleItemClick, CapStyleDataAdapter.OnCapStyleItemClick {

    private static final int DOWNLOAD_NOTIFICATION_ID_DONE = 911;
    /**
     * Tag for the log entry written when reading the photo's size fails in setupUI.
     */
    private static final String TAG = "ResultActivity";
    /**
     * Shows the photo being edited, and doubles as the tap target that hides every sticker's
     * handles.
     */
    private ImageView back_Image;
    /**
     * Rebuilt by each dialog method, so it only holds the setup of the dialog opened most
     * recently.
     */
    private AlertDialog.Builder builder;
    /**
     * Filled each time the hair dialog opens and null before that. onHairStyleClick and
     * onColorListClick read it by position, so they depend on that dialog having been built.
     */
    private ArrayList<Integer> hair_category;
    /**
     * Built by mustacheStyleDialog and indexed by onMustacheStyleClick with the adapter's
     * position.
     */
    private ArrayList<Integer> mustache_category;
    /**
     * Built by beardStyleDialog and indexed by onBeardStyleClick with the adapter's position.
     */
    private ArrayList<Integer> beard_category;
    /**
     * Built by capsStyleDialog and indexed by onCapStyleClick with the adapter's position.
     */
    private ArrayList<Integer> caps_category;
    /**
     * Built by glassStyleDialog and indexed by onGlassStyleClick with the adapter's position.
     */
    private ArrayList<Integer> glass_category;
    /**
     * Points at the grid inside the latest style dialog and is replaced each time one of them is
     * inflated.
     */
    private RecyclerView recyclerView;
    /**
     * A new two-column grid manager is made for each dialog, because a layout manager can be
     * attached to only one RecyclerView.
     */
    private GridLayoutManager lLayout;
    AlertDialog styleDialog;
    /**
     * Bottom-bar buttons: the five sticker pickers, the opacity dialog and the color row toggle.
     */
    private LinearLayout linear_hair_sticker , linera_opacity,linera_color , linear_glass_sticker , linear_beard_sticker,linear_caps_sticker ,linear_mustache_sticker;
    /**
     * Created once per activity in setupUI and reused for every pick of the same kind, so each
     * kind shows at most one sticker in the frame.
     */
    private StickerImageView iv_sticker,iv_sticker_glass,iv_sticker_mustache, iv_sticker_cap ,iv_sticker_beard;
    private Toolbar toolbar;
    private FrameLayout flMain;
    /**
     * Only exist after opacityDialog has run once, and are replaced by new bars each time it
     * opens.
     */
    private SeekBar opacityBarHair ,opacityBarMustache ,opacityBarBeard;
    /**
     * Start at 100 but are overwritten from preferences every time the opacity dialog opens, so
     * these starting values are not what the bars show.
     */
    private int progressHair=100;
    private int progressMustache=100;
    private int progressBeard=100;
    /**
     * Index into hair_category of the chosen hair style; -1 means none yet. The color button
     * checks it before showing the color row, and onColorListClick reloads this entry to tint it.
     */
    private int pos_hair=-1;
    private RecyclerView recycler_view_color;
    /**
     * Start at 1 and are replaced by the photo's decoded pixel size in getIMGSize.
     */
    private int imageHeight = 1;
    private int imageWidth = 1;
    /**
     * The only input this screen reads is the intent data. setupUI and getIMGSize turn its
     * getPath() into a File, so the Uri has to name a local file path.
     */
    public static void startWithUri(@NonNull Context context, @NonNull Uri uri) {//create intent for this class Activity
        // Intent data carries the Uri, so getIntent().getData() returns it inside the new
        // activity.
        Intent intent = new Intent(context, ResultActivity.class);//Intent for get uri
        intent.setData(uri);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before setupUI, because setupUI looks up every view by id in
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);//initiate layout
        setupUI();//Start operation on this Activity
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the menu_right item is handled here, and every item then reaches the superclass
        // call below.
        switch (id){

            case R.id.menu_right:

                    // All five stickers are created together in setupUI, so checking the hair
                    // sticker stands for all of them. Their handles are hidden before the capture
                    // so that frames and buttons do not end up in the saved image.
                    if (iv_sticker!=null){
                        iv_sticker.setControlItemsHidden(true);
                        iv_sticker_glass.setControlItemsHidden(true);
                        iv_sticker_mustache.setControlItemsHidden(true);
                        iv_sticker_cap.setControlItemsHidden(true);
                        iv_sticker_beard.setControlItemsHidden(true);
                        // takeScreenshot starts the next screen before finish() closes this one; a
                        // failed save keeps the editor open so the edit is not lost.
                        if (takeScreenshot()) {
                            Log.d("activity==", "screenshot");
                            finish();
                        }
                    }else {
                        // When the stickers are absent, the frame is still saved and the next
                        // screen opened, but this screen stays open whatever the result.
                        takeScreenshot();
                        Log.d("activity==", "screenshot");
                    }

                break;
        }
        // Handled items are still passed on, and the superclass result is what this method
        // returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires up the whole editor in a fixed order: views are looked up, stickers created, click
     * handlers set, the toolbar installed, the photo loaded, and finally the color row filled. The
     * handlers only run later on user input, so by then all the fields they touch are set.
     */
    public void setupUI(){

        // Asks AdManager to show an ad with the application context before any editor view is set
        // up.
        AdManager.showAd(getApplicationContext());
        back_Image = (ImageView) findViewById(R.id.image_crop);
        flMain = (FrameLayout) findViewById(R.id.flMain);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recycler_view_color = (RecyclerView) findViewById(R.id.recycler_view_color);
        // The stickers are only created here and not yet added to flMain. Each one joins the frame
        // the first time its style is picked, so an unpicked kind never shows up in the saved
        // image.
        iv_sticker = new StickerImageView(this);
        iv_sticker_glass = new StickerImageView(this);
        iv_sticker_mustache = new StickerImageView(this);
        iv_sticker_cap=  new StickerImageView(this);
        iv_sticker_beard = new StickerImageView(this);
        // The stickers start at the opacity last set in the opacity dialog, with the same mapping
        // as its bars, so the bars and the stickers agree on a new photo.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ResultActivity.this);
        // The cast makes the division float: a stored 50 gives 50f / 100 = 0.5f, plus 0.2f gives
        // 0.7f. Without the cast, 50 / 100 would be integer 0 and the alpha 0.2f. Glasses and caps
        // get no stored alpha and no bar.
        iv_sticker.setAlpha((float) preferences.getInt("positionHair", 100) / 100 + 0.2f);
        iv_sticker_mustache.setAlpha((float) preferences.getInt("positionMustache", 100) / 100 + 0.2f);
        iv_sticker_beard.setAlpha((float) preferences.getInt("positionBeard", 100) / 100 + 0.2f);
        linear_hair_sticker = (LinearLayout)findViewById(R.id.linear_hair_sticker);
        linear_glass_sticker = (LinearLayout)findViewById(R.id.linear_glass_sticker);
        linear_mustache_sticker = (LinearLayout)findViewById(R.id.linear_mustache_sticker);
        linear_beard_sticker = (LinearLayout)findViewById(R.id.linear_beard_sticker);
        linear_caps_sticker = (LinearLayout)findViewById(R.id.linear_cap_sticker);
        linera_color = (LinearLayout)findViewById(R.id.linera_color);
        // Tapping the photo itself deselects everything by hiding the handles of all five
        // stickers, whether or not they have been added to the frame.
        back_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                    if (iv_sticker!=null){
                        iv_sticker.setControlItemsHidden(true);
                        iv_sticker_glass.setControlItemsHidden(true);
                        iv_sticker_mustache.setControlItemsHidden(true);
                        iv_sticker_cap.setControlItemsHidden(true);
                        iv_sticker_beard.setControlItemsHidden(true);
                    }

            }
        });
        // Tapping a sticker shows only its own handles and leaves the others as they are, so
        // several stickers can show handles at once until the photo is tapped.
        iv_sticker_cap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_sticker_cap.setControlItemsHidden(false);
            }
        });
        iv_sticker_beard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_sticker_beard.setControlItemsHidden(false);
            }
        });
        iv_sticker_mustache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_sticker_mustache.setControlItemsHidden(false);
            }
        });
        iv_sticker_glass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_sticker_glass.setControlItemsHidden(false);
            }
        });
        iv_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_sticker.setControlItemsHidden(false);
            }
        });

        // The toolbar becomes the action bar so that onCreateOptionsMenu's save item appears in
        // it.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        // The navigation arrow behaves like the system back key, which closes the editor without
        // saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        linera_opacity = (LinearLayout)findViewById(R.id.linera_opacity);
        // Opens the opacity dialog, which is rebuilt on every tap.
        linera_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                opacityDialog();
            }
        });

        // Each picker button builds a fresh dialog and list on every tap, so the category list and
        // styleDialog always match the dialog now on screen.
        linear_hair_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hairStyleDialog();

            }
        });

        linear_glass_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                glassStyleDialog();
            }
        });

        linear_mustache_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mustacheStyleDialog();
            }
        });

        linear_beard_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                beardStyleDialog();
            }
        });
        linear_caps_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                capsStyleDialog();
            }
        });

        linera_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no hair style chosen, pos_hair is -1: the user gets a toast and the color
                // row is hidden, so no color can be tapped while onColorListClick has no hair
                // entry to reload.
                if(iv_sticker!=null && pos_hair<0 ){
                    Toast.makeText(ResultActivity.this, "Select Hair Style", Toast.LENGTH_SHORT).show();
                    recycler_view_color.setVisibility(View.INVISIBLE);
                }
                // Once a hair style is set, each tap toggles the color row.
                if (pos_hair!=-1){

                    if (recycler_view_color.getVisibility()==View.VISIBLE){
                        recycler_view_color.setVisibility(View.INVISIBLE);
                    }else {
                        recycler_view_color.setVisibility(View.VISIBLE);
                    }

                }


            }
        });

        // A failure while reading the photo's size or showing it is logged and shown as a toast
        // with the exception message, and setup goes on to the color row.
        try {
            getIMGSize(getIntent().getData());
        } catch (Exception e) {
            Log.e(TAG, "setImageUri", e);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // inJustDecodeBounds makes decodeFile read only the header: it fills outWidth and
        // outHeight and returns null without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(getIntent().getData().getPath()).getAbsolutePath(),options);


        // The color choices scroll in one horizontal row. The adapter takes this activity both as
        // context and as the OnColorItemClick listener.
        LinearLayoutManager lLayout = new LinearLayoutManager(ResultActivity.this,LinearLayoutManager.HORIZONTAL,false);
        recycler_view_color.setLayoutManager(lLayout);
        ColorSelectionAdapter colorSelectionAdapter =new ColorSelectionAdapter(ResultActivity.this,ResultActivity.this);
        recycler_view_color.setAdapter(colorSelectionAdapter);

    }

    /**
     * Reads the photo's pixel size without decoding its pixels into the imageWidth and imageHeight
     * fields, then shows the photo in back_Image. If the file cannot be decoded, BitmapFactory
     * sets both sizes to -1.
     */
    private void getIMGSize(Uri uri) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);

        imageHeight = options.outHeight;
        imageWidth = options.outWidth;
        Log.d("TAG=======","HEIGHT="+imageHeight);
        Log.d("TAG=======","WIDTH="+imageWidth);

        // Built from the decoded size, for example 1080 by 1920 pixels, centered by the gravity
        // set below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        // Loads the same intent Uri that was just measured into the background view.
        back_Image.setImageURI(getIntent().getData());
        layoutParams.gravity = Gravity.CENTER;
    }

    /**
     * Saves flMain as a JPEG on external storage and opens it on the next screen. It returns true
     * only after the file is written and that screen started, and false after any throwable, which
     * is reported to the user.
     */
    private boolean takeScreenshot() {
        // The name is the current time in milliseconds as text. A value of 123456 gives
        // "123456.jpg", so saves made in different milliseconds never overwrite each other.
        String ms = System.currentTimeMillis()+"";
        try {

            // image naming and path  to include sd card  appending name you choose for file
            new File(Environment.getExternalStorageDirectory(), "ManHairStyle").mkdirs();
            // mkdirs returns false when the folder already exists, and its result is not checked.
            // If the folder is truly missing, the FileOutputStream below throws and the catch
            // reports it.
            String mPath = Environment.getExternalStorageDirectory().toString() + "/ManHairStyle/" + ms + ".jpg";

            // create bitmap screen capture
            // The drawing cache captures flMain as it is drawn now, with the background image and
            // every sticker added to it. createBitmap copies it so the bitmap does not depend on
            // the cache later.
            flMain.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(flMain.getDrawingCache());
            Log.d("TAG=======","SS HEIGHT="+bitmap.getHeight());
            Log.d("TAG=======","SS WIDTH="+bitmap.getWidth());


            File imageFile = new File(mPath);

            // Opening the stream creates or truncates the file at mPath.
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                // 100 is the highest JPEG quality that compress accepts, which favours detail over
                // file size.
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws, and the
                // exception still reaches the outer catch.
                outputStream.close();
            }

            // The next screen is only opened once the file is complete, so it reads a fully
            // written image.
            openScreenshot(imageFile);
            return true;

        } catch (Throwable e) {
            // Several errors may come out of file handling; the user is told the image was not
            // saved.
            Log.d("TAG", "ERROR "+e);
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }


    /**
     * Turns the saved file into a file Uri and starts ThiredScreen with it. The Uri travels twice:
     * as intent data with an image type, and as the string extra "url".
     */
    private void openScreenshot(File imageFile) {
        Uri uri = Uri.parse("file://" + imageFile);


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath(), options);

        // These locals shadow the fields of the same names, so the fields set by getIMGSize keep
        // the original photo's size.
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        Intent intent = new Intent(ResultActivity.this, ThiredScreen.class);

        // setDataAndType sets both values together, because calling setData on its own would clear
        // any type set before it.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("url",String.valueOf(uri));
        Log.d("url", String.valueOf(uri));
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Default back handling finishes the activity. Nothing is saved, and sticker choices are
        // lost except the opacity values already stored in preferences.
        super.onBackPressed();

    }

    @Override
    public void onColorListClick(String color) {


        // Example of the tint: a pixel (200, 200, 200) multiplied by "#FF0000" becomes (200 * 255
        // / 255, 200 * 0 / 255, 200 * 0 / 255) = (200, 0, 0), a darker red that keeps the shading.
        Drawable mDrawable = getResources().getDrawable(hair_category.get(pos_hair)).mutate();

        // MULTIPLY tints the drawable: each channel is scaled by the chosen color, so white areas
        // take the full color and black areas stay black. A fresh Drawable is loaded every time,
        // so colors replace each other instead of stacking, and mutate() keeps the tint off the
        // resource's shared state, so a later load of the same style starts untinted.
        mDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY));
        // Replacing the drawable keeps the sticker's view, so its place in flMain and its alpha
        // stay as they were.
        iv_sticker.setImageDrawable(mDrawable);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 102 is handled here and the break keeps it from reaching super. Any other
        // code goes to the superclass.
        switch (requestCode) {
            case 102: {
                // A cancelled request hands back an empty result array, so the length is checked
                // before grantResults[0] is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Builds a dialog with one bar each for hair, mustache and beard. Each bar starts at its
     * stored value, and every movement both saves the new value and sets that sticker's alpha at
     * once, so the preview updates live.
     */
    private void opacityDialog() {

        builder = new AlertDialog.Builder(ResultActivity.this);
        View subView = getLayoutInflater().inflate(R.layout.opacity_dailog, null);
        builder.setView(subView);
        opacityBarHair = (SeekBar) subView.findViewById(R.id.opacityHair);
        opacityBarMustache = (SeekBar) subView.findViewById(R.id.opacityMustache);
        opacityBarBeard= (SeekBar) subView.findViewById(R.id.opacityBeard);

        // Stored values default to 100, which matches the 1.2f alpha (100 / 100 + 0.2f) that
        // setupUI gives when nothing is stored yet.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ResultActivity.this);

        progressHair =  preferences.getInt("positionHair",100);
        progressMustache =  preferences.getInt("positionMustache",100);
        progressBeard =  preferences.getInt("positionBeard",100);

        // The bars are set before their listeners are attached below, so these initial values do
        // not trigger onProgressChanged or rewrite preferences.
        opacityBarHair.setProgress(progressHair);
        opacityBarMustache.setProgress(progressMustache);
        opacityBarBeard.setProgress(progressBeard);

        opacityBarHair.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, so the next dialog and setupUI read the new value.
                SharedPreferences preferencesHair = PreferenceManager.getDefaultSharedPreferences(ResultActivity.this);
                SharedPreferences.Editor editorHair = preferencesHair.edit();
                editorHair.putInt("positionHair", progress);
                editorHair.apply();
                // Same mapping as setupUI: progress 30 gives 30f / 100 = 0.3f, which becomes 0.5f
                // with the offset; progress 0 still leaves the hair at 0.2f.
                float alpha = (float) progress / 100;
                Log.d("Tag", "Progress=" + alpha);
                iv_sticker.setAlpha(alpha+0.2f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same store-and-apply pattern for the mustache, under the "positionMustache" key that
        // setupUI reads.
        opacityBarMustache.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                SharedPreferences preferencesMustache = PreferenceManager.getDefaultSharedPreferences(ResultActivity.this);
                SharedPreferences.Editor editorMustache = preferencesMustache.edit();
                editorMustache.putInt("positionMustache", progress);
                editorMustache.apply();
                float alpha = (float) progress / 100;
                Log.d("Tag", "Progress=" + alpha);
                iv_sticker_mustache.setAlpha(alpha+0.2f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same store-and-apply pattern for the beard, under the "positionBeard" key.
        opacityBarBeard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                SharedPreferences preferencesBeard = PreferenceManager.getDefaultSharedPreferences(ResultActivity.this);
                SharedPreferences.Editor editorBeard = preferencesBeard.edit();
                editorBeard.putInt("positionBeard", progress);
                editorBeard.apply();
                float alpha = (float) progress / 100;
                Log.d("Tag", "Progress=" + alpha);
                iv_sticker_beard.setAlpha(alpha+0.2f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Both buttons only close the dialog. Values were already saved and applied while the bars
        // moved, so Cancel does not undo them.
        builder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
        // A new dialog is created on each call, and it is not kept in styleDialog, so the style
        // callbacks never dismiss it.
        AlertDialog alertDialog =builder.create();
        alertDialog.show();
    }




    /**
     * Builds the hair picker: the shared dialog layout with a two-column grid. The list is rebuilt
     * each time, and its order defines the positions that onHairStyleClick and onColorListClick
     * use.
     */
    private void hairStyleDialog() {

        builder=new AlertDialog.Builder(this);
        View dialogView=getLayoutInflater().inflate(R.layout.quotes_dailog,null);
        builder.setView(dialogView);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.card_recycler_category_list);
        lLayout = new GridLayoutManager(this,  2);
        // Tells RecyclerView that its own size does not depend on the adapter's content, so
        // changes to items do not force the whole dialog to lay out again.
        recyclerView.setHasFixedSize(true);

        // List order is grid order. Index 0 is img1 and index 36 is img_1, so adding or removing
        // an entry shifts the positions of every style after it.
        hair_category = new ArrayList<Integer>();
        hair_category.add(R.drawable.img1);
        hair_category.add(R.drawable.img2);
        hair_category.add(R.drawable.img3);
        hair_category.add(R.drawable.img4);
        hair_category.add(R.drawable.img5);
        hair_category.add(R.drawable.img6);
        hair_category.add(R.drawable.img7);
        hair_category.add(R.drawable.img8);
        hair_category.add(R.drawable.img9);
        hair_category.add(R.drawable.img10);
        hair_category.add(R.drawable.img11);
        hair_category.add(R.drawable.img12);
        hair_category.add(R.drawable.img13);
        hair_category.add(R.drawable.img14);
        hair_category.add(R.drawable.img15);
        hair_category.add(R.drawable.img16);
        hair_category.add(R.drawable.img17);
        hair_category.add(R.drawable.img18);
        hair_category.add(R.drawable.img19);
        hair_category.add(R.drawable.img20);
        hair_category.add(R.drawable.img21);
        hair_category.add(R.drawable.img22);
        hair_category.add(R.drawable.img23);
        hair_category.add(R.drawable.img24);
        hair_category.add(R.drawable.img25);
        hair_category.add(R.drawable.img26);
        hair_category.add(R.drawable.img27);
        hair_category.add(R.drawable.img28);
        hair_category.add(R.drawable.img29);
        hair_category.add(R.drawable.img30);
        hair_category.add(R.drawable.img31);
        hair_category.add(R.drawable.img32);
        hair_category.add(R.drawable.img33);
        hair_category.add(R.drawable.img34);
        hair_category.add(R.drawable.img35);
        hair_category.add(R.drawable.img36);
        hair_category.add(R.drawable.img_1);
        hair_category.add(R.drawable.img_2);
        hair_category.add(R.drawable.img_3);
        hair_category.add(R.drawable.img_4);
        hair_category.add(R.drawable.img_5);
        hair_category.add(R.drawable.img_6);
        hair_category.add(R.drawable.img_7);
        hair_category.add(R.drawable.img_8);
        hair_category.add(R.drawable.img_9);
        hair_category.add(R.drawable.img_10);
        hair_category.add(R.drawable.img_11);
        hair_category.add(R.drawable.img_12);
        hair_category.add(R.drawable.img_13);
        hair_category.add(R.drawable.img_14);
        hair_category.add(R.drawable.img_15);
        hair_category.add(R.drawable.img_16);
        hair_category.add(R.drawable.img_17);
        hair_category.add(R.drawable.img_18);
        hair_category.add(R.drawable.img_19);
        hair_category.add(R.drawable.img_20);
        hair_category.add(R.drawable.img_21);
        hair_category.add(R.drawable.img_22);
        hair_category.add(R.drawable.img_23);
        hair_category.add(R.drawable.img_24);
        hair_category.add(R.drawable.img_25);
        hair_category.add(R.drawable.img_26);
        hair_category.add(R.drawable.img_27);
        hair_category.add(R.drawable.img_28);
        hair_category.add(R.drawable.img_29);
        hair_category.add(R.drawable.img_30);
        hair_category.add(R.drawable.img_31);
        hair_category.add(R.drawable.img_32);
        hair_category.add(R.drawable.img_33);
        hair_category.add(R.drawable.img_34);
        hair_category.add(R.drawable.img_35);
        hair_category.add(R.drawable.bhair1);
        hair_category.add(R.drawable.bhair6);
        hair_category.add(R.drawable.bhair7);
        hair_category.add(R.drawable.bhair9);
        hair_category.add(R.drawable.bhair10);
        hair_category.add(R.drawable.bhair13);
        hair_category.add(R.drawable.bhair14);
        hair_category.add(R.drawable.bhair15);
        hair_category.add(R.drawable.bhair18);
        hair_category.add(R.drawable.bhair24);
        hair_category.add(R.drawable.bhair25);
        hair_category.add(R.drawable.bhair29);
        hair_category.add(R.drawable.bhair32);
        hair_category.add(R.drawable.bhair33);
        hair_category.add(R.drawable.bhair34);
        hair_category.add(R.drawable.bhair36);
        hair_category.add(R.drawable.bhair39);
        hair_category.add(R.drawable.bhair40);
        hair_category.add(R.drawable.hair1);
        hair_category.add(R.drawable.hair2);
        hair_category.add(R.drawable.hair3);
        hair_category.add(R.drawable.hair4);
        hair_category.add(R.drawable.hair5);
        hair_category.add(R.drawable.hair6);
        hair_category.add(R.drawable.hair7);
        hair_category.add(R.drawable.hair8);
        hair_category.add(R.drawable.hair9);
        hair_category.add(R.drawable.hair10);
        hair_category.add(R.drawable.hair11);
        hair_category.add(R.drawable.hair12);
        hair_category.add(R.drawable.hair13);
        hair_category.add(R.drawable.hair14);
        hair_category.add(R.drawable.hair15);
        hair_category.add(R.drawable.hair16);
        hair_category.add(R.drawable.hair17);
        hair_category.add(R.drawable.heir0);
        hair_category.add(R.drawable.heir1);
        hair_category.add(R.drawable.heir2);
        hair_category.add(R.drawable.heir3);
        hair_category.add(R.drawable.heir4);
        hair_category.add(R.drawable.heir5);
        hair_category.add(R.drawable.heir6);
        hair_category.add(R.drawable.heir7);
        hair_category.add(R.drawable.heir8);
        hair_category.add(R.drawable.heir9);
        hair_category.add(R.drawable.heir10);
        hair_category.add(R.drawable.heir11);
        hair_category.add(R.drawable.heir12);
        hair_category.add(R.drawable.heir13);
        hair_category.add(R.drawable.heir14);
        hair_category.add(R.drawable.heir15);
        hair_category.add(R.drawable.heir16);
        hair_category.add(R.drawable.heir17);
        hair_category.add(R.drawable.heir18);
        hair_category.add(R.drawable.heir19);
        hair_category.add(R.drawable.heir20);
        hair_category.add(R.drawable.man_hair_1);
        hair_category.add(R.drawable.man_hair_2);
        hair_category.add(R.drawable.man_hair_3);
        hair_category.add(R.drawable.man_hair_4);
        hair_category.add(R.drawable.man_hair_5);
        hair_category.add(R.drawable.man_hair_6);
        hair_category.add(R.drawable.man_hair_7);
        hair_category.add(R.drawable.man_hair_8);
        hair_category.add(R.drawable.man_hair_9);
        hair_category.add(R.drawable.man_hair_10);
        hair_category.add(R.drawable.man_hair_11);
        hair_category.add(R.drawable.man_hair_12);
        hair_category.add(R.drawable.man_hair_13);
        hair_category.add(R.drawable.man_hair_14);
        hair_category.add(R.drawable.man_hair_15);
        hair_category.add(R.drawable.man_hair_16);
        hair_category.add(R.drawable.man_hair_18);
        hair_category.add(R.drawable.man_hair_19);
        hair_category.add(R.drawable.man_hair_20);
        hair_category.add(R.drawable.man_hair_21);
        hair_category.add(R.drawable.man_hair_22);
        hair_category.add(R.drawable.man_hair_23);
        hair_category.add(R.drawable.man_hair_24);
        hair_category.add(R.drawable.man_hair_25);
        hair_category.add(R.drawable.man_hair_26);
        hair_category.add(R.drawable.man_hair_27);
        hair_category.add(R.drawable.man_hair_28);
        hair_category.add(R.drawable.man_hair_29);
        hair_category.add(R.drawable.man_hair_30);
        hair_category.add(R.drawable.man_hair_31);
        hair_category.add(R.drawable.man_hair_32);
        hair_category.add(R.drawable.man_hair_33);
        hair_category.add(R.drawable.man_hair_34);
        hair_category.add(R.drawable.man_hair_36);
        hair_category.add(R.drawable.man_hair_37);
        hair_category.add(R.drawable.man_hair_38);
        hair_category.add(R.drawable.man_hair_39);
        hair_category.add(R.drawable.man_hair_40);
        hair_category.add(R.drawable.man_hair_41);
        hair_category.add(R.drawable.man_hair_42);
        hair_category.add(R.drawable.man_hair_43);
        hair_category.add(R.drawable.man_hair_44);
        hair_category.add(R.drawable.man_hair_45);
        hair_category.add(R.drawable.man_hair_46);
        hair_category.add(R.drawable.man_hair_47);
        hair_category.add(R.drawable.man_hair_48);
        hair_category.add(R.drawable.man_hair_49);
        hair_category.add(R.drawable.man_hair_50);
        hair_category.add(R.drawable.man_hair_51);
        hair_category.add(R.drawable.man_hair_52);
        hair_category.add(R.drawable.man_hair_53);
        hair_category.add(R.drawable.man_hair_54);
        hair_category.add(R.drawable.man_hair_55);
        hair_category.add(R.drawable.man_hair_56);
        hair_category.add(R.drawable.man_hair_57);
        hair_category.add(R.drawable.man_hair_58);
        hair_category.add(R.drawable.man_hair_59);
        hair_category.add(R.drawable.man_hair_60);
        hair_category.add(R.drawable.man_hair_61);
        hair_category.add(R.drawable.man_hair_62);
        hair_category.add(R.drawable.man_hair_63);
        hair_category.add(R.drawable.man_hair_64);
        hair_category.add(R.drawable.man_hair_65);
        hair_category.add(R.drawable.man_hair_66);
        hair_category.add(R.drawable.man_hair_67);
        hair_category.add(R.drawable.man_hair_68);
        hair_category.add(R.drawable.man_hair_69);


        // The adapter gets this activity as the OnHairStyleItemClick listener, and it reports the
        // tapped grid position into hair_category.
        RecyclerView.Adapter<HairStyleDataAdapter.ViewHolder> adapter = new HairStyleDataAdapter(this,
                ResultActivity.this,hair_category);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(lLayout);
        // Overwrites styleDialog, which the style callbacks dismiss after a pick.
        styleDialog = builder.create();
        // A transparent window background leaves only the inflated layout's own background visible
        // around the grid.
        styleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        styleDialog.show();

    }

    /**
     * Builds the glasses picker the same way as the hair one. Index 0 is glass and index 1 is
     * glass1, and the index is what onGlassStyleClick receives.
     */
    private void glassStyleDialog() {

        builder=new AlertDialog.Builder(this);
        View dialogView=getLayoutInflater().inflate(R.layout.quotes_dailog,null);
        builder.setView(dialogView);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.card_recycler_category_list);
        lLayout = new GridLayoutManager(this,  2);
        recyclerView.setHasFixedSize(true);

        // Thirteen entries without an underscore come first, so glass_1 sits at index 13.
        glass_category = new ArrayList<Integer>();
        glass_category.add(R.drawable.glass);
        glass_category.add(R.drawable.glass1);
        glass_category.add(R.drawable.glass2);
        glass_category.add(R.drawable.glass3);
        glass_category.add(R.drawable.glass4);
        glass_category.add(R.drawable.glass5);
        glass_category.add(R.drawable.glass6);
        glass_category.add(R.drawable.glass7);
        glass_category.add(R.drawable.glass8);
        glass_category.add(R.drawable.glass9);
        glass_category.add(R.drawable.glass10);
        glass_category.add(R.drawable.glass11);
        glass_category.add(R.drawable.glass12);
        glass_category.add(R.drawable.glass_1);
        glass_category.add(R.drawable.glass_2);
        glass_category.add(R.drawable.glass_3);
        glass_category.add(R.drawable.glass_4);
        glass_category.add(R.drawable.glass_5);
        glass_category.add(R.drawable.glass_6);
        glass_category.add(R.drawable.glass_7);
        glass_category.add(R.drawable.glass_8);
        glass_category.add(R.drawable.glass_9);
        glass_category.add(R.drawable.glass_10);
        glass_category.add(R.drawable.glass_11);
        glass_category.add(R.drawable.glass_12);
        glass_category.add(R.drawable.glass_13);
        glass_category.add(R.drawable.glass_14);
        glass_category.add(R.drawable.glass_15);
        glass_category.add(R.drawable.glass_16);
        glass_category.add(R.drawable.glass_17);
        glass_category.add(R.drawable.glass_18);
        glass_category.add(R.drawable.glass_19);
        glass_category.add(R.drawable.glass_20);
        glass_category.add(R.drawable.glass_21);
        glass_category.add(R.drawable.glass_22);
        glass_category.add(R.drawable.glass_23);
        glass_category.add(R.drawable.glass_24);
        glass_category.add(R.drawable.glass_25);
        glass_category.add(R.drawable.glass_26);
        glass_category.add(R.drawable.glass_27);
        glass_category.add(R.drawable.glass_28);
        glass_category.add(R.drawable.glass_29);
        glass_category.add(R.drawable.glass_30);
        glass_category.add(R.drawable.glass_31);
        glass_category.add(R.drawable.glass_32);
        glass_category.add(R.drawable.glass_33);
        glass_category.add(R.drawable.glass_34);
        glass_category.add(R.drawable.glass_35);
        glass_category.add(R.drawable.glass_36);
        glass_category.add(R.drawable.glass_37);
        glass_category.add(R.drawable.glass_38);
        glass_category.add(R.drawable.glass_39);
        glass_category.add(R.drawable.glass_40);
        glass_category.add(R.drawable.glass_41);
        glass_category.add(R.drawable.glass_42);
        glass_category.add(R.drawable.glass_43);
        glass_category.add(R.drawable.glass_44);
        glass_category.add(R.drawable.glass_45);
        glass_category.add(R.drawable.glass_46);
        glass_category.add(R.drawable.glass_47);
        glass_category.add(R.drawable.glass_48);
        glass_category.add(R.drawable.glass_49);
        glass_category.add(R.drawable.glass_50);
        glass_category.add(R.drawable.glass_51);
        glass_category.add(R.drawable.glass_52);
        glass_category.add(R.drawable.glass_53);
        glass_category.add(R.drawable.glass_54);
        glass_category.add(R.drawable.glass_55);
        glass_category.add(R.drawable.glass_56);
        glass_category.add(R.drawable.glass_57);
        glass_category.add(R.drawable.glass_58);
        glass_category.add(R.drawable.glass_59);
        glass_category.add(R.drawable.glass_60);
        glass_category.add(R.drawable.glass_61);
        glass_category.add(R.drawable.glass_62);
        glass_category.add(R.drawable.glass_63);
        glass_category.add(R.drawable.glass_64);
        glass_category.add(R.drawable.glass_65);
        glass_category.add(R.drawable.glass_66);
        glass_category.add(R.drawable.glass_67);
        glass_category.add(R.drawable.glass_68);
        glass_category.add(R.drawable.glass_69);
        glass_category.add(R.drawable.glass_70);
        glass_category.add(R.drawable.glass_71);
        glass_category.add(R.drawable.glass_72);
        glass_category.add(R.drawable.glass_73);
        glass_category.add(R.drawable.glass_74);
        glass_category.add(R.drawable.glass_75);
        glass_category.add(R.drawable.glass_76);
        glass_category.add(R.drawable.glass_77);
        glass_category.add(R.drawable.glass_78);
        glass_category.add(R.drawable.glass_79);
        glass_category.add(R.drawable.glass_80);
        glass_category.add(R.drawable.glass_81);
        glass_category.add(R.drawable.glass_82);
        glass_category.add(R.drawable.glass_83);


        // The adapter reports taps to onGlassStyleClick with a position in glass_category.
        RecyclerView.Adapter<GlassStyleDataAdapter.ViewHolder> adapter = new GlassStyleDataAdapter(this,
                ResultActivity.this,glass_category);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(lLayout);
        styleDialog = builder.create();
        styleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        styleDialog.show();
    }

    /**
     * Builds the mustache picker. Each entry's number matches its index: mustache_0 is at 0 and
     * mustache_92 is at 92.
     */
    private void mustacheStyleDialog() {
        builder=new AlertDialog.Builder(this);
        View dialogView=getLayoutInflater().inflate(R.layout.quotes_dailog,null);
        builder.setView(dialogView);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.card_recycler_category_list);
        lLayout = new GridLayoutManager(this,  2);
        recyclerView.setHasFixedSize(true);

        mustache_category = new ArrayList<Integer>();
        mustache_category.add(R.drawable.mustache_0);
        mustache_category.add(R.drawable.mustache_1);
        mustache_category.add(R.drawable.mustache_2);
        mustache_category.add(R.drawable.mustache_3);
        mustache_category.add(R.drawable.mustache_4);
        mustache_category.add(R.drawable.mustache_5);
        mustache_category.add(R.drawable.mustache_6);
        mustache_category.add(R.drawable.mustache_7);
        mustache_category.add(R.drawable.mustache_8);
        mustache_category.add(R.drawable.mustache_9);
        mustache_category.add(R.drawable.mustache_10);
        mustache_category.add(R.drawable.mustache_11);
        mustache_category.add(R.drawable.mustache_12);
        mustache_category.add(R.drawable.mustache_13);
        mustache_category.add(R.drawable.mustache_14);
        mustache_category.add(R.drawable.mustache_15);
        mustache_category.add(R.drawable.mustache_16);
        mustache_category.add(R.drawable.mustache_17);
        mustache_category.add(R.drawable.mustache_18);
        mustache_category.add(R.drawable.mustache_19);
        mustache_category.add(R.drawable.mustache_20);
        mustache_category.add(R.drawable.mustache_21);
        mustache_category.add(R.drawable.mustache_22);
        mustache_category.add(R.drawable.mustache_23);
        mustache_category.add(R.drawable.mustache_24);
        mustache_category.add(R.drawable.mustache_25);
        mustache_category.add(R.drawable.mustache_26);
        mustache_category.add(R.drawable.mustache_27);
        mustache_category.add(R.drawable.mustache_28);
        mustache_category.add(R.drawable.mustache_29);
        mustache_category.add(R.drawable.mustache_30);
        mustache_category.add(R.drawable.mustache_31);
        mustache_category.add(R.drawable.mustache_32);
        mustache_category.add(R.drawable.mustache_33);
        mustache_category.add(R.drawable.mustache_34);
        mustache_category.add(R.drawable.mustache_35);
        mustache_category.add(R.drawable.mustache_36);
        mustache_category.add(R.drawable.mustache_37);
        mustache_category.add(R.drawable.mustache_38);
        mustache_category.add(R.drawable.mustache_39);
        mustache_category.add(R.drawable.mustache_40);
        mustache_category.add(R.drawable.mustache_41);
        mustache_category.add(R.drawable.mustache_42);
        mustache_category.add(R.drawable.mustache_43);
        mustache_category.add(R.drawable.mustache_44);
        mustache_category.add(R.drawable.mustache_45);
        mustache_category.add(R.drawable.mustache_46);
        mustache_category.add(R.drawable.mustache_47);
        mustache_category.add(R.drawable.mustache_48);
        mustache_category.add(R.drawable.mustache_49);
        mustache_category.add(R.drawable.mustache_50);
        mustache_category.add(R.drawable.mustache_51);
        mustache_category.add(R.drawable.mustache_52);
        mustache_category.add(R.drawable.mustache_53);
        mustache_category.add(R.drawable.mustache_54);
        mustache_category.add(R.drawable.mustache_55);
        mustache_category.add(R.drawable.mustache_56);
        mustache_category.add(R.drawable.mustache_57);
        mustache_category.add(R.drawable.mustache_58);
        mustache_category.add(R.drawable.mustache_59);
        mustache_category.add(R.drawable.mustache_60);
        mustache_category.add(R.drawable.mustache_61);
        mustache_category.add(R.drawable.mustache_62);
        mustache_category.add(R.drawable.mustache_63);
        mustache_category.add(R.drawable.mustache_64);
        mustache_category.add(R.drawable.mustache_65);
        mustache_category.add(R.drawable.mustache_66);
        mustache_category.add(R.drawable.mustache_67);
        mustache_category.add(R.drawable.mustache_68);
        mustache_category.add(R.drawable.mustache_69);
        mustache_category.add(R.drawable.mustache_70);
        mustache_category.add(R.drawable.mustache_71);
        mustache_category.add(R.drawable.mustache_72);
        mustache_category.add(R.drawable.mustache_73);
        mustache_category.add(R.drawable.mustache_74);
        mustache_category.add(R.drawable.mustache_75);
        mustache_category.add(R.drawable.mustache_76);
        mustache_category.add(R.drawable.mustache_77);
        mustache_category.add(R.drawable.mustache_78);
        mustache_category.add(R.drawable.mustache_79);
        mustache_category.add(R.drawable.mustache_80);
        mustache_category.add(R.drawable.mustache_81);
        mustache_category.add(R.drawable.mustache_82);
        mustache_category.add(R.drawable.mustache_83);
        mustache_category.add(R.drawable.mustache_84);
        mustache_category.add(R.drawable.mustache_85);
        mustache_category.add(R.drawable.mustache_86);
        mustache_category.add(R.drawable.mustache_87);
        mustache_category.add(R.drawable.mustache_88);
        mustache_category.add(R.drawable.mustache_89);
        mustache_category.add(R.drawable.mustache_90);
        mustache_category.add(R.drawable.mustache_91);
        mustache_category.add(R.drawable.mustache_92);


        // The adapter reports taps to onMustacheStyleClick with a position in mustache_category.
        RecyclerView.Adapter<MustacheStyleDataAdapter.ViewHolder> adapter = new MustacheStyleDataAdapter(this,
                ResultActivity.this,mustache_category);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(lLayout);
        styleDialog = builder.create();
        styleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        styleDialog.show();
    }

    /**
     * Builds the beard picker. Positions are list indices, not the numbers in the names: beard_4
     * is at index 3 because it directly follows beard_2.
     */
    private void beardStyleDialog() {
        builder=new AlertDialog.Builder(this);
        View dialogView=getLayoutInflater().inflate(R.layout.quotes_dailog,null);
        builder.setView(dialogView);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.card_recycler_category_list);
        lLayout = new GridLayoutManager(this,  2);
        recyclerView.setHasFixedSize(true);

        beard_category = new ArrayList<Integer>();
        beard_category.add(R.drawable.beard_0);
        beard_category.add(R.drawable.beard_1);
        beard_category.add(R.drawable.beard_2);
        beard_category.add(R.drawable.beard_4);
        beard_category.add(R.drawable.beard_5);
        beard_category.add(R.drawable.beard_6);
        beard_category.add(R.drawable.beard_7);
        beard_category.add(R.drawable.beard_8);
        beard_category.add(R.drawable.beard_9);
        beard_category.add(R.drawable.beard_10);
        beard_category.add(R.drawable.beard_11);
        beard_category.add(R.drawable.beard_12);
        beard_category.add(R.drawable.beard_13);
        beard_category.add(R.drawable.beard_14);
        beard_category.add(R.drawable.beard_17);
        beard_category.add(R.drawable.beard_18);
        beard_category.add(R.drawable.beard_19);
        beard_category.add(R.drawable.beard_20);
        beard_category.add(R.drawable.beard_21);
        beard_category.add(R.drawable.beard_22);
        beard_category.add(R.drawable.beard_23);
        beard_category.add(R.drawable.beard_24);
        beard_category.add(R.drawable.beard_25);
        beard_category.add(R.drawable.beard_26);
        beard_category.add(R.drawable.beard_28);
        beard_category.add(R.drawable.beard_29);
        beard_category.add(R.drawable.beard_30);
        beard_category.add(R.drawable.beard_31);
        beard_category.add(R.drawable.beard_32);
        beard_category.add(R.drawable.beard_33);
        beard_category.add(R.drawable.beard_34);
        beard_category.add(R.drawable.beard_35);
        beard_category.add(R.drawable.beard_36);
        beard_category.add(R.drawable.beard_37);
        beard_category.add(R.drawable.beard_38);
        beard_category.add(R.drawable.beard_39);
        beard_category.add(R.drawable.beard_40);
        beard_category.add(R.drawable.beard_41);
        beard_category.add(R.drawable.beard_42);
        beard_category.add(R.drawable.beard_43);
        beard_category.add(R.drawable.beard_44);
        beard_category.add(R.drawable.beard_45);
        beard_category.add(R.drawable.beard_46);
        beard_category.add(R.drawable.beard_47);
        beard_category.add(R.drawable.beard_48);
        beard_category.add(R.drawable.beard_49);
        beard_category.add(R.drawable.beard_50);
        beard_category.add(R.drawable.beard_51);
        beard_category.add(R.drawable.beard_52);
        beard_category.add(R.drawable.beard_53);
        beard_category.add(R.drawable.beard_54);
        beard_category.add(R.drawable.beard_55);
        beard_category.add(R.drawable.beard_56);
        beard_category.add(R.drawable.beard_57);
        beard_category.add(R.drawable.beard_58);
        beard_category.add(R.drawable.beard_59);
        beard_category.add(R.drawable.beard_60);
        beard_category.add(R.drawable.beard_61);
        beard_category.add(R.drawable.beard_62);
        beard_category.add(R.drawable.beard_63);
        beard_category.add(R.drawable.beard_64);
        beard_category.add(R.drawable.beard_65);
        beard_category.add(R.drawable.beard_66);
        beard_category.add(R.drawable.beard_67);
        beard_category.add(R.drawable.beard_68);
        beard_category.add(R.drawable.beard_69);
        beard_category.add(R.drawable.beard_70);
        beard_category.add(R.drawable.beard_71);
        beard_category.add(R.drawable.beard_72);
        beard_category.add(R.drawable.beard_73);
        beard_category.add(R.drawable.beard_74);
        beard_category.add(R.drawable.beard_75);
        beard_category.add(R.drawable.beard_76);
        beard_category.add(R.drawable.beard_77);

        // The adapter reports taps to onBeardStyleClick with a position in beard_category.
        RecyclerView.Adapter<BeardStyleDataAdapter.ViewHolder> adapter = new BeardStyleDataAdapter(this,
                ResultActivity.this,beard_category);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(lLayout);
        styleDialog = builder.create();
        styleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        styleDialog.show();
    }

    /**
     * Builds the cap picker. As with the beards, positions are list indices: cap_16 is at index 15
     * because it directly follows cap_14.
     */
    private void capsStyleDialog() {
        builder=new AlertDialog.Builder(this);
        View dialogView=getLayoutInflater().inflate(R.layout.quotes_dailog,null);
        builder.setView(dialogView);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.card_recycler_category_list);
        lLayout = new GridLayoutManager(this,  2);
        recyclerView.setHasFixedSize(true);

        caps_category = new ArrayList<Integer>();
        caps_category.add(R.drawable.cap_0);
        caps_category.add(R.drawable.cap_1);
        caps_category.add(R.drawable.cap_2);
        caps_category.add(R.drawable.cap_3);
        caps_category.add(R.drawable.cap_4);
        caps_category.add(R.drawable.cap_5);
        caps_category.add(R.drawable.cap_6);
        caps_category.add(R.drawable.cap_7);
        caps_category.add(R.drawable.cap_8);
        caps_category.add(R.drawable.cap_9);
        caps_category.add(R.drawable.cap_10);
        caps_category.add(R.drawable.cap_11);
        caps_category.add(R.drawable.cap_12);
        caps_category.add(R.drawable.cap_13);
        caps_category.add(R.drawable.cap_14);
        caps_category.add(R.drawable.cap_16);
        caps_category.add(R.drawable.cap_17);
        caps_category.add(R.drawable.cap_18);
        caps_category.add(R.drawable.cap_19);
        caps_category.add(R.drawable.cap_20);
        caps_category.add(R.drawable.cap_21);
        caps_category.add(R.drawable.cap_22);
        caps_category.add(R.drawable.cap_23);
        caps_category.add(R.drawable.cap_24);
        caps_category.add(R.drawable.cap_25);
        caps_category.add(R.drawable.cap_26);
        caps_category.add(R.drawable.cap_27);
        caps_category.add(R.drawable.cap_28);
        caps_category.add(R.drawable.cap_29);
        caps_category.add(R.drawable.cap_30);
        caps_category.add(R.drawable.cap_31);
        caps_category.add(R.drawable.cap_32);
        caps_category.add(R.drawable.cap_33);
        caps_category.add(R.drawable.cap_34);
        caps_category.add(R.drawable.cap_35);
        caps_category.add(R.drawable.cap_36);
        caps_category.add(R.drawable.cap_37);
        caps_category.add(R.drawable.cap_38);
        caps_category.add(R.drawable.cap_39);
        caps_category.add(R.drawable.cap_40);
        caps_category.add(R.drawable.cap_41);
        caps_category.add(R.drawable.cap_42);
        caps_category.add(R.drawable.cap_43);
        caps_category.add(R.drawable.cap_44);
        caps_category.add(R.drawable.cap_45);
        caps_category.add(R.drawable.cap_46);
        caps_category.add(R.drawable.cap_47);
        caps_category.add(R.drawable.cap_48);
        caps_category.add(R.drawable.cap_49);
        caps_category.add(R.drawable.cap_50);
        caps_category.add(R.drawable.cap_51);
        caps_category.add(R.drawable.cap_52);
        caps_category.add(R.drawable.cap_53);
        caps_category.add(R.drawable.cap_54);
        caps_category.add(R.drawable.cap_55);
        caps_category.add(R.drawable.cap_56);
        caps_category.add(R.drawable.cap_57);
        caps_category.add(R.drawable.cap_58);
        caps_category.add(R.drawable.cap_59);
        caps_category.add(R.drawable.cap_60);
        caps_category.add(R.drawable.cap_61);
        caps_category.add(R.drawable.cap_62);
        caps_category.add(R.drawable.cap_63);


        // The adapter reports taps to onCapStyleClick with a position in caps_category.
        RecyclerView.Adapter<CapStyleDataAdapter.ViewHolder> adapter = new CapStyleDataAdapter(this,
                ResultActivity.this,caps_category);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(lLayout);
        styleDialog = builder.create();
        styleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        styleDialog.show();
    }

    /**
     * Records the hair index for later tinting and shows that style. setImageResource replaces any
     * tinted drawable, so a new style starts untinted until a color is tapped again.
     */
    @Override
    public  void onHairStyleClick(int pos) {
        pos_hair=pos;
        // The sticker is removed before it is re-added, because addView throws
        // IllegalStateException for a view that already has a parent. Removing a view that is not
        // in the frame does nothing. Re-adding also puts the sticker last, so it draws above the
        // stickers added before it.
        flMain.removeView(iv_sticker);
        iv_sticker.setImageResource(hair_category.get(pos));
        flMain.addView(iv_sticker);
        // styleDialog holds whichever style dialog opened last; every style callback dismisses
        // it, so the adapter callbacks assume only one style dialog is open at a time.
        styleDialog.dismiss();
    }

    @Override
    public void onGlassStyleClick(int pos) {
        // Same remove, set and add order as the hair callback, which brings the glasses to the top
        // of the frame.
        flMain.removeView(iv_sticker_glass);
        iv_sticker_glass.setImageResource(glass_category.get(pos));
        flMain.addView(iv_sticker_glass);
        styleDialog.dismiss();
    }

    @Override
    public void onMustacheStyleClick(int pos) {
        // Same remove, set and add order. The alpha set from the opacity bar is kept, because the
        // view itself is reused.
        flMain.removeView(iv_sticker_mustache);
        iv_sticker_mustache.setImageResource(mustache_category.get(pos));
        flMain.addView(iv_sticker_mustache);
        styleDialog.dismiss();
    }

    @Override
    public void onCapStyleClick(int pos) {
        // Same remove, set and add order for the cap, which then draws above every sticker added
        // earlier.
        flMain.removeView(iv_sticker_cap);
        iv_sticker_cap.setImageResource(caps_category.get(pos));
        flMain.addView(iv_sticker_cap);
        styleDialog.dismiss();
    }

    @Override
    public void onBeardStyleClick(int pos) {
        // Same remove, set and add order for the beard. Its stored alpha from setupUI or the bar
        // stays in place across picks.
        flMain.removeView(iv_sticker_beard);
        iv_sticker_beard.setImageResource(beard_category.get(pos));
        flMain.addView(iv_sticker_beard);
        styleDialog.dismiss();
    }
}
