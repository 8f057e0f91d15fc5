/* Stand-in for the maker's hidden URSP service interface (android.net.IUrspManager: per-app network
 * routes of the operator's free-data service), which the device framework provides and no registry
 * serves. This build has no such service: no binder is ever turned into an interface. */
package android.net;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUrspManager extends IInterface {
    boolean getUrspMode(int mode) throws RemoteException;
    void setUrspMode(int mode, boolean enable) throws RemoteException;
    int getUrspNetId(int mode) throws RemoteException;
    void setUrspNetId(int mode, int netId) throws RemoteException;
    void setUrspRules(int mode, boolean enable, int[] uids) throws RemoteException;
    boolean isUrspRuleEnabled(int mode, int uid) throws RemoteException;
    int[] getAllUrspRule(int mode) throws RemoteException;
    long getIntervalUsageForUrsp(int rule, String subscriberId, int uid, long from, long to) throws RemoteException;
    String getServerInfo(int type, String operator, String key) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IUrspManager {
        /** Without the service there is no interface behind any binder. */
        public static IUrspManager asInterface(IBinder obj) {
            return null;
        }
    }
}
