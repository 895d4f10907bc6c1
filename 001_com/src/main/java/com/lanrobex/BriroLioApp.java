/*
 * Keeps a static reference to the Application object once onCreate runs.
 */
package com.lanrobex;

import android.app.Application;

public class BriroLioApp extends Application {
  private static BriroLioApp instance = null;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }
}
