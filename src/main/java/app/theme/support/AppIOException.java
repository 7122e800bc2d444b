/*
 * Checked IOException subclass that carries only a message, with no cause.
 */
package app.theme.support;

import java.io.IOException;

public final class AppIOException extends IOException {

    public AppIOException(String message) {
        super(message);
    }
}
