package app.bitmap;

/** Where the live wallpaper's background picture comes from (a picture file, or the cropped copy kept for the screen size). */
public interface BitmapSource {
}
