package filter;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the files whose names start with a library's mapped name. */
public final class LibraryFileFilter implements FilenameFilter {
    public final String prefix;

    public LibraryFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
