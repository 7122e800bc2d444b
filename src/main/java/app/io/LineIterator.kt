/*
 * Iterates the lines of a LineReader's reader lazily: hasNext reads one line ahead into
 * pendingLine, next hands it out, and the first null read sets done.
 */
package app.io

class LineIterator(val source: LineReader) : MutableIterator<String> {
    var pendingLine: String? = null
    var done = false

    override fun hasNext(): Boolean {
        if (pendingLine == null && !done) {
            pendingLine = source.reader.readLine()
            if (pendingLine == null) {
                done = true
            }
        }
        return pendingLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val line = pendingLine
        // Clearing forces the next hasNext to read a new line.
        pendingLine = null
        return line!!
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
