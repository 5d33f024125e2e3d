/*
 * Start screen with two buttons: one launches the system picker for any image type under
 * PICK_PHOTO, the other opens MyImagesActivity. When the picker answers, onActivityResult copies
 * the chosen content into a file in the cache dir and passes that file's Uri to
 * ResultActivity.startWithUri. Any other request code, a cancel, or a missing Uri makes it return
 * with nothing started.
 */
package com.alderia.muslims.photoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The start screen: picks a photo for the editor, or opens the saved images.
 */
public class MainActivity extends BaseActivity {

    private static final int PICK_PHOTO = 1;
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        findViewById(R.id.btn_my_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MyImagesActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every one of these cases returns before any file is opened, so a cancelled pick leaves
        // no editor behind.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The editor reads its Uri as a file path, so the picked content is copied to a file first.
        File photo = new File(getCacheDir(), "picked_photo.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(photo)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "copy picked photo", e);
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            // On a failed copy the error is shown and the editor is not started.
            return;
        }
        // The cache file name never changes, so each pick overwrites the copy made by the one
        // before.
        ResultActivity.startWithUri(this, Uri.fromFile(photo));
    }
}
