package app.file;

import java.io.File;
import java.io.IOException;

/**
 * Delete and rename helpers that report failure as an IOException thrown without a throws clause.
 */
public final class FileOps {
    public static final FileOps INSTANCE;

    static {
        FileOps fileOps = new FileOps();
        INSTANCE = fileOps;
    }

    /**
     * Deletes the specified file, asserting success.
     *
     * @param file the file to delete
     * @throws IOException (unchecked) if the file still exists after the delete attempt
     */
    public final void deleteFile(final File file) {
        // A file that is already gone counts as deleted, so a missing file is not an error.
        try {
            if (!file.delete()) {
                if (file.exists()) {
                    throw new IOException("failed to delete " + file);
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Deletes the contents of the specified directory, asserting success.
     *
     * @param directory the directory whose contents are deleted
     * @throws IOException (unchecked) if the directory or its children cannot be deleted
     */
    public final void deleteRecursively(final File directory) {
        // Only the directory's contents are removed; the directory itself stays.
        try {
            final File[] files = directory.listFiles();
            // listFiles returns null for a path that is not a directory or cannot be read.
            if (files == null) {
                throw new IOException("not a readable directory: " + directory);
            }
            for (final File file : files) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory.
                if (file.isDirectory()) {
                    deleteRecursively(file);
                }
                if (!file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Deletes the destination and renames the source to it.
     *
     * @param source      the source file
     * @param destination the destination file
     * @throws IOException (unchecked) if the delete or the rename fails
     */
    public final void replaceFile(final File source, final File destination) {
        try {
            // The destination is cleared first because renameTo may fail when the target already
            // exists.
            deleteFile(destination);
            if (!source.renameTo(destination)) {
                throw new IOException("failed to rename " + source + " to " + destination);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
