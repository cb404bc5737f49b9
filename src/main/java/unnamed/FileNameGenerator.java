/*
 * Pairs the library's hash-code file naming with the directory the disk cache is created in, so
 * one object hands ImageLoaderConfigurationBuilder both.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;

/**
 * Names cached image files by the hash code of their address (as {@link ImageDisplayer#isFileCached}
 * looks them up) inside one cache directory.
 */
public final class FileNameGenerator extends HashCodeFileNameGenerator {
    private final File directory;

    public FileNameGenerator(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return directory;
    }
}
