/*
 * Callbacks for finding the object under a touch, selecting it, and reading or writing its
 * position and scale.
 */
package app.gesture;

public interface DragController {
   Object getDraggableObjectAtPoint(TouchState touchState);

   void getPositionAndScale(Object object, PositionAndScale positionAndScale);

   void selectObject(Object object, TouchState touchState);

   boolean setPositionAndScale(Object object, PositionAndScale positionAndScale, TouchState touchState);
}
