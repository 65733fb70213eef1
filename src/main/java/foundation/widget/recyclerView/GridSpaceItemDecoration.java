/*
 * The constructor forwards all three arguments unchanged, so the offsets follow the superclass's
 * column arithmetic exactly.
 */
package foundation.widget.recyclerView;

import foundation.util.GridSpacingItemDecoration;

/**
 * The same grid spacing as foundation.util.GridSpacingItemDecoration.
 */
public class GridSpaceItemDecoration extends GridSpacingItemDecoration {

    public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
