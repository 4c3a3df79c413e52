/*
 * Shows a splash layout for two seconds and then opens the app's main screen. The main screen is
 * started through an implicit intent whose action is the package name followed by
 * ".action.ACTION_MAIN", for example "com.example.action.ACTION_MAIN". The splash then finishes,
 * so Back does not return to it.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class SplashActivity extends Activity {
   private static final String MAIN_ACTIVITY = ".action.ACTION_MAIN";
   private static final int SPLASH_TIME = 2000;

   @Override
   public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);

     // Window features must be requested before setContentView, or the call throws.
     requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
     setContentView(R.layout.activity_splash);

     setProgressBarIndeterminateVisibility(false);
     
     new Handler().postDelayed(new Runnable() {
       @Override
       public void run() {
           // Back during the splash closes the app; then nothing opens.
           if (isDestroyed())
               return;
           setProgressBarIndeterminateVisibility(false);
           // Resolution depends on some activity declaring this action string.
           startActivity(new Intent(getPackageName() + MAIN_ACTIVITY));
           // Removes the splash from the back stack.
           finish();
         }
       }, SPLASH_TIME);
   }
}
