/*
 * getUriForFile builds a content Uri that carries only a file's name, and each read call maps that
 * Uri's last path segment back to a file in getFilesDir. The provider answers with file
 * descriptors and a guessed MIME type, returns no cursor for queries and throws on every kind of
 * write.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * Serves the files that the share job writes to the app's files folder, read-only, under
 * content://authority/file-name, so that the app that receives a share can read them.
 */
public class FileProviderWrapper extends ContentProvider {

    /**
     * Precondition: the file must sit directly in getFilesDir, because only its name goes into the
     * Uri and fileFor looks it up there.
     */
    static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(file.getName()).build();
    }

    private File fileFor(Uri uri) {
        return new File(getContext().getFilesDir(), uri.getLastPathSegment());
    }

    /**
     * Nothing to prepare, because files are looked up on each call.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The requested mode is ignored, so every open is read-only. A missing file makes
     * ParcelFileDescriptor.open throw FileNotFoundException to the caller.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Guessed from the extension alone, so photo.png gives image/png. A name with no known
     * extension gives null.
     */
    @Override
    public String getType(Uri uri) {
        return URLConnection.guessContentTypeFromName(fileFor(uri).getName());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    /**
     * This method and the two below throw for any write.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
