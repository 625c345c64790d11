/*
 * Connects to a remote binder service and asks it for an identifier string for the calling app.
 * The ServiceConnection e stores the service in field a and notifies on lock d, and a(Context)
 * then requires a to hold that proxy. The package name and signing-certificate digest are cached
 * in b and c, and a_2.a holds one shared instance.
 */
package org.dranetix.a.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class c {
    public final Object d = new Object();
    public final b_2 e = new b_2(this);
    public org.dranetix.a.a.a.a_2 a = null;
    public String b = null;
    public String c = null;

    public static class a_2 {
        public static final c a = new c();
    }

    public final String a(Context context) throws RemoteException {
        String hash;
        // Null or empty cached values are recomputed, so a failed signature lookup that stored
        // null is retried on the next call.
        if (TextUtils.isEmpty(this.b)) {
            this.b = context.getPackageName();
        }
        if (TextUtils.isEmpty(this.c)) {
            String packageName = this.b;
            Signature[] signatures = null;
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, without which signatures is not
                // filled. An unknown package leaves signatures null, and the hash becomes null
                // too.
                signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // lowercase hex SHA1 of the first signature
            if (signatures == null || signatures.length <= 0) {
                hash = null;
            } else {
                byte[] signatureBytes = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(signatureBytes);
                        StringBuilder builder = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing with 256 forces three hex digits, so substring(1, 3) keeps
                            // two digits including any leading zero: byte 0x0A gives 0x10A, then
                            // "10a", then "0a".
                            builder.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                        }
                        hash = builder.toString();
                    } else {
                        hash = null;
                    }
                } catch (NoSuchAlgorithmException e2) {
                    e2.printStackTrace();
                    hash = null;
                }
            }
            this.c = hash;
        }
        org.dranetix.a.a.a.a_2 service = this.a;
        String packageName = this.b;
        String signatureHash = this.c;
        org.dranetix.a.a.a.a_2.a_3.a_4 proxy = (org.dranetix.a.a.a.a_2.a_3.a_4) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String ouid;
        try {
            // The write order must match what the service reads for transaction 1. readException
            // rethrows a remote failure here, and the finally block recycles both parcels either
            // way.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signatureHash);
            data.writeString("OUID");
            proxy.a.transact(1, data, reply, 0);
            reply.readException();
            ouid = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // Null or empty replies become "", so a returned value is never null.
        return TextUtils.isEmpty(ouid) ? "" : ouid;
    }
}
