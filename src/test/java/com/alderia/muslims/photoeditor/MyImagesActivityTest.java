/*
 * Robolectric tests for MyImagesActivity and ViewImage, run against a mounted external storage
 * where each test writes JPEGs into the ManHairStyle folder. openMyImages reaches the grid as a
 * user does, through MainActivity's button. openViewer goes on to find a file's position in the
 * grid adapter and click that cell. The tests cover grid order, the empty state, sharing,
 * deleting, setting the wallpaper and the toolbar back arrows.
 */
package com.alderia.muslims.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyImagesActivityTest {

    private File folder;

    @Before
    public void mountStorage() {
        // Storage is marked mounted before any test touches the folder, and the folder is created
        // so save can write into it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "ManHairStyle");
        folder.mkdirs();
    }

    private File save(String name) throws Exception {
        File file = new File(folder, name);
        // Every saved file is 60 by 40 pixels, so a width of 60 later shows that file was the one
        // loaded.
        Files.write(file.toPath(), MainActivityTest.jpeg(60, 40));
        return file;
    }

    /** My Images, opened from MainActivity's button. */
    private MyImagesActivity openMyImages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_my_images).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MyImagesActivity.class, intent).setup().get();
    }

    private ViewImage openViewer(File file) {
        MyImagesActivity images = openMyImages();
        GridView grid = images.findViewById(R.id.gridview);
        int position = 0;
        // Steps through positions until getItem returns this path string; the file must be in the
        // grid, or the loop runs past its last item.
        while (!file.getPath().equals(grid.getAdapter().getItem(position))) {
            position++;
        }
        // The child index equals the adapter position only while every cell is on screen, which
        // holds for the few files these tests save.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(images).getNextStartedActivity();
        return Robolectric.buildActivity(ViewImage.class, intent).setup().get();
    }

    @Test
    public void gridShowsSavedImagesNewestFirstAndOpensTheTappedOne() throws Exception {
        // Files are written in a shuffled order, so the asserted order follows the numbers in the
        // names rather than the order of writing.
        File middle = save("1700000005000.jpg");
        File newest = save("1700000009000.jpg");
        File oldest = save("1700000001000.jpg");
        MyImagesActivity images = openMyImages();
        GridView grid = images.findViewById(R.id.gridview);
        // With files present, the no-images view is hidden.
        assertEquals(View.GONE, images.findViewById(R.id.flNoFounds).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(newest.getPath(), grid.getAdapter().getItem(0));
        assertEquals(middle.getPath(), grid.getAdapter().getItem(1));
        assertEquals(oldest.getPath(), grid.getAdapter().getItem(2));

        ImageView cell = (ImageView) grid.getChildAt(1);
        // Glide loads off the main thread, so this polls up to 100 times with 50 ms sleeps, about
        // 5 seconds, idling the main looper each time so the loaded image can reach the cell.
        for (int i = 0; i < 100 && cell.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cell.getDrawable());

        // Tapping cell 1 must open the viewer for the middle file, with its path and name as
        // extras.
        grid.performItemClick(cell, 1, 1);
        Intent viewer = shadowOf(images).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), viewer.getComponent().getClassName());
        assertEquals(middle.getPath(), viewer.getStringExtra("filepath"));
        assertEquals(middle.getName(), viewer.getStringExtra("filename"));
    }

    @Test
    public void emptyFolderShowsNoImages() {
        MyImagesActivity images = openMyImages();
        // An empty folder shows the no-images view and gives an adapter with 0 items.
        assertEquals(View.VISIBLE, images.findViewById(R.id.flNoFounds).getVisibility());
        assertEquals(0, ((GridView) images.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void viewerShowsTheImageAndSharesIt() throws Exception {
        File file = save("1700000001000.jpg");
        ViewImage viewer = openViewer(file);
        assertEquals(60, ((ImageView) viewer.findViewById(R.id.full_image_view)).getDrawable().getIntrinsicWidth());

        // The expected share text is the app name, a blank line, then app_url followed directly by
        // the package name.
        String text = viewer.getString(R.string.app_name) + "\n\n" + viewer.getString(R.string.app_url) + viewer.getPackageName();
        int[] buttons = {R.id.tv_share_image, R.id.iv_whatsapp_image, R.id.iv_facebook_image};
        // null means the plain share button sets no package; the other two buttons each target one
        // fixed package name.
        String[] packages = {null, "com.whatsapp", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            // Each button must start a chooser wrapping an ACTION_SEND of the file as a JPEG
            // stream with that text.
            viewer.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/jpeg", send.getType());
            assertEquals(packages[i], send.getPackage());
            assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void deleteRemovesTheFileAndReturnsToTheGrid() throws Exception {
        save("1700000005000.jpg");
        File file = save("1700000001000.jpg");
        ViewImage viewer = openViewer(file);
        viewer.findViewById(R.id.iv_delete_image).performClick();

        // Deleting removes the file, shows a toast, finishes the viewer and starts
        // MyImagesActivity with CLEAR_TOP.
        assertFalse(file.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        Intent back = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MyImagesActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MyImagesActivity images = Robolectric.buildActivity(MyImagesActivity.class, back).setup().get();
        // Of the two saved files only the one not deleted remains, so the rebuilt grid holds 1
        // item.
        assertEquals(1, ((GridView) images.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void setAsWallpaperUsesTheImageAndReportsAFileThatIsGone() throws Exception {
        File file = save("1700000001000.jpg");
        ViewImage viewer = openViewer(file);
        viewer.findViewById(R.id.lin_setWallpaper).performClick();

        // The shadow WallpaperManager keeps the bitmap set for the system wallpaper; its width of
        // 60 shows the saved file was used.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(60, wallpaper.getWidth());
        assertEquals("wallpaper changed", ShadowToast.getTextOfLatestToast());

        // With the file deleted, a second click must report failure with a different toast.
        file.delete();
        viewer.findViewById(R.id.lin_setWallpaper).performClick();
        assertEquals("wallpaper not changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backArrowsLeaveBothScreens() throws Exception {
        ViewImage viewer = openViewer(save("1700000001000.jpg"));
        // The helper clicks the toolbar's ImageButton children, where the navigation arrow sits.
        ResultActivityTest.clickBackArrow((Toolbar) viewer.findViewById(R.id.toolbar_imageItem));
        assertTrue(viewer.isFinishing());

        MyImagesActivity images = openMyImages();
        ResultActivityTest.clickBackArrow((Toolbar) images.findViewById(R.id.toolbar_images));
        assertTrue(images.isFinishing());
    }
}
