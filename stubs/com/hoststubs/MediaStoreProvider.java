// Host stand-in for the older media store; register with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package com.hoststubs;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;

/** One table for internal and external audio: only a trailing id in the uri matters. */
public class MediaStoreProvider extends TableProvider {
    public MediaStoreProvider() {
        super("audio", "_data", "title", "mime_type", "artist", "_size",
                "is_ringtone", "is_notification", "is_alarm", "is_music");
    }

    @Override
    public String getType(Uri uri) { return value(uri, "mime_type"); }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = value(uri, "_data");
        if (path == null) throw new FileNotFoundException("No media row for " + uri);
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
