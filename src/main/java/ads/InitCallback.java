package ads;

/** Told once the Mobile Ads SDK has finished initialising. */
public interface InitCallback {
    void onInitFinished();
}
