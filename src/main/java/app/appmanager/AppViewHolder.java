/*
 * Holds the views of one app row. They are looked up by id once, when the row is inflated, so
 * onBindViewHolder can fill them through the getters without searching the layout on every bind.
 */
package app.appmanager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

/**
 * @noinspection ALL
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageIcon;
    private TextView nameText;
    private TextView packageText;
    private TextView versionText;
    private TextView installedText;
    private TextView updatedText;
    private Button openDetailsButton;
    private Button openButton;
    /**
     * Kept as a plain View, so any widget type in the layout works for this id.
     */
    private View moreOptionView;

    /**
     * Each lookup is cast to the type its getter returns, so a widget of another type under that
     * id throws ClassCastException here, and an id missing from the layout leaves the field null.
     */
    public AppViewHolder(View view) {
        super(view);

        // Initialize view bindings
        imageIcon = (ImageView) view.findViewById(R.id.imageviewAppManager);
        nameText = (TextView) view.findViewById(R.id.Apk_Name);
        packageText = (TextView) view.findViewById(R.id.Apk_Package_Name);
        versionText = (TextView) view.findViewById(R.id.app_VersionName);
        installedText = (TextView) view.findViewById(R.id.installed_On);
        updatedText = (TextView) view.findViewById(R.id.last_Updated_Text);
        openDetailsButton = (Button) view.findViewById(R.id.buttontv_OpenAppDetails);
        openButton = (Button) view.findViewById(R.id.buttontv_OpenApp);
        moreOptionView = view.findViewById(R.id.more_option);
    }

    public final ImageView getImageIcon() {
        return imageIcon;
    }

    public final View getMoreOptionView() {
        return moreOptionView;
    }

    public final Button getOpenDetailsButton() {
        return openDetailsButton;
    }

    public final Button getOpenButton() {
        return openButton;
    }

    public final TextView getNameText() {
        return nameText;
    }

    public final TextView getPackageText() {
        return packageText;
    }

    public final TextView getVersionText() {
        return versionText;
    }

    public final TextView getInstalledText() {
        return installedText;
    }

    public final TextView getUpdatedText() {
        return updatedText;
    }
}
