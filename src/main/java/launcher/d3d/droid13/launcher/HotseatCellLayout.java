/*
 * Grows or shrinks the hotseat grid by one cell and slides every icon from its old pixel position
 * to its new one. It works along the single row, or along the single column when the dock is
 * vertical. Both resize paths follow the same order: derive the new cell size from the measured
 * size minus padding, change the grid size, and give the new cell size to the shortcut container.
 * They then reassign cell coordinates, take each LayoutParams' computed pixels as the target, and
 * animate there over 350 ms. Running slides are tracked per LayoutParams in mReorderAnimators, so
 * a new resize cancels the one still running for the same icon.
 */
package launcher.d3d.droid13.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

// A CellLayout for the hotseat that can expand/collapse by one cell.

public class HotseatCellLayout extends CellLayout {

/**
 * Static, so it is shared by every instance and holds the orientation seen by the most recently
 * constructed one.
 */
private static boolean mIsLandscape;
/**
 * Upper bound for the cell count; expandLayout returns without change once either the column or
 * row count reaches it.
 */
public final int MAX_NUM ;

/**
 * True only in landscape with the vertical dock resource enabled; it makes both resize methods
 * work on cellY instead of cellX.
 */
public final boolean mVertical;

public HotseatCellLayout(Context context, AttributeSet attrs) {
super(context, attrs, 0);
MAX_NUM =  context.getResources().getInteger(R.integer.config_max_hotseat_num);
mIsLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
 mVertical = mIsLandscape && context.getResources().getBoolean(R.bool.vertical_dock_enabled) ;   
}

/**
 * Removes the last cell along the dock axis and closes gaps by sliding each icon that follows an
 * empty slot back into it. Nothing happens when the current count is zero, because the new last
 * index would then be negative.
 */
public final void collapseLayout() {
                    int newCellX;
                    int newCellY;
                    if(mVertical){
                        newCellY = getCountY() - 1;
                        newCellX = 0;
                    }
                    else{
                        newCellX = getCountX() - 1;
                        newCellY = 0;
                    }
                    if(newCellX < 0 || newCellY < 0 || getCountX() < 0 || getCountY() < 0)return;
                    
                    final ShortcutAndWidgetContainer childrenLayout = getShortcutsAndWidgets();
                    int oldCellWidth = mCellWidth;
                    int oldCellHeight = mCellHeight;
                    final int cellWidth2;
                    final int cellHeight2;
                    
                    if(mVertical){
                        // The new cell size is the space inside the padding divided by the reduced
                        // count, with zero treated as one to avoid dividing by zero; 1000 px wide
                        // with no padding and 5 columns gives 4 columns of 250 px.
                        cellHeight2 = (getMeasuredHeight() - getPaddingTop()
                        - getPaddingBottom()) / (newCellY == 0 ? 1 :newCellY);
                        cellWidth2 = oldCellWidth;
                    }
                    else{
                        cellHeight2 = oldCellHeight;
                        cellWidth2 = (getMeasuredWidth() - getPaddingLeft()
                        - getPaddingRight()) / (newCellX == 0 ? 1 :newCellX);
                    }
                    // number of cells before collapsing
                    final int oldCount;
                    // oldCount is captured before the grid shrinks so the loop below still visits
                    // the slot being removed.
                    if(mVertical){
                        oldCount = getCountY();
                        setGridSizeWithoutInvalidate(getCountX(), newCellY);
                    }
                    else{
                        oldCount = getCountX();
                        setGridSizeWithoutInvalidate(newCellX, getCountY());
                    }
                    childrenLayout.setCellDimensions(cellWidth2, cellHeight2, getCountX());
                    
                    // last empty cell seen; following children are shifted into it
                    int cellEndChangeX2 = -1;
                                                               
                    // cellEndChangeX2 holds the current gap. Each child found after a gap moves
                    // into it, and its own former slot becomes the next gap, so slots [A, empty,
                    // B, C] end as [A, B, C]: B goes to 1, C goes to 2, and slot 3 is dropped.
                    for(int i=0;i<oldCount;i++){
                        // The lookup is by cell coordinate, so a null result means that slot is
                        // empty.
                        final View child = mVertical? childrenLayout.getChildAt(0, i): childrenLayout.getChildAt(i, 0);
                        if(child==null){
                            cellEndChangeX2 = i;
                            continue;
                        }
                        ItemInfo info = (ItemInfo)child.getTag();
                        // Views whose params are not CellLayout.LayoutParams keep their slot and
                        // are not animated.
                        if(!(child.getLayoutParams() instanceof LayoutParams)){
                            continue;
                        }
                        final CellLayout.LayoutParams lp =
                    (CellLayout.LayoutParams) child.getLayoutParams();
                // Pixel position before the move, kept as the start of the slide.
                final int startX = lp.x;
                final int startY = lp.y;
                if(cellEndChangeX2 >= 0){
                    final int cellAtChildIdx;
                    if(mVertical){
                        cellAtChildIdx = lp.cellY;
                        lp.cellY = cellEndChangeX2;
                        info.cellY = cellEndChangeX2;
                    }
                    else{
                        cellAtChildIdx = lp.cellX;
                        lp.cellX = cellEndChangeX2;
                        info.cellX = cellEndChangeX2;
                    }
                    cellEndChangeX2 = cellAtChildIdx;
                }
                // setup runs with the temporary cells set to the new cell and the grid lock on;
                // lp.x and lp.y read after it become the slide target, and the lock and
                // useTmpCoords are restored afterwards.
                lp.tmpCellX = lp.cellX;
                lp.tmpCellY = lp.cellY;
                lp.isLockedToGrid = true;
                final boolean useTmpCoords = lp.useTmpCoords;
                boolean invertHorizontally;
                if(mVertical){
                    invertHorizontally = 
                    childrenLayout.invertLayoutHorizontally();
                    lp.setup(mCellWidth, cellHeight2, getCountX(), invertHorizontally);
                }
                else{
                    invertHorizontally = childrenLayout.invertLayoutHorizontally();
                    lp.setup(cellWidth2, mCellHeight, getCountX(), invertHorizontally);
                }
                lp.isLockedToGrid = false;
                lp.useTmpCoords = useTmpCoords;
                final int newX = lp.x;
                final int newY = lp.y;
                // Putting the view back at its start position keeps the icon from jumping before
                // the first animation frame.
                lp.setX(startX);
                lp.setY(startY);
                // Occupancy is recorded at the new cell right away, not when the slide ends.
                markCellsAsOccupiedForView(child);
                ValueAnimator va = LauncherAnimUtils.ofFloat(0.0f, 1.0f);
                va.setDuration(350L);
                // A slide still running for the same params is cancelled first; its cancel handler
                // then keeps it from re-locking the icon on end.
                if(mReorderAnimators.containsKey(lp)) {
                    mReorderAnimators.get(lp).cancel();
                }
                mReorderAnimators.put(lp,va);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator _animation){
                     // Linear blend of start and target pixels: at 0.25 with start x 0 and target
                     // x 200, x becomes 50.
                     float percent = (float)_animation.getAnimatedValue();
                     float oldWeight = 1.0f - percent;
                     int x = (int)(oldWeight * startX + percent * newX);
                     int y = (int)(oldWeight * startY + percent * newY);
                     lp.setX(x);
                     lp.setY(y);
                     child.requestLayout();
                }
            });
                        va.addListener(new AnimatorListenerAdapter() {
            boolean cancelled = false;
            // Only a slide that finished without cancel locks the icon back to its grid cell; in
            // both cases the map entry for these params is removed.
            public void onAnimationEnd(Animator animation) {
                if(!cancelled){
                    lp.isLockedToGrid = true;
                    child.requestLayout();
                }
            
                if(mReorderAnimators.containsKey(lp)) {
                    mReorderAnimators.remove(lp);
                }
            }    
             public void onAnimationCancel(Animator animation){
                cancelled = true;
        }
        });
        va.start();
                }
}  


