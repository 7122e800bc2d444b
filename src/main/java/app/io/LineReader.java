/*
 * Exposes a BufferedReader as an iterable source. Each iterator call hands this object to a new
 * LineIterator, so all iterators share the same reader.
 */
package app.io;

import java.io.BufferedReader;
import java.util.Iterator;

import app.iteration.IterableSource;

public final class LineReader implements IterableSource {
    public final BufferedReader reader;

    public LineReader(BufferedReader bufferedReader) {
        this.reader = bufferedReader;
    }

    @Override
    public final Iterator iterator() {
        return new LineIterator(this);
    }
}
