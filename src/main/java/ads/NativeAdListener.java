package ads;

import com.google.android.gms.ads.k_2;
import com.google.android.gms.ads.u_2;

final class NativeAdListener extends u_2 {
    final NativeAdLoader holder;

    NativeAdListener(NativeAdLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void e() {
        this.holder.listener.onAdClosed();
    }

    /**
     * Clearing loading lets showAdOrLoad start a request again. Setting the loaded flag lets
     * RetryTask reload after the 5-second delay.
     */
    @Override
    public final void f(k_2 error) {
        NativeAdLoader loader = this.holder;
        loader.loading = false;
        loader.listener.scheduleRetry();
        NativeAdLoader.markLoaded(loader);
        if (loader.retryTask == null) {
            loader.retryTask = new RetryTask(loader);
        }
        loader.handler.postDelayed(loader.retryTask, 5000L);
    }

    @Override
    public final void g() {
        // showAdOrLoad reads this flag to decide whether to load again after showing.
        this.holder.paused = true;
    }
}