/**
 * Adds one cell along the dock axis and opens an empty slot nearest (x, y) by shifting each icon
 * at or after that slot by one. It returns when either count already reaches MAX_NUM, or when the
 * new count would exceed the child count plus one; with 4 columns and 3 children the new count 5
 * is more than 4, so nothing changes.
 */
public final void expandLayout(float x, float y) {
        int i ;
     if(getCountX() >= MAX_NUM || getCountY() >= MAX_NUM )return;   // max hotseat number
     final ShortcutAndWidgetContainer childrenLayout = getShortcutsAndWidgets();
     final int origChildCount = childrenLayout.getChildCount();
                      
     int cCount;
     int rCount;
     final int finalSpanY;
     final int finalSpanX;

    // finalSpanX or finalSpanY holds the new count on the active axis; the other is 0 and is not
    // read for that orientation.
    if(mVertical){ 
                       rCount = getCountY() + 1;
                       if( rCount > origChildCount + 1)return;
                       finalSpanX = 0;
                       finalSpanY = rCount;
                   }
                   else{
                       cCount = getCountX() + 1;
                       if(cCount > origChildCount + 1)return;
                       finalSpanX = cCount;
                       finalSpanY = 0;
                   }
                   
            int oldCellWidth = mCellWidth;
            int oldCellHeight = mCellHeight;
            final int cellWidth2;
            final int cellHeight2;
            
            // Same cell size formula as in collapseLayout, using the enlarged count.
            if(mVertical){
                cellWidth2 = oldCellWidth;
                cellHeight2 = (getMeasuredHeight() 
                - getPaddingTop() - getPaddingBottom()) / (finalSpanY==0 ? 1 : finalSpanY);
            }
            else{
                cellWidth2 = (getMeasuredWidth()
                - getPaddingLeft() - getPaddingRight()) / (finalSpanX == 0 ? 1 : finalSpanX);
                cellHeight2 = oldCellHeight;
            }
            final int widthWireframe = cellWidth2;
            
            // Picks the slot whose center, i * cell + cell / 2, is closest to the drop coordinate
            // on the active axis; with 200 px cells the centers are 100, 300, 500, so x = 320
            // selects slot 1, and the strict comparison keeps the lower slot on a tie.
            float minDist = Integer.MAX_VALUE;
            int[] forceCell = {0,0};
            
            // find the cell nearest to the drop position
            if(mVertical){
                for(i=0;i<finalSpanY;i++){
                    float xStart = i * cellHeight2 + cellHeight2 / 2;
                    float dist = y - xStart;
                    
                    if(Math.abs(dist) < minDist){
                        minDist = Math.abs(dist);
                        forceCell[1] = i;
                    }
                    
                } 
           }
           
           else {
               for(i=0;i<finalSpanX;i++){
                   float yStart = i * cellWidth2 + cellWidth2 /2;
                   float dist = x - yStart;
                   
                   if(Math.abs(dist) <minDist){
                       minDist = Math.abs(dist);
                       forceCell[0] = i;
                   }
               }
           }
           
                    cCount = mVertical? getCountX(): finalSpanX;
                    rCount = mVertical? finalSpanY: getCountY();
                    setGridSizeWithoutInvalidate(cCount, rCount);
                    childrenLayout.setCellDimensions(cellWidth2, cellHeight2,getCountX());
                    
                    // Each child at or past the chosen slot moves one cell, in both its
                    // LayoutParams and its ItemInfo tag, leaving that slot free; children before
                    // it keep their cell but are still laid out with the new cell size.
                    for(i = 0; i < childrenLayout.getChildCount(); i++) {
            
            final View child = childrenLayout.getChildAt(i);
            if(!(child.getLayoutParams() instanceof LayoutParams)){
                continue;
            }
            
            ItemInfo lp =(ItemInfo) child.getTag();
            final CellLayout.LayoutParams clp = (CellLayout.LayoutParams)child.getLayoutParams();
            final int startX = clp.x;
            final int startY = clp.y;
            
            final int cellX = clp.cellX;
            final int cellY = clp.cellY;
            
            if(mVertical){
                if(cellY >= forceCell[1]){
                    clp.cellY = cellY + 1;
                    lp.cellY ++;
                }
            }else{
                if(cellX >= forceCell[0]){
                    clp.cellX = cellX + 1;
                    lp.cellX ++;
                }
            }
            
            clp.tmpCellX = clp.cellX;
            clp.tmpCellY = clp.cellY;
            clp.isLockedToGrid = true; 
            
            // useTmpCoords is forced off during setup and restored after it; the lp.x and lp.y
            // that setup produces become the slide target.
            final boolean useTmpCoords = clp.useTmpCoords;
            
            clp.useTmpCoords = false;
            
            boolean invertHorizontally;
            if(mVertical){
                invertHorizontally = childrenLayout.invertLayoutHorizontally();
                clp.setup(cellWidth2, cellHeight2, getCountX(), invertHorizontally);
            }
            else {
                invertHorizontally = childrenLayout.invertLayoutHorizontally();
                clp.setup(widthWireframe, cellHeight2, getCountX(), invertHorizontally);
            }
            
             clp.useTmpCoords = useTmpCoords;
             clp.isLockedToGrid = false;
             
             final int newX = clp.x;
             final int newY = clp.y;
             
             clp.setX(startX);
             clp.setY(startY);
             
            // Same 350 ms slide as in collapseLayout, replacing any slide still running for these
            // params.
            ValueAnimator va = LauncherAnimUtils.ofFloat(0.0f, 1.0f);
            va.setDuration(350L);
            if(mReorderAnimators.containsKey(clp)) {
                mReorderAnimators.get(clp).cancel();
            }
            mReorderAnimators.put(clp, va);
                    
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator _animation){
                     float percent = (float)_animation.getAnimatedValue();
                     float oldWeight = 1.0f - percent;
                     int x = (int)(oldWeight * startX + percent * newX);
                     int y = (int)(oldWeight * startY + percent * newY);
                     clp.setX(x);
                     clp.setY(y);
                     child.requestLayout();
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                boolean canceled = false;
                @Override
                public void onAnimationCancel(Animator animation){
                    canceled = true;
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    if(!canceled){
                        clp.isLockedToGrid = true;
                        child.requestLayout();
                    }
                
                    if(mReorderAnimators.containsKey(clp)) {
                        mReorderAnimators.remove(clp);
                    }
                }
            });
            va.start();
            // Here occupancy is marked after the animator starts, at the shifted cell.
            markCellsAsOccupiedForView(child);
                    }
}

/**
 * Only delegates to CellLayout's measurement.
 */
@Override
public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
{
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
}

}
