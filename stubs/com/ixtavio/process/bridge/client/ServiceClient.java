// Replacement for the process bridge's service client. prepare() binds the service that answers
// one of serverActions; each call goes through IBinder.transact as: target name, integer, extras
// and a Bundle of the positional arguments under "0", "1", .... The reply holds a status: 0 and
// the result, or a failure code and its message.
package com.ixtavio.process.bridge.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ixtavio.process.bridge.exception.BridgeException;
import com.ixtavio.process.bridge.exception.InvocationException;

import java.util.Arrays;
import java.util.List;

public abstract class ServiceClient {
    public static final int TRANSACTION_CALL = IBinder.FIRST_CALL_TRANSACTION;

    protected final Context context;
    protected final Bundle extras;
    protected String[] serverActions;
    private final String serverPackage;
    private IBinder server;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            server = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            server = null;
        }
    };

    protected ServiceClient(Context context, String serverPackage, Bundle extras) {
        this.context = context;
        this.serverPackage = serverPackage;
        this.extras = extras;
    }

    protected void prepare() throws BridgeException {
        if (server != null && server.isBinderAlive()) {
            return;
        }
        for (String action : serverActions) {
            Intent intent = new Intent(action).setPackage(serverPackage);
            List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
            if (!found.isEmpty()) {
                intent.setClassName(found.get(0).serviceInfo.packageName, found.get(0).serviceInfo.name);
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (server != null) {
                    return;
                }
            }
        }
        throw new BridgeException("no server for " + Arrays.toString(serverActions));
    }

    protected void call(Context context, String target, Bundle extras, int code, Object... args) throws InvocationException, BridgeException {
        Object result = callForResult(context, target, extras, code, args);
        checkResult(result, Void.class);
    }

    /** Returns the server's result, or the failure it reported as an InvocationException. */
    protected Object callForResult(Context context, String target, Bundle extras, int code, Object... args) throws InvocationException, BridgeException {
        if (server == null) {
            throw new BridgeException("not prepared");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(target);
            data.writeInt(code);
            data.writeBundle(extras);
            data.writeBundle(pack(args));
            server.transact(TRANSACTION_CALL, data, reply, 0);
            reply.readException();
            int status = reply.readInt();
            if (status != 0) {
                return new InvocationException(reply.readString(), status);
            }
            return reply.readValue(getClass().getClassLoader());
        } catch (RemoteException e) {
            throw new InvocationException(String.valueOf(e), 102001);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** Raises the failure that the server reported. */
    protected void checkResult(Object result, Class<?> type) throws InvocationException {
        if (result instanceof InvocationException) {
            throw (InvocationException) result;
        }
    }

    static Bundle pack(Object... args) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < args.length; i++) {
            String key = String.valueOf(i);
            Object arg = args[i];
            if (arg instanceof IInterface) {
                bundle.putBinder(key, ((IInterface) arg).asBinder());
            } else if (arg instanceof IBinder) {
                bundle.putBinder(key, (IBinder) arg);
            } else if (arg instanceof Bundle) {
                bundle.putBundle(key, (Bundle) arg);
            } else if (arg instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) arg);
            } else if (arg instanceof Integer) {
                bundle.putInt(key, (Integer) arg);
            } else if (arg instanceof Long) {
                bundle.putLong(key, (Long) arg);
            } else if (arg instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) arg);
            } else if (arg instanceof int[]) {
                bundle.putIntArray(key, (int[]) arg);
            } else {
                bundle.putString(key, (String) arg);
            }
        }
        bundle.putInt("count", args.length);
        return bundle;
    }
}
