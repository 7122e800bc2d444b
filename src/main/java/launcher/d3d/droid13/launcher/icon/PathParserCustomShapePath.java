/*
 * Keeps a custom icon shape as its path-data string; asPathString returns it unchanged, while
 * getPath builds a new Path from it through PathUtils on every call.
 */
package launcher.d3d.droid13.launcher.icon;

import android.graphics.Path;

import launcher.d3d.droid13.launcher.util.PathUtils;

public final class PathParserCustomShapePath implements CustomShapePath {
	private final String pathString;

	PathParserCustomShapePath(final String pathString) {
		this.pathString = pathString;
	}

	@Override
    public final String asPathString() {
		return this.pathString;
	}

	@Override
	public final Path getPath() {
		return PathUtils.createPathFromPathData(this.pathString);
	}
}
