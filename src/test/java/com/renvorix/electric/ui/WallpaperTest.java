/*
 * Robolectric tests of the wallpaper features reached from the settings form. pickImage plays the
 * gallery: it checks the pick intent, stores a 60x40 red PNG as a MediaStore row and returns the
 * result to the activity. The tests then check three things: that the picked bytes land in the
 * local file wally; that Set wallpaper writes sets.txt and starts the live wallpaper chooser; and
 * that a separate wallpaper service draws bolts over the image and takes up the exported settings
 * on resume.
 */
package com.renvorix.electric.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.renvorix.electric.hd.andro.Host;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /** Taps Pick image and answers as the gallery does: a MediaStore row for an image file. */
    static byte[] pickImage(Host host, SettingsScreen form) {
        SettingsTest.tap(host, form.pickImageButton);
        ShadowActivity.IntentForResult pick = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick must be ACTION_PICK with request code 1, the code the result is delivered
        // against.
        assertEquals(1, pick.requestCode);

        // The PNG is written to the cache first and its bytes are copied into the content URI, so
        // the returned bytes are exactly what the app reads back.
        FileHandle photo = Gdx.files.absolute(new File(host.activity.getCacheDir(), "photo.png").getAbsolutePath());
        Pixmap pixmap = new Pixmap(60, 40, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.RED);
        pixmap.fill();
        PixmapIO.writePNG(photo, pixmap);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        Uri uri = host.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = host.activity.getContentResolver().openOutputStream(uri)) {
            out.write(photo.readBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Delivers RESULT_OK with the row's URI for the intent that was started.
        shadowOf(host.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return photo.readBytes();
    }

    @Test
    public void pickedImageBecomesTheLocalWallyFile() {
        Host host = Host.start();
        byte[] photo = pickImage(host, SettingsTest.open(host));
        assertArrayEquals(photo, Gdx.files.local("wally").readBytes());
    }

    @Test
    public void setLiveWallpaperExportsTheSettingsAndOpensTheChooser() {
        Host host = Host.start();
        SettingsScreen form = SettingsTest.open(host);
        SettingsTest.tap(host, form.borderBox);
        SettingsTest.tap(host, form.setWallpaperButton);
        // The chooser is read from the application's shadow, not the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", chooser.getAction());
        // The file must hold exactly buildPresetText("") of the current store, and parse back with
        // complexEnabled set.
        assertEquals(SettingsStore.getInstance().buildPresetText(""), Gdx.files.local("sets.txt").readString());
        assertTrue(new Settings().loadJson(Gdx.files.local("sets.txt").readString()).complexEnabled);
    }

    @Test
    public void wallpaperServiceDrawsBoltsOverTheImageAndAppliesTheExportedSettingsOnResume() throws InterruptedException {
        Host host = Host.start();
        SettingsScreen form = SettingsTest.open(host);
        pickImage(host, form);
        SettingsTest.tap(host, form.wallpaperImageBox);
        SettingsTest.slide(host, form.blurSlider, 1);
        SettingsTest.tap(host, form.setWallpaperButton);
        SettingsTest.slide(host, form.blurSlider, 0);
        // Blur is 10 in the exported file but 1 in the live store, so the service can show which
        // one it uses.
        assertEquals(1, SettingsStore.getInstance().blur);

        Host.Wallpaper wallpaper = new Host.Wallpaper();
        WallpaperScreen screen = (WallpaperScreen) wallpaper.screen();
        // A non-null wallpaper field shows that the picked image was loaded.
        assertNotNull(ReflectionHelpers.getField(screen, "wallpaper"));
        TouchBeamController controller = ReflectionHelpers.getField(screen, "controller");
        wallpaper.engine.onTouchEvent(Host.event(MotionEvent.ACTION_DOWN, 0, 240, 400));
        assertEquals(4, LightningTest.framesUntil(wallpaper::frame, controller, 4).size);
        // At start the service's bloom uses the live blur of 1, not the exported 10.
        assertEquals(1, controller.bloom.blurPasses);

        wallpaper.engine.onPause();
        Host.drawingWhile(wallpaper.graphics, wallpaper.gl, wallpaper.engine::onResume);
        // After pause and resume the exported blur of 10 is applied, and the image is still
        // loaded.
        assertEquals(10, controller.bloom.blurPasses);
        assertNotNull(ReflectionHelpers.getField(screen, "wallpaper"));
    }
}
