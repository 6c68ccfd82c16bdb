/*
 * A CursorLoader subclass that fixes the external media "file" content URI and a projection of
 * file path and display name.
 */
package com.brisanor.aiyue.utils.media;

import android.net.Uri;

import androidx.loader.content.CursorLoader;

public class LocalFileLoader extends CursorLoader {
    public final static Uri FILE_URI = Uri.parse("content://media/external/file");
    public final static String[] FILE_PROJECTION = { "_data", "_display_name" };

    protected LocalFileLoader() {
        // Passes a null Context to CursorLoader.
        super(null);
    }
}
