/*
 * A full-screen photo viewer that pages through gallery images stored as app assets, whose file
 * names, titles and captions come from three parallel string-array resources. The pager adapter
 * builds a PhotoViewerFragment for each page and keeps weak references to live pages, so the
 * captions toggle can reach them. Setting a wallpaper first passes a storage-permission check. It
 * then either streams the asset straight into WallpaperManager, or copies it to public Pictures,
 * registers it with MediaStore and offers an ATTACH_DATA chooser. A WALLPAPER_CHANGED receiver,
 * registered in onCreate and unregistered in onDestroy, shows a success toast only while
 * wallpaperPending is set, and caption visibility survives recreation under the "CaptionState"
 * key.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1585242718_444e960063_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Created in onCreate and read by setFragmentCaptions, getCount checks and the captions
     * toggle, so none of these may run before onCreate.
     */
    Photogallery_1585242718_444e960063_Content.PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    /**
     * Set to 2 in ensureStoragePermission and used by the rationale dialog's request. The direct
     * request and onRequestPermissionsResult use the literal 2, so all three must stay equal.
     */
    private int permissionRequestCode;
    int pendingIndex = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" intent extra.
     */
    private boolean hasIndexExtra = true;
    /**
     * False when DeviceChecks reports wallpapers blocked. It then hides the wallpaper menu entries
     * and turns both wallpaper methods into no-ops.
     */
    private boolean canSetWallpaper = !DeviceChecks.isWallpaperBlocked();
    private boolean canShare = true;
    private boolean captionsEnabled = true;
    /**
     * Toasts a success message only while wallpaperPending is true, so chooser-based wallpaper
     * changes, which never set the flag, show no toast here.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new Photogallery_1585242718_444e960063_Content.WallpaperChangedReceiver();
    /**
     * Set to true just before WallpaperManager.setStream. It goes back to false when the stream
     * fails or when the change broadcast arrives.
     */
    private boolean wallpaperPending = false;
    /**
     * Caption state shared by all pages. It is seeded from captionsEnabled, replaced by the saved
     * "CaptionState" value and flipped by the captions menu item.
     */
    private boolean captionsVisible;
    private CaptionProvider captionProvider;
    /**
     * Static, so every instance of this activity shares one gate, which is queried with the key
     * "none".
     */
    private static AndromoActivity.FeatureGate featureGate = new AndromoActivity.FeatureGate();

    public Photogallery_1585242718_444e960063_Content()
    {
        // Captions start shown whenever the feature is enabled. onCreate may later override this
        // from saved state.
        this.captionsVisible = this.captionsEnabled;
        this.captionProvider = null;
    }

    /**
     * Copies the asset at the given gallery index into the public Pictures folder and asks the
     * media scanner to index it. Returns the target file Uri, or null when the index has no photo
     * path or the copy fails. For a wallpaper the name is always "wallpaper" plus the source
     * extension; otherwise the asset's own name is kept.
     */
    private Uri copyImageToPictures(int index, boolean forWallpaper) {
        String photoPath = this.getPhotoPath(index);
        File targetFile = null;
        // getPhotoPath returns the "" literal itself when there is no photo, so this identity
        // check catches exactly that sentinel.
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String baseName = photoUri.getLastPathSegment();
                // The extension is everything from the last dot of the file name. For example,
                // "beach.jpg" gives ".jpg".
                String extension = baseName.substring(baseName.lastIndexOf("."));
                // The only caller passes canSetWallpaper, which is true inside its guard, so in
                // practice this branch runs and the file is named "wallpaper" plus the source
                // extension.
                if (forWallpaper) {
                    if (baseName != null && !"".equals(baseName)) {
                        extension = baseName.substring(baseName.lastIndexOf("."));
                        baseName = "wallpaper";
                    } else {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (baseName == null || "".equals(baseName)) {
                    baseName = "image";
                    extension = ".jpg";
                }

                File picturesDir;
                // getExternalStoragePublicDirectory appeared in API 8. Older systems get the same
                // Pictures subfolder built by hand from the storage root.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Adventure Traveling wallpaper");
                } else {
                    picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Adventure Traveling wallpaper");
                }

                // Creating the folder on first use gives uniqueFileUri's existence checks and the
                // FileOutputStream a parent directory to work in.
                if(!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }

                String targetPath = picturesDir.getAbsolutePath();
                if (targetPath != null) {
                    targetPath = uniqueFileUri(targetPath, baseName, extension);
                }

                Uri fileUri;
                if (targetPath != null) {
                    fileUri = Uri.parse(targetPath);
                    if (fileUri != null) {
                        targetFile = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }

                if(targetFile != null) {
                    try {
                        AssetFileDescriptor assetDescriptor = this.getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(assetDescriptor, targetFile);
                        // Asks the media scanner to index the new file. findOrInsertMediaUri can
                        // still fall back to inserting a row if the scan has not run by then.
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
                        this.sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return fileUri;
            }
        }

        return null;
    }

    /**
     * Returns the MediaStore content Uri for a file. It first looks up a row whose _data column
     * equals the absolute path; for example, id 42 yields EXTERNAL_CONTENT_URI with "/42"
     * appended. With no row but an existing file, it inserts a row holding only _data and returns
     * the insert result. It returns null when the file does not exist, and the cursor is closed on
     * both lookup paths.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if(cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if(cursor != null) {
            cursor.close();
        }
        if(file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    private static String uniqueFileUri(String directory, String baseName, String extension) {
        String fileName = baseName + extension;

        for(int counter = 0; (new File(directory, fileName)).exists(); fileName = baseName + counter + extension) {
            ++counter;
        }

        return "file://" + directory + File.separator + fileName;
    }

    private void setFragmentCaptions(int position, boolean visible, boolean animate) {
        // The range check lets onPageScrolled pass position + 1 on the last page without effect.
        if(position >= 0 && position < this.pagerAdapter.getCount()) {
            // Gets the page's fragment through the adapter's instantiateItem, which also refreshes
            // that position's weak reference in fragmentRefs.
            PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
            if(fragment != null) {
                fragment.setCaptionsVisible(visible, animate);
            }

        }
    }

    /**
     * Copies the descriptor's stream to the file in 8 KB chunks until read returns -1. Both
     * streams are closed in the finally block. Any IOException is logged and rethrown, which makes
     * copyImageToPictures return null.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;

        try {
            byte[] buffer = new byte[8192];
            input = new BufferedInputStream(descriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));

            for(int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(input != null) {
                    input.close();
                }

                if(output != null) {
                    output.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }

        }

    }

    /**
     * OK and Cancel share one listener, so the listener must test which button fired, as
     * ensureStoragePermission's listener does with BUTTON_POSITIVE.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }


    /**
     * Copies the asset into the app's private files directory under a millisecond-timestamp name
     * plus the asset's extension, for example "1234567890123.jpg". It then attaches a content Uri
     * for that file, from the authority package name plus ".provider", as EXTRA_STREAM with read
     * permission granted. It returns null when sharing is off, the index has no photo, or any step
     * throws.
     */
    private Intent buildShareIntent(int index) {
        if(this.canShare) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            String photoPath = this.getPhotoPath(index);
            if(photoPath != "") {
                String extension = photoPath.substring(photoPath.lastIndexOf("."));
                String fileName = System.currentTimeMillis() + extension;
                File shareFile = new File(this.getFilesDir(), fileName);

                try (InputStream input = this.getAssets().open(photoPath);
                     FileOutputStream output = new FileOutputStream(shareFile)) {
                    byte[] buffer = new byte[1024];

                    while(true) {
                        int read = input.read(buffer, 0, 1024);
                        // Stops on end of stream (-1). It would also stop on a zero-length read.
                        if(read <= 0) {
                            break;
                        }

                        output.write(buffer, 0, read);
                    }
                    Uri contentUri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", shareFile);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra("android.intent.extra.STREAM", contentUri);
                    return shareIntent;
                } catch (Exception e) {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Wraps the share intent in a chooser titled with share_using. It gives null when sharing is
     * disabled or the intent could not be built, and both callers then start nothing.
     */
    private Intent createShareChooser(int index) {
        if(!this.canShare) {
            return null;
        } else {
            Intent shareIntent = this.buildShareIntent(index);
            if(shareIntent != null) {
                String title = this.getString(R.string.share_using);
                shareIntent = Intent.createChooser(shareIntent, title);
            } else {
                shareIntent = null;
            }

            return shareIntent;
        }
    }

    /**
     * Maps a pager index to a relative asset path under the gallery folder; for example, index 0
     * with entry "a.jpg" gives ".../gallery_0/a.jpg". Out-of-range indexes return the "" literal
     * that callers test by identity.
     */
    private String getPhotoPath(int index) {
        String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1585242718_444e960063_photo_files);
        if(index >= 0 && index < photoFiles.length && photoFiles[index] != "") {
            return "Photogallery_1585242718_444e960063/gallery_0/" + photoFiles[index];
        }
        return "";
    }

    private void setWallpaperFromAsset(int index) {
        if(this.canSetWallpaper) {
            // Below API 9, and only when WallpaperCompat does not prefer a chooser, the asset is
            // streamed straight into WallpaperManager. Every other case goes through
            // attachAsWallpaper.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.prefersChooser()) {
                String photoPath = this.getPhotoPath(index);
                if(photoPath != "") {
                    try {
                        // The flag is raised before setStream so the WALLPAPER_CHANGED broadcast
                        // that follows finds it set and toasts success.
                        this.wallpaperPending = true;
                        try (InputStream input = this.getResources().getAssets().open(photoPath)) {
                            WallpaperManager.getInstance(this).setStream(input);
                        }
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                this.attachAsWallpaper(index);
            }
        }

    }

    /**
     * Copies the photo to public Pictures, resolves its MediaStore Uri and offers a "set as"
     * chooser in a new task. A failed copy shows the failure toast, while a null media Uri returns
     * without feedback. When no activity handles the chooser, WallpaperCompat's fallback is used
     * if it has one.
     */
    private void attachAsWallpaper(int index) {
        if(this.canSetWallpaper) {
            String photoPath = this.getPhotoPath(index);
            if(photoPath != "") {
                Uri fileUri = this.copyImageToPictures(index, this.canSetWallpaper);
                if(fileUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                Uri mediaUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));
                if(mediaUri != null) {
                    Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
                    attachIntent.setDataAndType(mediaUri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    // The receiving app is granted read and write access to the MediaStore Uri, so
                    // it can open the image without holding storage permission itself.
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    String chooserTitle = this.getString(R.string.set_as_chooser_title);
                    Intent chooser = Intent.createChooser(attachIntent, chooserTitle);
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        this.startActivity(chooser);
                        return;
                    } catch (ActivityNotFoundException e) {
                        if(WallpaperCompat.hasFallback()) {
                            WallpaperCompat.openFallback(this);
                            return;
                        }

                        // No app can take the image, so set it directly.
                        try {
                            if(photoPath != "") {
                                try {
                                    this.wallpaperPending = true;
                                    try (InputStream input = this.getResources().getAssets().open(photoPath)) {
                                        WallpaperManager.getInstance(this).setStream(input);
                                    }
                                    return;
                                } catch (IOException ioException) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            return;
                        } catch (NullPointerException nullPointerException) {
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * Gate for every wallpaper request. If WRITE_EXTERNAL_STORAGE is already granted, it sets the
     * current page as wallpaper at once. Otherwise it requests the permission, with a rationale
     * dialog when the system asks for one, and onRequestPermissionsResult finishes the job under
     * request code 2.
     */
    private void ensureStoragePermission() {
        this.permissionRequestCode = 2;
        if(this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, the request is only made after the user presses
            // the positive button in the dialog.
            if(this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                String message = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            Photogallery_1585242718_444e960063_Content.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1585242718_444e960063_Content.this.permissionRequestCode);
                        }

                    }
                };
                this.showConfirmDialog(message, listener);
                return;
            }
            this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return;
        }
        this.setWallpaperFromAsset(this.viewPager.getCurrentItem());
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        // During a drag both the page at position and the next one are partly on screen, so both
        // get the current caption state without animation.
        this.setFragmentCaptions(position, captionsVisible, false);
        this.setFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Clears the pager's currentView field before syncing captions on the newly selected page.
        this.viewPager.currentView = null;
        this.setFragmentCaptions(position, this.captionsVisible, false);
    }

    @Override
    public final String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Photogallery_1585242718_444e960063_activity_title);
    }

    @Override
    protected final boolean passesFeatureGate() {
        // Delegates to the shared static gate with the key "none".
        return Photogallery_1585242718_444e960063_Content.featureGate.isAllowed(this, "none");
    }

    @Override
    protected final void setupContentView() {
        this.setContentView(R.layout.photo_main);
    }

    @Override
    protected final int getThemeStyle() {
        int style = super.getThemeStyle();
        // Swaps the unpinned detail styles for their pinned counterparts and leaves any other
        // style unchanged. For example, UnpinnedNoImage becomes PinnedNoImage.
        return style == R.style.DetailOverrides_UnpinnedWithBackgroundImage?R.style.DetailOverrides_PinnedWithBackgroundImage:(style == R.style.DetailOverrides_UnpinnedNoImage?R.style.DetailOverrides_PinnedNoImage:style);
    }

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    public final void setupAds() {
        super.setupAds();
        this.findViewById(R.id.contentAdLayout);
        AdLoader.load();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = this.viewPager.getCurrentItem();
        if(currentItem == -1) {
            return super.onContextItemSelected(item);
        } else {
            // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is
            // consumed without doing anything.
            switch(item.getGroupId()) {
            case 1:
                if(this.canSetWallpaper) {
                    this.ensureStoragePermission();
                }
                break;
            case 2:
                break;
            case 3:
                if(this.canShare) {
                    Intent chooser = this.createShareChooser(currentItem);
                    if(chooser != null) {
                        this.startActivity(chooser);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
            }

            return true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setActivityTitle(R.string.Photogallery_1585242718_444e960063_activity_title);
        if (bundle != null) {
            // A saved "CaptionState" wins over the default, and a missing key reads as true.
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsEnabled;
        }
        this.captionProvider = CaptionProvider.from(this);
        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Registered here for the activity's whole life; onDestroy must unregister it.
        this.registerReceiver(this.wallpaperChangeReceiver, filter);

        this.pagerAdapter = new Photogallery_1585242718_444e960063_Content.PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = this.findViewById(R.id.pager);
        // Converts 16 dp to pixels for the gap between pages. For example, at density 2.0 this
        // gives 32 px.
        int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics());
        this.viewPager.setPageMargin(pageMargin);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);

        if(this.hasIndexExtra) {
            Bundle extras = this.getIntent().getExtras();
            int startIndex;
            if(extras != null) {
                startIndex = extras.getInt("index_position", -1);
            } else {
                startIndex = -1;
            }

            // -1 means the extra is missing, and the pager then stays where it starts.
            if(startIndex != -1) {
                this.viewPager.selectPage(startIndex, false);
            }
        }

        this.findViewById(R.id.contentAdLayout);
        AdLoader.load();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if(this.canSetWallpaper) {
            // These group ids must stay in step with the switch in onContextItemSelected.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            // Items for features that are turned off are dropped from the inflated menu.
            if(!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if(!this.canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.canShare) {
            // Share is added in code rather than from the XML menu, always shown in the action bar
            // with its own icon.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        this.unregisterReceiver(this.wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId != R.id.captions) {
            switch(itemId) {
            case R.id.set_as_wallpaper:
                // This item is removed from the menu when canSetWallpaper is false, so it is
                // reached only when wallpapers are allowed.
                this.ensureStoragePermission();
                return true;
            case R.id.share:
                Intent chooser = this.createShareChooser(this.viewPager.getCurrentItem());
                if(chooser != null) {
                    this.startActivity(chooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
            }
        }

        // Only the captions item reaches this point. It flips the shared state, animates the
        // change on the current page and sets other still-live pages without animation. Pages
        // without a live fragment pick up the new state when getItem creates them.
        this.captionsVisible ^= true;
        int currentItem = this.viewPager.getCurrentItem();
        this.setFragmentCaptions(currentItem, this.captionsVisible, true);
        for(int position = 0; position < this.pagerAdapter.getCount(); position++) {
            Fragment fragment = null;
            // A cleared or collected reference yields null, and such positions are skipped.
            WeakReference<Fragment> reference = this.pagerAdapter.fragmentRefs.get(position);
            if(reference != null) {
                fragment = reference.get();
            }

            PhotoViewerFragment photoFragment = (PhotoViewerFragment)fragment;
            if(position != currentItem && photoFragment != null) {
                photoFragment.setCaptionsVisible(this.captionsVisible, false);
            }
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes other than 2 belong to the base activity.
        if(requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Only a grant goes on. A denial or an empty result, which happens when the
        // request is cancelled, does nothing.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.setWallpaperFromAsset(this.viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Uses the same key as onSaveInstanceState. This runs after onCreate and sets the same
        // value again.
        if (bundle != null) {
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if(bundle != null) {
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    final class WallpaperChangedReceiver extends BroadcastReceiver {

        private WallpaperChangedReceiver() {}

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Reacts to any wallpaper change while the flag is set, not only to one made by this
            // activity, and clears the flag so it toasts at most once for each attempt.
            if(Photogallery_1585242718_444e960063_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1585242718_444e960063_Content.this.wallpaperPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Position to weak fragment reference. The references are weak so that pages the state
         * adapter destroys can be garbage collected. destroyItem clears the reference but keeps
         * the map entry.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> reference = this.fragmentRefs.get(position);
            if(reference != null) {
                reference.clear();
            }

        }

        @Override
        public final Fragment getItem(int position) {
            // Builds a page from the three parallel arrays at the same index. The titles and
            // captions arrays must have at least as many entries as the files array, which sets
            // getCount. Caption visibility is taken at creation time.
            Resources resources = Photogallery_1585242718_444e960063_Content.this.getResources();
            if(resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Photogallery_1585242718_444e960063_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1585242718_444e960063_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Photogallery_1585242718_444e960063_photo_captions);
                if(photoFiles != null && photoTitles != null && photoCaptions != null) {
                    return PhotoViewerFragment.newInstance("Photogallery_1585242718_444e960063/gallery_0/" + photoFiles[position],
                            photoTitles[position], photoCaptions[position], Photogallery_1585242718_444e960063_Content.this.captionsVisible,
                            Photogallery_1585242718_444e960063_Content.this.captionProvider);
                }
            }

            return null;
        }

        @Override
        public final int getCount() {
            // The page count is the length of the photo-files array, read again from resources on
            // each call.
            return Photogallery_1585242718_444e960063_Content.this.getResources().getStringArray(R.array.Photogallery_1585242718_444e960063_photo_files).length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Whether the fragment is reused or newly created, the old reference for that position
            // is cleared and replaced. The cast assumes every page is a PhotoViewerFragment.
            Object item = super.instantiateItem(container, position);
            if(item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)item;
                WeakReference<Fragment> reference = this.fragmentRefs.get(position);
                if(reference != null) {
                    reference.clear();
                }

                this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return item;
        }
    }
}
