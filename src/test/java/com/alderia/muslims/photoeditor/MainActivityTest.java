/*
 * Robolectric tests for MainActivity's pick flow, using native graphics so bitmaps really encode
 * and decode. The first test clicks pick and checks the picker intent. It then registers JPEG
 * bytes under a content Uri, feeds back an OK result, and starts ResultActivity from the intent
 * MainActivity launched, expecting a 120-pixel-wide photo. The second test returns a cancelled
 * result and checks nothing is started after the picker. jpeg is also used by the other test
 * classes to write image files.
 */
package com.alderia.muslims.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** A photo of the given size, as JPEG bytes. */
    static byte[] jpeg(int width, int height) {
        // One flat colour at the given size, compressed at quality 90; the pixel size survives
        // compression, and that size is what callers check.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 150, 100));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void pickedPhotoOpensInTheEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Without these registered bytes, the content resolver has nothing to open for this Uri
        // and the copy in onActivityResult fails.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(120, 80)));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), editor.getComponent().getClassName());
        // A file scheme shows the picked content was copied to a file rather than the content Uri
        // being passed on.
        assertEquals("file", editor.getData().getScheme());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, editor).setup().get();
        ImageView photo = result.findViewById(R.id.image_crop);
        assertNotNull(photo.getDrawable());
        // The width 120 matches the width given to jpeg, so the editor decoded the copied bytes.
        assertEquals(120, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void cancelledPickOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity shadow = shadowOf(main);
        // A cancelled result with null data meets the early return in onActivityResult.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // the pick stays the last activity started: no editor follows it
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
    }
}
