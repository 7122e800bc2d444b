/*
 * Places up to nine folder preview icons in a 3x3 grid, all at one shared scale. init must run
 * first, because it stores the available space and the intrinsic icon size that every other
 * calculation uses. computePreviewItemDrawingParams takes the scale from scaleForItem and gets a
 * first-cell offset from StringMathUtils.solveLinearLeft. From there it steps by the scaled icon
 * size plus a small gap along columns and rows, using the same offset for x and y.
 */
package launcher.d3d.droid13.launcher.folder;

import app.theme.support.StringMathUtils;

/**
 * Arranges up to 9 folder preview items in a 3x3 grid.
 */
public final class Grid3x3FolderIconLayoutRule implements FolderIcon.PreviewLayoutRule {

	private float mBaselineIconScale;
	/**
	 * 0.8 by default; setScaleFactor raises it to 0.95, which makes the icons larger.
	 */
	private float mScaleFactor = 0.8f;
	private float mAvailableSpace;
	private float mIconSize;

	@Override
	public final void init(float intrinsicIconSize, boolean rtl, int availableSpace) {
		mAvailableSpace = availableSpace;
		mIconSize = intrinsicIconSize;
		mBaselineIconScale = mAvailableSpace / (mIconSize * 1.0f);
	}
	public final void setScaleFactor(){
		mScaleFactor = 0.95f;		
	}

	@Override
	public final float getIconSize() {
		return mIconSize;
	}


   @Override
    public final boolean clipToBackground() {
        return false;
    }

	@Override
	public final float scaleForItem(int index, int itemCount) {
		// The same scale for every item. Example: 0.8 * 120 / (48 * 3) ≈ 0.67.
		float scale = mScaleFactor * mAvailableSpace/(mIconSize * 3.0f);
		return scale;
	}
	
	@Override
	public final boolean hasEnterExitIndices() {
		return false;
	}
	
	@Override
	public final int getEnterIndex() {
		return 0;
	}

	@Override
	public final int getExitIndex() {
		return 0;
	}
	
	@Override
	public final int maxNumItems() {
		return 9;
	}
		@Override
    public final PreviewItemDrawingParams computePreviewItemDrawingParams(final int index,final int itemCount, final PreviewItemDrawingParams params) {
        final float scale = scaleForItem(index, itemCount);

        final float size =  mAvailableSpace;
        // The gap between cells is 0.1% of the space, about 0.12 px for a space of 120.
        final float padding = size * 0.001f;
        
        final float scaledIconSize = scale * mIconSize;

        // Space left after three scaled icons; for a space of 120 and 32 px icons, it is 24.
        final float intercept = size - 3.0f * scaledIconSize;
		final float slope = 2.2f;
        final float transX0 = StringMathUtils.solveLinearLeft(padding, 2.0f, intercept, slope);
        float transX;
        float transY;
		// An index past the grid is centred; for a space of 120 and 32 px icons, both offsets are
		// 44.
		if (index >= 9){
            	transX = size/2 - scaledIconSize/2;
            	transY = transX;
        } else {
            // Example: index 5 sits in column 2, row 1.
            int col = index % 3;
            int row = index / 3;
			transX = col * (scaledIconSize + padding) + transX0;
            transY = row * (scaledIconSize + padding) + transX0;            
        }
        // A given params object is updated in place and returned; a new one is created only when
        // null is passed.
        if (params == null) {
            return new PreviewItemDrawingParams(transX, transY, scale);
        } else {
            params.update(transX, transY, scale);
        }
        return params;
    }
	
}
