/*
 * Feed row of type 22 that carries one native ad object; setAd swaps in another ad on the same
 * row, and the type never changes.
 */
package o6;

import com.google.android.gms.ads.nativead.NativeAd;

import model.FeedItem;

/** A native ad row of the home feed (type 22). */
public class AdItem extends FeedItem {
    public static final int TYPE_AD = 22;

    private NativeAd ad;

    public AdItem(NativeAd ad) {
        super(TYPE_AD);
        this.ad = ad;
    }

    public NativeAd getAd() {
        return ad;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }
}
