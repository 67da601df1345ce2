/*
 * Shows the splash screen and decides where the user goes next. Without a saved language it hands
 * off to LanguageActivity. Otherwise each resume either starts a five-second countdown to
 * MainActivity or, when online, asks the REST service to check data through a callback that is
 * given this activity. onPause clears isResumed and cancels the timer, and startCountdown does
 * nothing unless isResumed is set, so a countdown only runs while the splash is in the foreground.
 * A "notification" extra that reaches the splash is passed on to MainActivity.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.notifications.NotifModel;

import app.listeners.SplashCheckModelCallback;
import app.util.AppUtils;

public class SplashActivity extends AppCompatActivity
{
  /**
   * Set in onCreate from the layout; it stays null when onCreate redirects to LanguageActivity.
   */
  public TextView progressMessage;

  public static final int DEFAULT_INDEX = 0;

  private CountDownTimer countDownTimer;

  /**
   * True between onResume and onPause; startCountdown checks it before creating a timer.
   */
  private boolean isResumed;

  @SuppressLint("StaticFieldLeak")
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The status bar is styled before super.onCreate, so the window flags are in place when the
    // content is attached.
    Window window = getWindow();
    if (window != null)
    {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));
    }

    super.onCreate(savedInstanceState);
    SharedPreferences pref = this.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE);
    // A missing key reads as the default "", so an absent language and a stored empty one both go
    // to LanguageActivity.
    boolean hasLang = !pref.getString("lang", "").equals("");
    if (!hasLang)
    {
      Intent intent = new Intent(this, LanguageActivity.class);
      startActivity(intent);
      finish();
      // Calling finish() inside onCreate makes Android skip onStart and onResume, so this instance
      // never runs the network check.
      return;
    }

    // The stored language is applied before setContentView, so the splash layout's strings resolve
    // in that language.
    AppUtils.setLanguage(this, AppUtils.getLanguage(this));
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    setContentView(R.layout.activity_splash_screen);

    this.progressMessage = findViewById(R.id.splash_msg_progress);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    isResumed = true;

    if (!AppUtils.isNetworkAvailable(this))
    {
      // With no network, a data version of -1 shows a message and keeps the user on the splash
      // screen; any other version starts the countdown without contacting the service.
      if (AppUtils.getDataVersion(this) == -1)
        Toast.makeText(SplashActivity.this, getString(R.string.must_be_connected_first_time), Toast.LENGTH_LONG).show();
      else
        this.startCountdown();

      return;
    }

    // The request runs asynchronously, and the callback receives this activity instance.
    App.getRestService().checkData().enqueue(new SplashCheckModelCallback(this));
  }

  @Override
  public void onPause()
  {
    isResumed = false;
    // Cancelling here stops a pending MainActivity launch while the splash is hidden; the next
    // onResume starts a fresh check.
    if (countDownTimer != null)
      countDownTimer.cancel();
    super.onPause();
  }

  /**
   * This is static and takes the instance explicitly, so code outside the class can run the same
   * check-then-start step; a version of -1 ends here with a message.
   */
  public static void checkDataAndStart(SplashActivity thisInstance)
  {
    if (AppUtils.getDataVersion(thisInstance) == -1)
    {
      try
      {
        Toast.makeText(thisInstance, thisInstance.getString(R.string.error_init_ws_data_first_time), Toast.LENGTH_LONG).show();
      }
      catch (Exception e)
      {
        e.getMessage();
      }

      return;
    }

    thisInstance.startCountdown();
  }

  public final void startCountdown()
  {
    if (!isResumed)
      return;
    // Any earlier timer is cancelled first, so repeated calls leave one timer and restart the full
    // five seconds.
    if (countDownTimer != null)
      countDownTimer.cancel();
    // The timer runs 5000 ms with 1000 ms ticks, and only onFinish acts, so MainActivity opens
    // after five seconds.
    countDownTimer = new CountDownTimer(5000, 1000)
    {
      @Override
      public void onTick(long millisUntilFinished)
      {
      }

      @Override
      public void onFinish()
      {
        openMainActivity();
      }
    };
    countDownTimer.start();
  }

  public final void openMainActivity()
  {
    Intent i = new Intent(this, MainActivity.class);

    // This is null when the splash was started without the extra, for example from AlarmBroadCast,
    // whose intent carries no extras.
    NotifModel extras = this.getIntent().getParcelableExtra("notification");
    if (extras != null)
    {
      i.putExtra("notification", extras);
    }

    startActivity(i);
    // Finishing removes the splash from the back stack, so Back from MainActivity does not return
    // here.
    finish();
  }
}
