/*
 * Robolectric tests, with native graphics, for the editor ResultActivity and the ThiredScreen it
 * leads to. Each test opens the editor from the intent made by ResultActivity.startWithUri, over a
 * 300 by 200 photo in the cache dir. It then drives the editor through its views. The style
 * dialogs add StickerImageView children to flMain, the colour row and the opacity dialog change
 * them, touches move and resize them, and the save menu item writes a JPEG and starts
 * ThiredScreen. The helpers idle the main looper after clicks so posted work and layout finish
 * before the assertions.
 */
package com.alderia.muslims.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import model.StickerImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultActivityTest {

    /**
     * The application gives the cache dir for photos and is where the storage permission is
     * granted in the last test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ResultActivity openEditor(File photo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Going through startWithUri means the editor is built from the intent that method makes,
        // not one written in the test.
        ResultActivity.startWithUri(main, Uri.fromFile(photo));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private ResultActivity openEditor() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), MainActivityTest.jpeg(300, 200));
        return openEditor(photo);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a style dialog, taps its cell at position and returns the dialog. */
    private static AlertDialog chooseStyle(ResultActivity editor, int buttonId, int position) {
        editor.findViewById(buttonId).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.card_recycler_category_list);
        // Every style dialog must lay its choices out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The holder exists only once the dialog's grid is laid out, hence the idle before; the
        // idle after lets the dismissal and the new sticker's layout run.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return dialog;
    }

    private static FrameLayout flMain(ResultActivity editor) {
        return editor.findViewById(R.id.flMain);
    }

    /** The colour of the sticker's bottom right corner, where its resize handle is drawn. */
    private static int cornerColor(View sticker) {
        // The sticker is drawn into a bitmap of its own size. The pixel 2 px in from the bottom
        // right lies inside the 24 dp resize handle, so it holds the handle colour while the
        // controls show, and something else when they are hidden.
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return bitmap.getPixel(sticker.getWidth() - 2, sticker.getHeight() - 2);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Events dispatched straight to the view carry no offset, so their raw coordinates equal
        // these x and y. A move given here as (40, 30) is therefore a move of 40 and 30 in the raw
        // coordinates the sticker uses.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void missingPhotoStillOpensTheEditor() {
        // This file is never written, yet the editor must stay open and still lay out flMain.
        ResultActivity editor = openEditor(new File(app.getCacheDir(), "gone.jpg"));
        assertFalse(editor.isFinishing());
        assertNotNull(editor.findViewById(R.id.flMain));
    }

    @Test
    public void eachStyleDialogLaysTheChosenStickerOverThePhoto() throws Exception {
        ResultActivity editor = openEditor();
        // Each row pairs a dialog button with the drawable expected at cell 3 of that dialog.
        int[][] kinds = {
                {R.id.linear_hair_sticker, R.drawable.img4},
                {R.id.linear_glass_sticker, R.drawable.glass3},
                {R.id.linear_mustache_sticker, R.drawable.mustache_3},
                {R.id.linear_beard_sticker, R.drawable.beard_4},
                {R.id.linear_cap_sticker, R.drawable.cap_3}};
        for (int i = 0; i < kinds.length; i++) {
            AlertDialog dialog = chooseStyle(editor, kinds[i][0], 3);
            assertFalse(dialog.isShowing());
            // flMain holds one child before any sticker and each choice adds one, so after choice
            // i there are i + 2 children: i = 0 gives 2, with the newest sticker at index 1.
            assertEquals(i + 2, flMain(editor).getChildCount());
            ImageView sticker = (ImageView) flMain(editor).getChildAt(i + 1);
            assertTrue(sticker instanceof StickerImageView);
            assertSame(editor.getResources().getDrawable(kinds[i][1]).getConstantState(),
                    sticker.getDrawable().getConstantState());
            // the sticker is a square laid over the photo, not the whole frame
            assertTrue(sticker.getWidth() > 0 && sticker.getWidth() < flMain(editor).getWidth());
        }
        // A second glass choice adds a sixth child rather than replacing the first, and cell 0 of
        // the glass dialog holds R.drawable.glass.
        chooseStyle(editor, R.id.linear_glass_sticker, 0);
        assertEquals(6, flMain(editor).getChildCount());
        ImageView glass = (ImageView) flMain(editor).getChildAt(5);
        assertSame(editor.getResources().getDrawable(R.drawable.glass).getConstantState(),
                glass.getDrawable().getConstantState());
    }

    @Test
    public void hairColourNeedsAHairStyleThenTintsIt() throws Exception {
        ResultActivity editor = openEditor();
        View colorButton = editor.findViewById(R.id.linera_color);
        RecyclerView colors = editor.findViewById(R.id.recycler_view_color);
        colorButton.performClick();
        // Before any hair sticker, the colour button only shows a toast and the colour row stays
        // invisible.
        assertEquals("Select Hair Style", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, colors.getVisibility());

        chooseStyle(editor, R.id.linear_hair_sticker, 1);
        // Each click toggles the row: visible, invisible, then visible again, with an idle so the
        // row lays out its holders.
        colorButton.performClick();
        assertEquals(View.VISIBLE, colors.getVisibility());
        colorButton.performClick();
        assertEquals(View.INVISIBLE, colors.getVisibility());
        colorButton.performClick();
        idle();

        // Swatch 2 reports COLORS[2] of ColorSelectionAdapter, and the editor applies it to the
        // hair sticker, child 1, as a MULTIPLY colour filter.
        colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        ImageView hair = (ImageView) flMain(editor).getChildAt(1);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#3B3024"), PorterDuff.Mode.MULTIPLY),
                hair.getDrawable().getColorFilter());
    }

    @Test
    public void opacityBarsSetStickerAlphaAndAreRemembered() throws Exception {
        ResultActivity editor = openEditor();
        chooseStyle(editor, R.id.linear_hair_sticker, 0);
        chooseStyle(editor, R.id.linear_mustache_sticker, 0);
        chooseStyle(editor, R.id.linear_beard_sticker, 0);
        int[] bars = {R.id.opacityHair, R.id.opacityMustache, R.id.opacityBeard};
        // Progress p must give alpha p / 100 + 0.2, so 50 gives 0.7, 0 gives 0.2 and 30 gives 0.5;
        // every bar starts at 100.
        int[] progress = {50, 0, 30};

        editor.findViewById(R.id.linera_opacity).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < bars.length; i++) {
            SeekBar bar = dialog.findViewById(bars[i]);
            assertEquals(100, bar.getProgress());
            bar.setProgress(progress[i]);
            // Bars and children line up because the stickers were added as hair, mustache, beard
            // at children 1 to 3.
            assertEquals(progress[i] / 100f + 0.2f, flMain(editor).getChildAt(i + 1).getAlpha(), 0.001f);
        }
        dialog.dismiss();

        // A reopened dialog must show the last progress values rather than 100 again.
        editor.findViewById(R.id.linera_opacity).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < bars.length; i++) {
            assertEquals(progress[i], ((SeekBar) dialog.findViewById(bars[i])).getProgress());
        }
    }

    @Test
    public void stickerControlsHideShowAndTheStickerMovesAndResizes() throws Exception {
        ResultActivity editor = openEditor();
        chooseStyle(editor, R.id.linear_hair_sticker, 0);
        chooseStyle(editor, R.id.linear_cap_sticker, 0);
        View hair = flMain(editor).getChildAt(1);
        View cap = flMain(editor).getChildAt(2);
        // Both new stickers show their controls, so their corners share one opaque handle colour.
        int shown = cornerColor(hair);
        assertEquals(shown, cornerColor(cap));
        assertEquals(255, Color.alpha(shown));

        // A click on the photo hides the controls on every sticker, which changes both corner
        // pixels.
        editor.findViewById(R.id.image_crop).performClick();
        assertNotEquals(shown, cornerColor(hair));
        assertNotEquals(shown, cornerColor(cap));

        // a tap without movement is a click: it shows the controls on that sticker only
        touch(cap, MotionEvent.ACTION_DOWN, 20, 20);
        touch(cap, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(shown, cornerColor(cap));
        assertNotEquals(shown, cornerColor(hair));

        // dragging moves the sticker and is no click
        touch(hair, MotionEvent.ACTION_DOWN, 50, 50);
        // The move from (50, 50) to (90, 80) is 50 px long, beyond the touch slop, so it counts as
        // a drag. It translates the sticker by 40 and 30, and the following up performs no click.
        touch(hair, MotionEvent.ACTION_MOVE, 90, 80);
        touch(hair, MotionEvent.ACTION_UP, 90, 80);
        assertEquals(40, hair.getTranslationX(), 0.5f);
        assertEquals(30, hair.getTranslationY(), 0.5f);
        // Because the drag was no click, the hair sticker's controls stay hidden.
        assertNotEquals(shown, cornerColor(hair));

        // dragging the handle resizes the sticker, its top left corner staying put
        int size = cap.getWidth();
        // The on-screen left edge is the layout left plus the translation; resizing must keep this
        // sum.
        float left = cap.getLeft() + cap.getTranslationX();
        // The tap above showed the cap's controls, so a down 4 px inside the corner lands on the
        // handle and starts a resize.
        touch(cap, MotionEvent.ACTION_DOWN, size - 4, size - 4);
        // The move is 40 in both axes, and resizeBy takes the larger of the two, 40. That grows
        // the side to size + 40 and shifts the translation by 20 to balance the centred layout.
        touch(cap, MotionEvent.ACTION_MOVE, size + 36, size + 36);
        touch(cap, MotionEvent.ACTION_UP, size + 36, size + 36);
        // The idle lets the new layout params take effect before the width is read.
        idle();
        assertEquals(size + 40, cap.getWidth());
        assertEquals(size + 40, cap.getHeight());
        assertEquals(left, cap.getLeft() + cap.getTranslationX(), 1f);
    }

    @Test
    public void saveWritesTheJpegAndShowsItOnTheNextScreen() throws Exception {
        ResultActivity editor = openEditor();
        chooseStyle(editor, R.id.linear_beard_sticker, 0);
        View beard = flMain(editor).getChildAt(1);
        int shown = cornerColor(beard);

        // menu_right is the save item.
        shadowOf(editor).clickMenuItem(R.id.menu_right);

        // Saving hides the sticker controls, as the changed corner pixel shows.
        assertNotEquals(shown, cornerColor(beard));
        assertTrue(editor.isFinishing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ThiredScreen.class.getName(), next.getComponent().getClassName());
        // The "url" extra carries the same string as the intent data.
        assertEquals(next.getData().toString(), next.getStringExtra("url"));
        File saved = new File(next.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ManHairStyle"), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG has flMain's size, so the whole frame with its stickers is what gets saved.
        assertEquals(flMain(editor).getWidth(), jpeg.getWidth());
        assertEquals(flMain(editor).getHeight(), jpeg.getHeight());

        ThiredScreen thired = Robolectric.buildActivity(ThiredScreen.class, next).setup().get();
        ImageView shownImage = thired.findViewById(R.id.saved_image);
        // ThiredScreen shows the saved file from the intent data at its decoded width.
        assertEquals(jpeg.getWidth(), shownImage.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aFailedSaveSaysSoAndKeepsTheEditorOpen() throws Exception {
        // a file where the ManHairStyle folder should be makes the JPEG unwritable
        File folder = new File(Environment.getExternalStorageDirectory(), "ManHairStyle");
        // The parent is made so the empty file can be written under the folder's name.
        folder.getParentFile().mkdirs();
        Files.write(folder.toPath(), new byte[0]);
        ResultActivity editor = openEditor();
        chooseStyle(editor, R.id.linear_beard_sticker, 0);

        shadowOf(editor).clickMenuItem(R.id.menu_right);

        // A failed save shows a toast and leaves the editor open.
        assertFalse(editor.isFinishing());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backArrowLeavesTheEditor() throws Exception {
        ResultActivity editor = openEditor();
        clickBackArrow((Toolbar) editor.findViewById(R.id.toolbar));
        assertTrue(editor.isFinishing());
    }

    static void clickBackArrow(Toolbar toolbar) {
        // The toolbar's navigation arrow is an ImageButton child; every such child gets a click.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void storageIsAskedWithCode102AndACancelledAnswerIsTakenQuietly() throws Exception {
        ResultActivity editor = openEditor();
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Empty arrays are the answer to a cancelled request, and handling them must not throw.
        editor.onRequestPermissionsResult(102, new String[0], new int[0]);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, BaseActivity's onCreate makes no request, so the new editor
        // records none.
        assertEquals(null, shadowOf(openEditor()).getLastRequestedPermission());
    }
}
