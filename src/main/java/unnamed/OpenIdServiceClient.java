/*
 * Binds to an external service chosen by type when constructed, then reads the identifier that a
 * connection callback stores in result. getOaid on a thread other than the main one waits on lock
 * for up to three seconds while bindState is 1. The wait ends early only if something notifies
 * lock. isSupported reads static flags, so all instances of a type share them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.Signature;
import android.os.Looper;

import java.security.MessageDigest;

public final class OpenIdServiceClient implements OaidProvider {
    /**
     * Static, so the flag is shared by every type 0 client in the process. isSupported returns it
     * for type 0.
     */
    public static boolean huaweiSupported;
    public static boolean oppoSupported;
    public final ServiceConnection connection;
    public final Object lock;
    public final Context context;
    /**
     * The constructor sets 0, then 1 when bindService returned true, or 2 when it returned false
     * or threw. volatile makes writes visible across threads.
     */
    public volatile int bindState;
    /**
     * Holds a String for type 0 and an OppoIdResult for other types, which is why getOaid casts it
     * differently per type. volatile makes a value stored from another thread visible here.
     */
    public volatile Object result;
    public final int type;

    @Override
    public final String getOaid() {
        int i = this.type;
        if (i == 0) {
            // The wait happens only off the main thread, so the main thread is never blocked. With
            // bindState 0 or 2, the current result returns at once.
            if (this.bindState == 1 && Looper.myLooper() != Looper.getMainLooper()) {
                synchronized (this.lock) {
                    try {
                        AppLogger.e("huawei's getOAID wait...");
                        // wait(3000) returns on notify, on timeout, or spuriously, and any
                        // exception is swallowed. result is read afterwards either way, so if
                        // nothing was stored in time the result is null.
                        this.lock.wait(3000L);
                    } catch (Exception unused) {
                    }
                }
            }
            return (String) this.result;
        }
        // Any type other than 0 takes this path, with the same conditional three-second wait.
        if (this.bindState == 1 && Looper.myLooper() != Looper.getMainLooper()) {
            synchronized (this.lock) {
                try {
                    AppLogger.e("oppo's getOAID wait...");
                    this.lock.wait(3000L);
                } catch (Exception unused2) {
                }
            }
        }
        OppoIdResult idResult = (OppoIdResult) this.result;
        // A null result gives null. Otherwise the stored result's oaid field is returned.
        return idResult == null ? null : idResult.oaid;
    }

    @Override
    public final boolean isSupported() {
        int i = this.type;
        if (i == 0) {
            return huaweiSupported;
        }
        return oppoSupported;
    }

    public static String getAppSignatureSha1(OpenIdServiceClient openIdServiceClient) {
        Context context = openIdServiceClient.context;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills signatures. Only the first
            // signature is hashed.
            Signature[] signatureArr = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            StringBuilder sb = new StringBuilder();
            byte[] bArrDigest = messageDigest.digest(signatureArr[0].toByteArray());
            for (int i = 0; i < bArrDigest.length; i++) {
                // OR-ing with 256 forces a three-digit hex string, so substring(1, 3) keeps
                // exactly two lowercase digits. For example, byte 0x0a becomes 0x10a, which gives
                // "10a" and then "0a". A 20-byte SHA-1 therefore yields 40 characters.
                sb.append(Integer.toHexString((bArrDigest[i] & 255) | 256).substring(1, 3));
            }
            return sb.toString();
        } catch (Exception unused) {
            // Any failure, such as an unknown package or an empty signature array, returns an
            // empty string instead of throwing.
            return "";
        }
    }

    /**
     * Type 1 binds by explicit component and action, and any other type binds by action plus
     * package. Both use flag 1 (BIND_AUTO_CREATE) and treat an exception from bindService as a
     * failed bind.
     */
    public OpenIdServiceClient(Context context, int i) {
        this.type = i;
        if (i == 1) {
            this.bindState = 0;
            this.result = null;
            this.lock = new Object();
            this.context = context;
            this.connection = new OpenIdConnection(2, this);
            Intent intent = new Intent();
            intent.setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService");
            intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
            boolean z = false;
            try {
                z = context.bindService(intent, (OpenIdConnection) this.connection, 1);
            } catch (Exception unused) {
            }
            this.bindState = z ? 1 : 2;
            return;
        }
        this.bindState = 0;
        this.result = null;
        this.lock = new Object();
        this.context = context;
        this.connection = new OpenIdConnection(1, this);
        Intent intent2 = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent2.setPackage("com.huawei.hwid");
        boolean z2 = false;
        try {
            z2 = context.bindService(intent2, (OpenIdConnection) this.connection, 1);
        } catch (Exception unused2) {
        }
        this.bindState = z2 ? 1 : 2;
    }
}
