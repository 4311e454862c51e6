/*
 * Mutable touch-gesture state: per-pointer coordinates, pressure and ids, mode flags, the down
 * point and time, and current scale and rotation.
 */
package app.gesture;

public final class TouchState {
   /**
    * The four arrays are parallel, sharing one index per pointer, and hold at most 20 pointers.
    */
   public final float[] pointerX = new float[20];
   public final float[] pointerY = new float[20];
   public final float[] pointerPressure = new float[20];
   public final int[] pointerIds = new int[20];
   public boolean active;
   public boolean dragging;
   public boolean scaling;
   public boolean rotating;
   public float lastX;
   public float lastY;
   public float downX;
   public float downY;
   public float scale;
   public float rotation;
   public long downTime = 0L;
}
