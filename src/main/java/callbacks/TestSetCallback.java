package callbacks;

/** A test screen: told when its question set is ready to start. */
public interface TestSetCallback {
    void onTestSetReady();
}
