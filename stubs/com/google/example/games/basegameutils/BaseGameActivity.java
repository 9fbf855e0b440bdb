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
  protected final a n = new a(this);
  
  /** Sign-in succeeded. */
  public abstract void b();
  
  /** Sign-in failed. */
  public abstract void f_();
  
  /** Games services available: always, in this stand-in. */
  public boolean d()
  {
    return true;
  }
  
  /** Sign-in begun by the user: a local player is signed in at once. */
  public void e()
  {
    this.n.c = true;
    b();
  }
  
  /** Signed in. */
  protected boolean f()
  {
    return this.n.b();
  }
  
  /** Stand-in sign-in helper: the API client, the signed-in flag and a message dialog. */
  public static final class a
  {
    private final Context a;
    private final j b = new j();
    boolean c;
    
    a(Context context)
    {
      this.a = context;
    }
    
    public final j a()
    {
      return this.b;
    }
    
    public final boolean b()
    {
      return this.c;
    }
    
    public final Dialog a(String text)
    {
      return new AlertDialog.Builder(this.a).setMessage(text).create();
    }
  }
}
