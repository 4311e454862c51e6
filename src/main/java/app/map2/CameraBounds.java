/*
 * Clamps a packed position to a rectangular area, maps it between two map nodes, then queries the
 * shared v_2 with the result. Set startMap and endMap first. While either one is null, or its F()
 * returns false, the two mapping methods return the position unchanged and clampToBounds uses
 * d_2.e as its area. indexOf and isInside run in the same order: clamp, then mapEndToStart, then
 * the bounds lookup.
 */
package app.map2;

import Z.c_2;
import Z.d_2;
import w0.v_2;

public final class CameraBounds {
    public m0.p_2 startMap;
    public m0.p_2 endMap;
    public final v_2 bounds;

    public CameraBounds(v_2 bounds) {
        this.bounds = bounds;
    }

    /** Coerces the position into the area of endMap as seen from startMap. */
    public final long clampToBounds(long position) {
        // The area becomes endMap.j(startMap, true) only when startMap is non-null, its F() is
        // true, endMap is non-null and j returns non-null. Every other case keeps d_2.e.
        m0.p_2 start = this.startMap;
        d_2 area = d_2.e;
        if (start != null) {
            d_2 visibleArea;
            if (start.F()) {
                m0.p_2 end = this.endMap;
                if (end != null) {
                    visibleArea = end.j(start, true);
                } else {
                    visibleArea = null;
                }
            } else {
                visibleArea = area;
            }
            if (visibleArea != null) {
                area = visibleArea;
            }
        }
        // The lower bound is tested first. With a_3=0 and c=100, an x of -5 becomes 0, 150 becomes
        // 100 and 40 stays 40. A NaN fails both tests and passes through unchanged.
        float x = c_2.d(position);
        float clampedX = area.a_3;
        if (!(x < clampedX)) {
            float x2 = c_2.d(position);
            clampedX = area.c;
            if (!(x2 > clampedX)) {
                clampedX = c_2.d(position);
            }
        }
        // The second value is clamped the same way, between area.b and area.d.
        float y = c_2.e(position);
        float clampedY = area.b;
        if (!(y < clampedY)) {
            float y2 = c_2.e(position);
            clampedY = area.d;
            if (!(y2 > clampedY)) {
                clampedY = c_2.e(position);
            }
        }
        return a.a_2.b(clampedX, clampedY);
    }

    public final int indexOf(long position, boolean clampToBounds) {
        long mapped = mapEndToStart(clampToBounds ? clampToBounds(position) : position);
        return bounds.m(mapped);
    }

    /**
     * This always clamps before mapping. It then finds the row for the mapped y with h, and
     * accepts the point when its x lies inclusively between that row's i and j values.
     */
    public final boolean isInside(long position) {
        long mapped = mapEndToStart(clampToBounds(position));
        float y = c_2.e(mapped);
        v_2 bounds = this.bounds;
        int line = bounds.h(y);
        return c_2.d(mapped) >= bounds.i(line) && c_2.d(mapped) <= bounds.j(line);
    }

    public final long mapEndToStart(long position) {
        m0.p_2 start = this.startMap;
        if (start != null) {
            boolean attached = start.F();
            m0.p_2 attachedEnd = null;
            if (!attached) {
                start = null;
            }
            if (start != null) {
                m0.p_2 end = this.endMap;
                if (end != null) {
                    if (end.F()) {
                        attachedEnd = end;
                    }
                    if (attachedEnd != null) {
                        position = start.G(attachedEnd, position);
                    }
                }
            }
        }
        return position;
    }

    /**
     * This mirrors mapEndToStart with the same guards, but G is called on endMap with startMap as
     * its argument.
     */
    public final long mapStartToEnd(long position) {
        m0.p_2 start = this.startMap;
        if (start != null) {
            boolean attached = start.F();
            m0.p_2 attachedEnd = null;
            if (!attached) {
                start = null;
            }
            if (start != null) {
                m0.p_2 end = this.endMap;
                if (end != null) {
                    if (end.F()) {
                        attachedEnd = end;
                    }
                    if (attachedEnd != null) {
                        position = attachedEnd.G(start, position);
                    }
                }
            }
        }
        return position;
    }
}
