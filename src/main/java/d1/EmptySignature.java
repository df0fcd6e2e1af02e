/*
 * Single shared Glide Key that writes no bytes into the disk-cache digest. The private constructor
 * leaves getInstance as the only source of an instance, so default identity equality is enough.
 */
package d1;

import java.security.MessageDigest;


public final class EmptySignature implements com.bumptech.glide.load.Key {

    private static final EmptySignature instance = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
