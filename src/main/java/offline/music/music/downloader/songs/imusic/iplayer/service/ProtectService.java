/*
 * Keeps a binding to PlayService with BIND_IMPORTANT. When that connection drops, it starts and
 * binds PlayService again. START_STICKY asks the system to recreate this service after it is
 * killed. Its binder implements IPlayAidlInterface with a play method that does nothing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.base.log.Logger;

import offline.music.music.downloader.songs.imusic.iplayer.IPlayAidlInterface;

public class ProtectService extends Service implements ServiceConnection
{
  private ProtectBinder binder;

  private Intent playIntent;

  public static void startProtectService(Context context)
  {
    try
    {
      // Any exception from startService is dropped, such as one thrown when the system refuses to
      // start a service from the background.
      context.startService(new Intent(context, ProtectService.class));
    }
    catch (Exception ignored)
    {

    }

  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return binder;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    binder = new ProtectBinder();
    // Built once in onCreate and reused by every bind and restart. Its action matches the one
    // PreloadService uses on older Android versions.
    playIntent = new Intent(this, PlayService.class);
    playIntent.setAction("offline.music.music.downloader.songs.imusic.iplayer.ACTION_PROTECT_SERVICE");
    Logger.debug(ProtectService.class.getSimpleName(), " ProtectService onCreate");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {

    Logger.debug(ProtectService.class.getSimpleName(), " ProtectService onStartCommand");
    // Each start command binds again with this same connection object.
    bindService(playIntent, this, Context.BIND_IMPORTANT);
    return START_STICKY;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service)
  {
    Logger.debug(ProtectService.class.getSimpleName(), " ProtectService onServiceConnected");
  }

  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    Logger.debug(ProtectService.class.getSimpleName(), " ProtectService onServiceDisconnected");
    try
    {
      // Starts PlayService before rebinding, so it keeps running even while no binding is held.
      startService(playIntent);
      bindService(playIntent, this, Context.BIND_IMPORTANT);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    Logger.debug(ProtectService.class.getSimpleName(), " ProtectService onDestroy");
    // Releases the connection that onStartCommand and onServiceDisconnected bound.
    unbindService(this);
  }

  class ProtectBinder extends IPlayAidlInterface.Stub
  {
    @Override
    public void play(int count, long duration, boolean b, float v, double latitude, String str)
    {

    }
  }
}
