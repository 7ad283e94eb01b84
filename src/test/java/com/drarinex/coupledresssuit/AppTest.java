/*
 * Robolectric tests that drive the app from Launcher_Activity through the home grid, the editor
 * and image_activity, and back. They play the camera and the gallery by answering the editor's
 * startActivityForResult requests with JPEG bytes written through the ContentResolver. The helpers
 * each cover one step: home and editor reach screens, photo makes EXIF-tagged JPEGs, and pick and
 * addPhoto feed them in. draw renders a view after idling the main looper, while filtered and
 * touch probe colour filters and gestures. Much of the state lives in static fields of
 * MainActivity and image_activity, so several tests set or read those fields directly.
 */
package com.drarinex.coupledresssuit;

import static com.drarinex.coupledresssuit.Start.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/**
 * The app's jobs, each run from the launcher as a user would; the camera and the gallery are
 * played here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.DecodingMediaStore.class)
public class AppTest {
    /**
     * The application's resolver, used both to write the played photos and to read back shared
     * streams.
     */
    final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** MediaStore's getBitmap decodes the image, as on a phone, not Robolectric's blank stand-in. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaStore {
        /**
         * Registered through the class-level Config, so every test uses it. A missing or empty
         * entry decodes to null, as BitmapFactory gives for undecodable input.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // Granted before every test. One test denies it to see the editor ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its roots in a static cache, which would point at an earlier test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.drarinex.coupledresssuit.provider";
        provider.grantUriPermissions = true;
        // Creates and attaches a FileProvider under this authority, with URI grants on, so content
        // URIs under it resolve during the test.
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
    }

    static Activity home() throws Exception {
        // setup takes the launcher through create, start and resume, and its onCreate starts
        // MainActivity, which the tests then use as home.
        return follow(Robolectric.buildActivity(Launcher_Activity.class).setup().get());
    }

    /** Taps the outfit at the given place on the home screen and returns the editor. */
    static ArmyDress_Activity editor(Activity home, int position) throws Exception {
        ((RecyclerView) home.findViewById(R.id.dresslist)).getChildAt(position).performClick();
        return (ArmyDress_Activity) follow(home);
    }

    /** A JPEG of one colour with the given EXIF orientation, as a camera makes it. */
    static byte[] photo(int width, int height, int orientation) throws Exception {
        // The JPEG goes through a temporary file because ExifInterface saves its tags into a file
        // by path. The bytes returned afterwards carry the orientation tag.
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Taps the control, then Camera or Gallery in the chooser, and plays that app with the photo;
     * without a photo, the gallery's entry has no file.
     */
    void pick(ArmyDress_Activity editor, int control, boolean camera, byte[] photo) throws Exception {
        editor.findViewById(control).performClick();
        // The control opens the chooser dialog. Its camera or gallery row then starts an activity
        // for result, which the shadow records instead of running.
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.camerarelate : R.id.galleryrealte).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        Intent result = new Intent();
        // For the camera, the photo is written to the EXTRA_OUTPUT URI the editor supplied. For
        // the gallery, a new MediaStore entry is made and returned as the result's data.
        Uri target = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (!camera) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
            target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            result.setData(target);
        }
        // Without a photo nothing is written, so the editor's decode fails and it shows "Image
        // could not be opened".
        if (photo != null) {
            try (OutputStream out = resolver.openOutputStream(target)) {
                out.write(photo);
            }
        }
        // Delivers RESULT_OK and the result to the editor's onActivityResult with the original
        // request intent.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** Adds a person's photo through image_activity and returns the editor that comes back. */
    ArmyDress_Activity addPhoto(ArmyDress_Activity editor, int control, boolean camera) throws Exception {
        // An upright 200x300 photo goes in through the given control and source.
        pick(editor, control, camera, photo(200, 300, ExifInterface.ORIENTATION_NORMAL));
        Activity editing = follow(editor);
        // Done saves the PNG and starts the editor again, and that new editor is returned.
        editing.findViewById(R.id.done).performClick();
        return (ArmyDress_Activity) follow(editing);
    }

    static Bitmap draw(View view) {
        // Idling runs pending layout and posted work first, so the bitmap reflects the current
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        return ArmyDress_Activity.getBitmapFromView(view);
    }

    /** The picture's sticker view shows the given outfit drawable. */
    static void assertOutfit(Activity editor, int outfit) {
        Bitmap shown = draw(ArmyDress_Activity.stickerView);
        Bitmap drawable = BitmapFactory.decodeResource(editor.getResources(), outfit);
        // One pixel at the same relative point is compared on both, centred and nine tenths down.
        // Example: a 300x400 view is read at (150, 360).
        assertEquals(drawable.getPixel(drawable.getWidth() / 2, drawable.getHeight() * 9 / 10),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 9 / 10));
    }

    static int filtered(ColorFilter filter, int color) {
        // A 1x1 bitmap filled by drawPaint shows what the filter makes of one colour.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setColorFilter(filter);
        new Canvas(bitmap).drawPaint(paint);
        return bitmap.getPixel(0, 0);
    }

    static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, one per pointer, and pointer ids are 0, 1 and so on in order. An odd
        // last value is dropped.
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        int[] ids = new int[coords.length];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            ids[i] = i;
        }
        // Dispatching through the view lets its touch listener see the event. Time is 0, pressure
        // and size are 1, and there is no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, coords.length, ids, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void launcherOpensHome() throws Exception {
        assertTrue(home() instanceof MainActivity);
    }

    @Test
    public void homeListsOutfitsAndStartsAFreshEdit() throws Exception {
        // Leftovers from an earlier edit, which the tap on home must clear.
        MainActivity.StickerBG = String.valueOf(R.drawable.couple1);
        MainActivity.BGImage = new File("earlier.jpg");
        Activity home = home();
        RecyclerView dresslist = home.findViewById(R.id.dresslist);
        assertEquals(new dresses().Coupledress, ((DressAdapter) dresslist.getAdapter()).Coupledress);
        ImageView third = (ImageView) dresslist.getChildAt(2);
        // getCreatedFromResId reports the resource the drawable was loaded from, so no pixels are
        // needed.
        assertEquals(R.drawable.couple4, shadowOf(third.getDrawable()).getCreatedFromResId());

        ArmyDress_Activity editor = editor(home, 2);
        assertOutfit(editor, R.drawable.couple4);
        // The tap on home cleared the earlier BGImage before the editor opened.
        assertNull(MainActivity.BGImage);

        editor.onBackPressed();
        // Confirming the back dialog returns home, where the tile at position 5 starts a new edit
        // with couple7.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOutfit(editor(follow(editor), 5), R.drawable.couple7);
    }

    @Test
    public void editorShowsOutfitListAndBanner() throws Exception {
        ArmyDress_Activity editor = editor(home(), 0);
        assertOutfit(editor, R.drawable.couple2);
        RecyclerView listone = editor.findViewById(R.id.listone);
        assertEquals(30, listone.getAdapter().getItemCount());
        assertTrue(listone.getChildCount() > 0);
        // The editor's own list has 30 outfits, shown at once, with two item decorations.
        assertEquals(2, listone.getItemDecorationCount());
        assertTrue(editor.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void outfitListSwapsTheOutfitAndKeepsItAcrossAPhoto() throws Exception {
        ArmyDress_Activity editor = addPhoto(editor(home(), 0), R.id.firstimage, false);
        ((RecyclerView) editor.findViewById(R.id.listone)).getChildAt(2).performClick();
        // The list tap swapped the outfit but kept the first person's photo, and stored the choice
        // in StickerBG.
        assertOutfit(editor, R.drawable.couple4);
        assertNotNull(editor.imgcapture.getDrawable());
        assertEquals(String.valueOf(R.drawable.couple4), MainActivity.StickerBG);

        editor = addPhoto(editor, R.id.secondimage, true);
        // The trip through image_activity gives a new editor, and the stored StickerBG brings back
        // couple4 rather than the first outfit.
        assertOutfit(editor, R.drawable.couple4);
    }

    @Test
    public void tabsToggleTheirPanelsAndHighlightThemselves() throws Exception {
        ArmyDress_Activity editor = editor(home(), 0);
        int highlight = editor.getResources().getColor(R.color.bgcolor);
        int plain = editor.getResources().getColor(R.color.colorPrimary);
        editor.dreslinerlayout.performClick();
        assertEquals(View.GONE, editor.dresslayout.getVisibility());
        // The dress tab toggles: the first tap hides the dress panel and shows the beauty tools,
        // and the second restores it.
        assertEquals(View.VISIBLE, editor.beautytoollayout.getVisibility());
        editor.dreslinerlayout.performClick();
        assertEquals(View.VISIBLE, editor.dresslayout.getVisibility());

        editor.beautytoollayout.performClick();
        assertEquals(View.VISIBLE, editor.seeklinear.getVisibility());
        assertEquals(View.GONE, editor.dresslayout.getVisibility());
        // The chosen tab takes bgcolor and the other goes back to colorPrimary.
        assertEquals(highlight, ((android.graphics.drawable.ColorDrawable) editor.beautytoollayout.getBackground()).getColor());
        assertEquals(plain, ((android.graphics.drawable.ColorDrawable) editor.dreslinerlayout.getBackground()).getColor());
        editor.beautytoollayout.performClick();
        assertEquals(View.GONE, editor.seeklinear.getVisibility());
    }

    @Test
    public void galleryBackgroundAsksForStorageFirstThenIsScaledAndRotated() throws Exception {
        ArmyDress_Activity editor = editor(home(), 0);
        // With storage denied, the gallery row asks for the permission instead of opening a
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.backgroundimagebuttonlayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.galleryrealte).performClick();
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A gallery entry with no bytes only toasts, and BGImage stays null.
        pick(editor, R.id.backgroundimagebuttonlayout, false, null);
        assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.BGImage);

        pick(editor, R.id.backgroundimagebuttonlayout, false, photo(600, 200, ExifInterface.ORIENTATION_ROTATE_90));
        Bitmap background = ((BitmapDrawable) editor.backgroundimg.getBackground()).getBitmap();
        // A 600x200 photo turned by 90 degrees is 200x600 upright. It is then scaled to a height
        // of 512, and the width becomes 200 * 512 / 600, about 170.
        assertEquals(170, background.getWidth());
        assertEquals(512, background.getHeight());
        assertEquals("Background Image uploaded from Gallery ", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.changebackgroundimage, shadowOf(editor.backgroundimagebutton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cameraBackgroundIsCopiedAndRotated() throws Exception {
        ArmyDress_Activity editor = editor(home(), 0);
        pick(editor, R.id.backgroundimagebuttonlayout, true, photo(300, 100, ExifInterface.ORIENTATION_ROTATE_270));
        // The camera file becomes BGImage inside SHARED_FOLDER under the app's files directory.
        assertEquals(new File(editor.getFilesDir(), ArmyDress_Activity.SHARED_FOLDER), MainActivity.BGImage.getParentFile());
        Bitmap background = ((BitmapDrawable) editor.backgroundimg.getBackground()).getBitmap();
        // A 300x100 photo turned by 270 degrees is 100x300 and keeps that size.
        assertEquals(100, background.getWidth());
        assertEquals(300, background.getHeight());
    }

    @Test
    public void firstPersonFromTheCamera() throws Exception {
        ArmyDress_Activity editor = addPhoto(editor(home(), 0), R.id.firstimage, true);
        assertNotNull(editor.imgcapture.getDrawable());
        // Only the first slot gets a drawable, and the beauty tab is shown once a photo is in.
        assertNull(editor.twoImgCapture.getDrawable());
        assertEquals(View.VISIBLE, editor.beautytoollayout.getVisibility());
    }

    @Test
    public void secondPersonKeepsTheFirstInEitherOrder() throws Exception {
        ArmyDress_Activity editor = addPhoto(addPhoto(editor(home(), 0), R.id.firstimage, false), R.id.secondimage, true);
        // Drawing r2 lays it out so the slots have sizes. The slot restored from before takes the
        // other slot's width and the height in image_activity.hh.
        draw(editor.r2);
        assertNotNull(editor.imgcapture.getDrawable());
        assertEquals(editor.twoImgCapture.getWidth(), editor.imgcapture.getWidth());
        assertEquals(image_activity.hh, editor.imgcapture.getHeight());

        // The same check in the other order, with the second person added first.
        editor = addPhoto(addPhoto(editor(home(), 0), R.id.secondimage, false), R.id.firstimage, true);
        draw(editor.r2);
        assertNotNull(editor.twoImgCapture.getDrawable());
        assertEquals(editor.imgcapture.getWidth(), editor.twoImgCapture.getWidth());
        assertEquals(image_activity.hh, editor.twoImgCapture.getHeight());
    }

    @Test
    public void imageActivityErasesAStrokeAndSavesAPng() throws Exception {
        ArmyDress_Activity editor = editor(home(), 0);
        // A gallery result without bytes only toasts, and the editor stays open.
        pick(editor, R.id.firstimage, false, null);
        assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        pick(editor, R.id.firstimage, false, photo(200, 300, ExifInterface.ORIENTATION_NORMAL));
        Activity editing = follow(editor);
        View photo = editing.findViewById(R.id.editimg);
        // A stroke from (20,20) to (100,20) in bitmap pixels. The point (60,20) lies on it and
        // must be transparent, while a pixel near the bottom stays opaque.
        touch(photo, MotionEvent.ACTION_DOWN, 20, 20);
        touch(photo, MotionEvent.ACTION_MOVE, 100, 20);
        touch(photo, MotionEvent.ACTION_UP, 100, 20);
        editing.findViewById(R.id.done).performClick();

        Intent back = shadowOf(editing).getNextStartedActivity();
        // The photo was for the first person, so the result uses the "second" keys.
        assertNotNull(back.getStringExtra("secondcamerapathextra"));
        Bitmap saved = BitmapFactory.decodeFile(back.getStringExtra("secondcamerapath"));
        assertEquals(0, Color.alpha(saved.getPixel(60, 20)));
        assertEquals(255, Color.alpha(saved.getPixel(60, saved.getHeight() - 5)));
        assertEquals(saved.getWidth(), image_activity.ww);
        assertEquals(saved.getHeight(), image_activity.hh);
        assertTrue(editing.isFinishing());
    }

    @Test
    public void photosMoveWithOneFingerAndScaleAndRotateWithTwo() throws Exception {
        ImageView photo = addPhoto(editor(home(), 0), R.id.firstimage, true).imgcapture;
        // Down at (10,10) and a move to (30,25) add 20 and 15 to the translation.
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 30, 25);
        assertEquals(20, photo.getTranslationX(), 0.01);
        assertEquals(15, photo.getTranslationY(), 0.01);

        // Pointer 1 lands, its index shifted into the action's pointer-index bits. The fingers are
        // 10 apart horizontally, so the span is 10 and the angle 0.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 20, 10);
        // The second finger moves to (10,30), giving a span of 20 and an angle of 90. The scale
        // becomes 1 * 20 / 10 = 2 and the rotation 90.
        touch(photo, MotionEvent.ACTION_MOVE, 10, 10, 10, 30);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    @Test
    public void barsTuneBothPhotosAndZeroLeavesThem() throws Exception {
        ArmyDress_Activity editor = editor(home(), 0);
        int color = Color.rgb(200, 80, 60);
        SeekBar hue = editor.findViewById(R.id.contrsrtseek);
        // Hue 120 on rgb(200, 80, 60) makes green exceed red, and both slots get the same filter.
        hue.setProgress(120);
        int turned = filtered(editor.twoImgCapture.getColorFilter(), color);
        assertTrue(Color.green(turned) > Color.red(turned));
        assertEquals(turned, filtered(editor.imgcapture.getColorFilter(), color));

        ((SeekBar) editor.findViewById(R.id.sharpseek)).setProgress(100);
        int saturated = filtered(editor.imgcapture.getColorFilter(), color);
        // Progress 100 doubles the saturation, which widens the colour's red-to-blue gap.
        assertTrue(Color.red(saturated) - Color.blue(saturated) > Color.red(color) - Color.blue(color));

        ((SeekBar) editor.findViewById(R.id.brightseek)).setProgress(40);
        // Brightness 40 adds 40 to each channel, so 200, 80 and 60 become 240, 120 and 100.
        assertEquals(Color.rgb(240, 120, 100), filtered(editor.imgcapture.getColorFilter(), color));

        for (int bar : new int[]{R.id.contrsrtseek, R.id.sharpseek, R.id.brightseek}) {
            SeekBar seekBar = editor.findViewById(bar);
            assertEquals(0, seekBar.getMin());
            // Stepping to 1 and back makes the bar report a change, since setting the current
            // value reports nothing. At 0 every filter is the identity.
            seekBar.setProgress(1);
            seekBar.setProgress(0);
            assertEquals(color, filtered(editor.imgcapture.getColorFilter(), color));
        }
    }

    /** Taps save and waits for the background task to finish. */
    static void save(ArmyDress_Activity editor) throws Exception {
        editor.save.performClick();
        // Polls up to 500 times, 10 ms apart, which is about five seconds. Each pass idles the
        // main looper so the task's result gets handled. A visible prog means the save is still
        // running.
        for (int i = 0; i < 500 && editor.prog.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void saveWritesThePictureAndGoesHome() throws Exception {
        ArmyDress_Activity editor = addPhoto(editor(home(), 0), R.id.firstimage, true);
        editor.save.performClick();
        // With only one person added, save only toasts.
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());

        editor = addPhoto(editor, R.id.secondimage, false);
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // A plain file where the output folder goes makes the save fail and leaves the editor
        // open.
        assertTrue(folder.createNewFile());
        save(editor);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // With the file gone, the save creates the folder and writes exactly one JPEG the size of
        // r2, then returns home.
        assertTrue(folder.delete());
        save(editor);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        assertEquals(editor.r2.getWidth(), picture.getWidth());
        assertEquals(editor.r2.getHeight(), picture.getHeight());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image Successfully Saved"));
        assertTrue(follow(editor) instanceof MainActivity);
    }

    @Test
    public void shareSendsThePictureAsPng() throws Exception {
        ArmyDress_Activity editor = editor(home(), 0);
        editor.share.performClick();
        // Share with no photos only toasts.
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());

        editor = addPhoto(addPhoto(editor, R.id.firstimage, true), R.id.secondimage, true);
        editor.share.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        // The grant flag gives the receiving app read access to the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        // The shared PNG, read back through the resolver, has r2's width.
        assertEquals(editor.r2.getWidth(), BitmapFactory.decodeStream(resolver.openInputStream(stream)).getWidth());
    }

    @Test
    public void backAsksFirst() throws Exception {
        ArmyDress_Activity editor = editor(home(), 0);
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's work run. Negative then leaves the editor open and starts
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        // Positive finishes the editor and returns to the home screen.
        assertTrue(follow(editor) instanceof MainActivity);
    }
}
