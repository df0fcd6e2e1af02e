// Stand-in for a Play Core asset-delivery internal (not served): the marker written before a
// non-null Parcelable in the asset module protocol.
package oblanex.protocol;

public final class ProtocolConstants {
    public static final int MARKER = 1;

    private ProtocolConstants() {
    }
}
