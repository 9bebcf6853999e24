/*
 * Defines a Binder interface with a single call, play, plus a Stub base class that receives it on
 * the service side. A caller's parcel arrives in onTransact, which checks the interface descriptor
 * and unpacks the six arguments in a fixed order: int, long, boolean sent as an int, float,
 * double, String. It then invokes the subclass's play and writes an empty success reply. Any other
 * transaction code falls through to Binder's default handling.
 */
package offline.music.music.downloader.songs.imusic.iplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayAidlInterface extends IInterface {
    abstract class Stub extends Binder implements IPlayAidlInterface {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface hand this object directly to
            // in-process callers instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query so a client can confirm which
                    // interface it is bound to.
                    reply.writeString(DESCRIPTOR);
                    return true;
                //播放
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    // The boolean travels as an int, and any non-zero value reads as true.
                    boolean _arg2 = 0 != data.readInt();
                    float _arg3 = data.readFloat();
                    double _arg4 = data.readDouble();
                    String _arg5 = data.readString();
                    this.play(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);

                    reply.writeNoException();
                    return true;
                }
                default:
                    break;
            }

            return super.onTransact(code, data, reply, flags);
        }


        private static final String DESCRIPTOR = "offline.music.music.downloader.songs.imusic.iplayer.IPlayAidlInterface";

        /**
         * play uses the first user transaction code, and a client must send exactly this code for
         * the switch to reach play.
         */
        static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION;

    }

    /**
     * 播放
     */
    void play(int coverRes, long gid, boolean isVideo, float speed, double duration, String playStyle)
            throws RemoteException;

}
