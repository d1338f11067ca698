/*
 * Robolectric tests for the photo gallery activity. They cover opening on a given photo, paging,
 * the captions toggle and how it survives recreation, sharing through FileProviderWrapper, and
 * setting a wallpaper through the storage permission flow, the saved copy, MediaStore registration
 * and the direct-set path. A photo is identified by the colour of its pixel (1,1), one known
 * colour per test asset, instead of by comparing whole images. Pages are reached through the
 * adapter's fragmentRefs, and started intents, dialogs and toasts through Robolectric shadows.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {
    /**
     * The permission that saving a wallpaper asks for. The tests expect request code 2 for it.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * The colour at pixel (1,1) of test photos 0, 1 and 2, indexed by photo number.
     */
    private static final int[] COLOURS = {0xFF3F6FB5, 0xFF2E7D32, 0xFFC8A060};

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * A null index leaves out index_position, which tests the activity's default starting photo.
     */
    private ActivityController<Photogallery_1585242718_444e960063_Content> start(Integer index) {
        Intent intent = new Intent(application, Photogallery_1585242718_444e960063_Content.class);
        if (index != null) {
            intent.putExtra("index_position", index);
        }
        return Robolectric.buildActivity(Photogallery_1585242718_444e960063_Content.class, intent).setup();
    }

    private static View page(Photogallery_1585242718_444e960063_Content activity, int position) {
        // Goes through the adapter's weak reference to the fragment, so it works only for a page
        // that the pager has made and that is still held.
        return activity.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    /**
     * Both texts must be VISIBLE, because CaptionProvider hides them with GONE rather than
     * INVISIBLE.
     */
    private static boolean captionsShown(View page) {
        return page.findViewById(R.id.photo_title).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.photo_caption).getVisibility() == View.VISIBLE;
    }

    private static void assertShowsPhoto(int photo, String title, View page) {
        ImageView image = page.findViewById(R.id.photo);
        assertEquals(COLOURS[photo], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
        assertEquals(title, ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
    }

    /** Long-presses the current photo and picks the context menu item at that place. */
    private static void pickFromContextMenu(Photogallery_1585242718_444e960063_Content activity, int item) {
        // performLongClick is true only when something took the press, here the context menu
        // registered on the photo.
        assertTrue(page(activity, activity.viewPager.getCurrentItem()).findViewById(R.id.photo).performLongClick());
        // Robolectric shows the context menu as an alert dialog. Idling lets it appear before one
        // of its items is clicked.
        ShadowLooper.idleMainLooper();
        // In these tests, item 0 sets the wallpaper and item 1 shares.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads to the end and closes the stream. Asset reads and provider reads both go through it,
     * so their bytes compare exactly.
     */
    private byte[] read(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
            bytes.write(buffer, 0, read);
        }
        input.close();
        return bytes.toByteArray();
    }

    private byte[] asset(int photo) throws IOException {
        // Photo n is stored at Photogallery_1585242718_444e960063/gallery_0/photo_n.png among the
        // assets.
        return read(application.getAssets().open("Photogallery_1585242718_444e960063/gallery_0/photo_" + photo + ".png"));
    }

    private File wallpaperFolder() {
        // Where a granted save writes its copies: a folder named after the app inside the public
        // Pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Adventure Traveling wallpaper");
    }

    @Test
    public void startsOnTheRequestedPhotoWithItsCaptions() {
        Photogallery_1585242718_444e960063_Content activity = start(1).get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        View page = page(activity, 1);
        assertShowsPhoto(1, "Forest Trail", page);
        assertEquals("A path through tall pines.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        assertTrue(captionsShown(page));

        // With no index extra, the gallery opens at position 0.
        Photogallery_1585242718_444e960063_Content plain = start(null).get();
        assertEquals(0, plain.viewPager.getCurrentItem());
        assertShowsPhoto(0, "Mountain Camp", page(plain, 0));
    }

    @Test
    public void pagingShowsTheNextPhotoWithCaptionsAsTheyStand() {
        Photogallery_1585242718_444e960063_Content activity = start(0).get();
        // Captions are hidden on page 0 before moving two pages. Page 2 may be built only after
        // the toggle, so it must read the hidden state from what the toggle stored.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        activity.viewPager.setCurrentItem(1, false);
        activity.viewPager.setCurrentItem(2, false);
        // Idling lets the pager finish building its pages.
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertShowsPhoto(2, "Desert Road", page(activity, 2));
        assertFalse(captionsShown(page(activity, 2)));
    }

    @Test
    public void captionsItemTogglesEveryLivePageAndSurvivesRecreation() {
        ActivityController<Photogallery_1585242718_444e960063_Content> controller = start(1);
        Photogallery_1585242718_444e960063_Content activity = controller.get();
        // Starting on page 1 means pages 0, 1 and 2 all exist, as the selected page and its
        // neighbours, and the toggle must reach every one of them.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        for (int position = 0; position < 3; position++) {
            assertFalse("page " + position, captionsShown(page(activity, position)));
        }

        // After recreate the captions must still be hidden, and the next toggle must show them
        // again, so the activity's flag and the pages agree.
        controller.recreate();
        Photogallery_1585242718_444e960063_Content recreated = controller.get();
        ShadowLooper.idleMainLooper();
        assertFalse(captionsShown(page(recreated, recreated.viewPager.getCurrentItem())));

        assertTrue(shadowOf(recreated).clickMenuItem(R.id.captions));
        assertTrue(captionsShown(page(recreated, recreated.viewPager.getCurrentItem())));
    }

    /**
     * A share is a chooser around ACTION_SEND whose stream is a content Uri under the package name
     * plus .provider. The resolver must report image/png for it, taken from the file name, and
     * reading it must give the asset's exact bytes.
     */
    private void assertSharesPhoto(Intent chooser, int photo) throws IOException {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(application.getPackageName() + ".provider", stream.getAuthority());
        assertEquals("image/png", application.getContentResolver().getType(stream));
        assertArrayEquals(asset(photo), read(application.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void shareFromMenuAndContextMenuSendsThePhotoThroughTheProvider() throws IOException {
        Photogallery_1585242718_444e960063_Content activity = start(2).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        assertSharesPhoto(shadowOf(activity).getNextStartedActivity(), 2);

        // The context menu's share item sends the same current photo.
        pickFromContextMenu(activity, 1);
        assertSharesPhoto(shadowOf(activity).getNextStartedActivity(), 2);

        // With nowhere to write the copy, the menu's share starts nothing and the gallery stays.
        File files = activity.getFilesDir();
        for (File file : files.listFiles()) {
            assertTrue(file.delete());
        }
        // Each file is deleted first so that the folder can be deleted. A plain file then takes
        // the folder's name, so the copy can't be written.
        assertTrue(files.delete() && files.createNewFile());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wallpaperAsksForStorageAndDoesNothingWhenDenied() {
        Photogallery_1585242718_444e960063_Content activity = start(0).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
        // Without a grant, the menu item requests storage with code 2. Robolectric records the
        // request and starts the platform's permission activity.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // A denial (-1) and an empty result, which is what a cancelled request gives, must both do
        // nothing: no intent is started and no file is saved.
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{-1});
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(wallpaperFolder().exists() && wallpaperFolder().list().length > 0);
    }

    @Test
    public void wallpaperRationaleDialogAsksOnlyAfterOk() {
        Photogallery_1585242718_444e960063_Content activity = start(0).get();
        // With a rationale due, set-as-wallpaper from the context menu shows the explanation
        // first. No request is made until OK is pressed.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        pickFromContextMenu(activity, 0);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage access is needed to save the photo before it is set as your wallpaper.", shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedWallpaperIsCopiedRegisteredAndOfferedToSetAs() throws IOException {
        Photogallery_1585242718_444e960063_Content activity = start(1).get();
        // With the grant, the copy is written during the menu click itself.
        shadowOf(application).grantPermissions(STORAGE);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));

        File copy = new File(wallpaperFolder(), "wallpaper.png");
        assertArrayEquals(asset(1), Files.readAllBytes(copy.toPath()));
        // The copy's path goes into MediaStore as _data, and the Uri returned by that insert is
        // what ATTACH_DATA carries.
        assertEquals(copy.getAbsolutePath(), shadowOf(application.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The trailing row id is stripped, so only the images collection Uri is compared.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), attach.getData().toString().replaceAll("/\\d+$", ""));
    }

    @Test
    public void eachSaveGetsANewNumberedName() {
        Photogallery_1585242718_444e960063_Content activity = start(0).get();
        shadowOf(application).grantPermissions(STORAGE);
        // Three granted results make three saves. The names run wallpaper.png, wallpaper1.png,
        // wallpaper2.png, so no save overwrites another, and the folder holds exactly those three.
        for (int save = 0; save < 3; save++) {
            activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{0});
        }
        assertTrue(new File(wallpaperFolder(), "wallpaper.png").exists());
        assertTrue(new File(wallpaperFolder(), "wallpaper1.png").exists());
        assertTrue(new File(wallpaperFolder(), "wallpaper2.png").exists());
        assertEquals(3, wallpaperFolder().list().length);
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndReportedOnce() {
        Photogallery_1585242718_444e960063_Content activity = start(2).get();
        shadowOf(application).grantPermissions(STORAGE, "android.permission.SET_WALLPAPER");
        // With activity checking on and no app to take ATTACH_DATA, the activity sets the bitmap
        // itself through WallpaperManager, here photo 2's colour.
        shadowOf(application).checkActivities(true);
        pickFromContextMenu(activity, 0);

        assertNotNull(shadowOf(WallpaperManager.getInstance(application)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(COLOURS[2], shadowOf(WallpaperManager.getInstance(application)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1));
        // The success toast waits for the WALLPAPER_CHANGED broadcast. A second broadcast must not
        // show another toast, so the count stays at 1.
        application.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        application.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void galleryWearsThePinnedDetailStyle() {
        Photogallery_1585242718_444e960063_Content activity = start(0).get();
        // The gallery must wear the pinned detail style, which is neither of the two styles that
        // the base getThemeStyle returns.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, activity.getThemeResId());
        TypedValue overlay = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.windowActionBarOverlay, overlay, true);
        // windowActionBarOverlay resolves to 0, meaning false, so the action bar doesn't lie over
        // the photo.
        assertEquals(0, overlay.data);
    }
}
