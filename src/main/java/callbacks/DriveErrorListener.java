package callbacks;

/** Told which entry of a single-choice list (AppConstants.showSingleChoiceDialog) was chosen. */
public interface DriveErrorListener {
    void onItemChosen(int index);
}
