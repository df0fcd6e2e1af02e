/*
 * Glide Key wrapping any non-null object. Equality and hash delegate to the wrapped object, and
 * the disk-cache digest receives the bytes of its toString in Key.CHARSET, so the value 42 feeds
 * the bytes of "42".
 */
package d1;


import java.security.MessageDigest;


public final class ObjectKey implements com.bumptech.glide.load.Key {
    private final Object value;

    public ObjectKey(Object object) {
        // A null value is rejected here, so the other methods use value without checks.
        com.bumptech.glide.util.Preconditions.checkNotNull(object);
        this.value = object;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(value.toString().getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey that = (ObjectKey) other;
            return this.value.equals(that.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
