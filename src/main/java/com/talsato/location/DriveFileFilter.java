package com.talsato.location;

import java.io.File;
import java.io.FileFilter;

/** Accepts the files that DriveStore recognizes as drive tracks. */
public final class DriveFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        // Whether a file is accepted is decided entirely by DriveStore.isTrackFile.
        return DriveStore.isTrackFile(file);
    }
}
