package settings;

import app.compose.KeyboardController;

import support.FeatureCheck;

public final class SharedStore
{
   public static final KeyboardController store;

   static
   {
      // Built once per process at class initialisation and shared by every reader of store.
      KeyboardController controller = new KeyboardController(3, false);
      // The state is only created once the feature reports itself ready
      controller.state = FeatureCheck.isReady() ? controller.createState() : null;
      // Assigned last, so store is never seen without its state decision applied.
      store = controller;
   }
}
