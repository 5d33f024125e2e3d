/*
 * Shows one saved image full screen and offers actions on it: share through any app, share aimed
 * at two fixed app packages, delete, and set as wallpaper. onCreate reads the path from the
 * "filepath" extra, displays it, loads a banner ad, then calls setupUIShare, which wires every
 * action button. All handlers read the filepath field, so they act on the image this screen was
 * opened with; the delete handler returns to MyImagesActivity and closes this screen.
 */
package com.alderia.muslims.photoeditor;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

import utility.AdManager;

public class ViewImage extends AppCompatActivity {

    private ImageView imageview, iv_whatsapp_image, iv_facebook_image,iv_delete_image;
    private TextView text;
    private TextView tv_share_image;
    private Intent i;
    private String filepath;
    private AdView mAdView;
    private Toolbar toolbar_imageItem;
    private LinearLayout lin_setWallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_image);

        //this tool bar set on Activity
        toolbar_imageItem = (Toolbar) findViewById(R.id.toolbar_imageItem);
        toolbar_imageItem.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar_imageItem);

        toolbar_imageItem.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ////this is for banner ad
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests an ad for the banner declared in the layout, using a default AdRequest with no
        // options set.
        mAdView.loadAd(adRequest);

        AdManager.showAd(getApplicationContext());

        setTitle(R.string.app_name);
        i = getIntent();
        filepath = i.getStringExtra("filepath");
        imageview = (ImageView) findViewById(R.id.full_image_view);
        // Uri.parse of a bare path gives a URI without a scheme, which ImageView loads as a file
        // path.
        imageview.setImageURI(Uri.parse(filepath));
        setupUIShare();
    }

    /**
     * Called once from onCreate after setContentView, because every findViewById here needs the
     * inflated layout.
     */
    public void setupUIShare() {
        tv_share_image = (TextView) findViewById(R.id.tv_share_image);
        tv_share_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The text joins the app name, a blank line, and the app_url string with the
                // package name appended; the two package-specific handlers below send the same
                // text.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n\n" +
                        getString(R.string.app_url) + getApplication().getPackageName());
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath));
                startActivity(Intent.createChooser(sharingIntent, "Share image using"));
            }
        });

        iv_whatsapp_image = (ImageView) findViewById(R.id.iv_whatsapp_image);
        iv_whatsapp_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Uri imageUri = Uri.parse("file://" + filepath);
                    Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                    whatsappIntent.setType("text/plain");
                    // setPackage limits resolution to the com.whatsapp package, so the chooser
                    // lists only that app's matching activities.
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n\n" +
                            getString(R.string.app_url) + getApplication().getPackageName());
                    // setType replaces the text/plain set above, so the intent goes out as
                    // image/jpeg.
                    whatsappIntent.setType("image/jpeg");
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(whatsappIntent, "Share with"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_facebook_image = (ImageView) findViewById(R.id.iv_facebook_image);
        iv_facebook_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    Uri imageUri = Uri.parse("file://" + filepath);
                    Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
                    facebookIntent.setType("text/plain");
                    // Same flow as the handler above, limited to the com.facebook.katana package
                    // instead.
                    facebookIntent.setPackage("com.facebook.katana");
                    facebookIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n\n" +
                            getString(R.string.app_url) + getApplication().getPackageName());
                    facebookIntent.setType("image/jpeg");
                    facebookIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(facebookIntent, "Share with"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_delete_image = (ImageView) findViewById(R.id.iv_delete_image);
        iv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ViewImage.this, MyImagesActivity.class);
                File file = new File(filepath);
                // The toast tells whether the file was removed.
                Toast.makeText(ViewImage.this, file.delete() ? "Image Deleted" : "Image not deleted", Toast.LENGTH_SHORT).show();
                // CLEAR_TOP finishes the activities above an existing MyImagesActivity in the task
                // rather than stacking a second gallery on top; finish() ends this screen in
                // either case.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        lin_setWallpaper = (LinearLayout) findViewById(R.id.lin_setWallpaper);
        lin_setWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(ViewImage.this);
                try {
                    // decodeFile returns null for an unreadable file, which fails like a failed
                    // write; the user is told the wallpaper was not changed.
                    Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                    if (bitmap == null) {
                        throw new IOException("cannot read " + filepath);
                    }
                    // setBitmap can also throw IOException, which reaches the same catch and the
                    // same toast.
                    myWallpaperManager.setBitmap(bitmap);
                    Toast.makeText(ViewImage.this, "wallpaper changed", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ViewImage.this, "wallpaper not changed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
