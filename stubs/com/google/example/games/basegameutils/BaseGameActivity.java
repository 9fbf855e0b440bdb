/* Stand-in for BaseGameUtils' game activity: sign-in is local and immediate, and games services always count as available. */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.api.j;

public abstract class BaseGameActivity
  extends Activity
{
  /** Sign-in helper; one API client per activity. */
  protected final GameHelper mHelper = new GameHelper(this);
  
  public abstract void onSignInSucceeded();
  
  public abstract void onSignInFailed();
  
  /** Games services available: always, in this stand-in. */
  public boolean isGoogleServiceRunning()
  {
    return true;
  }
  
  /** Sign-in begun by the user: a local player is signed in at once. */
  public void beginUserInitiatedSignIn()
  {
    this.mHelper.signedIn = true;
    onSignInSucceeded();
  }
  
  protected boolean isSignedIn()
  {
    return this.mHelper.isSignedIn();
  }
  
  /** Stand-in sign-in helper: the API client, the signed-in flag and a message dialog. */
  public static final class GameHelper
  {
    private final Context context;
    private final j apiClient = new j();
    boolean signedIn;
    
    GameHelper(Context context)
    {
      this.context = context;
    }
    
    public final j getApiClient()
    {
      return this.apiClient;
    }
    
    public final boolean isSignedIn()
    {
      return this.signedIn;
    }
    
    public final Dialog makeSimpleDialog(String text)
    {
      // This dialog has no button, unlike BaseGameUtils, whose simple dialog adds a neutral OK
      // button.
      return new AlertDialog.Builder(this.context).setMessage(text).create();
    }
  }
}
