/*
 * The one callback each scroll effect implements to restyle the pager's pages for a given scroll
 * offset.
 */
package launcher.d3d.droid13.launcher.effect;

import launcher.d3d.droid13.launcher.PagedView;

public interface IEffect {
    void screenScrolled(PagedView layout, int offset);
}
