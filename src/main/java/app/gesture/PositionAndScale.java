/*
 * Mutable holder for an object's offset, per-axis scale, pivot and flip flag, exchanged through
 * DragController.
 */
package app.gesture;

public final class PositionAndScale {
   public boolean flipped;
   public float scaleY;
   public float top;
   public float left;
   public float scaleX;
   public float pivotX;
   public float pivotY;
}
