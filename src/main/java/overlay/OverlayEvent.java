package overlay;

/** Message to an open overlay that it is to close. */
public final class OverlayEvent {
}
