/*
 * Abstract base activity that gathers behaviour its subclasses share: a side drawer, dialogs keyed
 * by integer ids, ad gating, on-demand feature modules, text-to-speech teardown and the word
 * database. onCreate binds mainHandler to the main looper. createBackgroundTiles then builds the
 * tiled drawables that setupDrawer applies, and setupDrawer fills the drawer with items that each
 * name a public handler method, which onDrawerItemClick calls by reflection. The dialog ids 3, 4,
 * 9, 10 and 12 are shared by promptDialog, configureDialog, handleDialogButton and
 * handleDialogResult. Many of the ad and drawer gates compare the int that l_2.t returns for key
 * "k106", and much of the follow-up work goes to DbStartupTask and DbMenuCallback, chosen by an
 * int mode.
 */
package com.solrivo.android.main.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.tpcstld.GameActivity2048;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.GrammarPackManager;
import com.tithi.android.kannada.R;

import app.ads.banner.InterstitialAdManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import callbacks.FontLoadListener;
import database.WordDatabase;
import adapters.AppsAdapter;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.BuiltInSplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import model.DrawerItem;
import model.WordEntry2;
import app.scroll.ScrollSyncBuilder;
import app.scroll.ScrollSyncListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

public abstract class DBhandlerActivity extends BottomSheetActivity {
    /**
     * Value that completeStartup passes to l_2.S under key "k106" when
     * DictionaryUtils.isCounterSet reports false.
     */
    public final static int INITIAL_STATE = 0;

    static {
        // A static initializer runs once, when the class loads and before any subclass instance
        // exists. It lets AppCompat load vector drawables from resources inside containers such as
        // selectors on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Assigned by setupDrawer and null until then. closeDrawerIfOpen and onHamClick check for
     * null, so they do nothing before setup.
     */
    protected DrawerLayout drawerLayout;
    protected ScrollSyncListener bannerAd;

    /**
     * Created lazily by ensureFeatureInstalled and null until that first runs. getInstalledModules
     * hands it to helper classes in this package.
     */
    private SplitInstallManager installedModules;
    /**
     * Makes sure the DbStartupTask in mode 2 started from onWindowFocusChanged runs at most once
     * per activity instance, even though focus can change many times.
     */
    boolean focusHandled;



    /**
     * Shared listener in mode 4, the same number as defaultTab, for subclasses to attach to their
     * views.
     */
    protected View.OnClickListener defaultClickListener=new ActionClickListener(this,4);

    AppsAdapter drawerAdapter;
    /**
     * Stays null if DictionaryUtils.openDatabase returns null. getWordDatabase then tries to open
     * it again on every call until one succeeds.
     */
    public WordDatabase wordDatabase;
    public FloatingActionButton fab;
    /**
     * Built only in the requestCode 10001 branch of onActivityResult, when the key "a40" passed to
     * l_2.q yields false.
     */
    BillingManager purchaseHelper;

    SplitInstallStateUpdatedListener featureInstallManager;
    /**
     * Registered in setupDrawer and unregistered and cleared in onDestroy. The null check in
     * setupDrawer reuses one instance.
     */
    PreferenceChangeReceiver broadcastReceiver;
    /**
     * Filled by createBackgroundTiles and set as backgrounds by setupDrawer, so tiles must be
     * created first or the drawer header and bottom item get a null background.
     */
    BitmapDrawable headerBackground, bottomItemBackground;
    View headerLayout;
    /**
     * Bound to the main looper in onCreate. maybeShowInterstitial and createBackgroundTiles post
     * to it, so they rely on onCreate having already run.
     */
    protected Handler mainHandler;
    protected int defaultTab=4;



    /**
     * Subclasses supply handleIntent, onDataChanged, promptDialog, onContentReady, refreshContent
     * and getCategoryName. promptDialog receives the same ids that configureDialog and
     * handleDialogButton switch on, such as 9 from onBackPressed and 12 from setupDrawer.
     */
    protected abstract void handleIntent(Intent intent);
    protected abstract void onDataChanged();
    protected abstract void promptDialog(int option);
    /**
     * Static so that helper classes can call it with the activity. It passes true to l_2.U under
     * "a40" and, unless isCounterSet reports true, passes INITIAL_STATE to l_2.S under "k106". It
     * then refreshes content and drops the ads-free entry from the drawer; the adapter is null if
     * setupDrawer has not run.
     */
    static void completeStartup(DBhandlerActivity activity)
    {
        l_2.U(activity,"a40",true);

        if(!DictionaryUtils.isCounterSet(activity))
            l_2.S(activity,INITIAL_STATE,"k106");

        l_2.d0(activity);

        activity.refreshContent();

        AppsAdapter adapter=activity.drawerAdapter;
        if(adapter!=null)adapter.removeAdsFreeItem();
    }

    /**
     * Reopens the database on the calling thread. Only when that succeeds does it post a
     * DbStartupTask in mode 3 to the UI thread, so a failed open returns silently and wordDatabase
     * stays null.
     */
    static void loadWordDatabase(DBhandlerActivity activity)
    {
        activity.wordDatabase = DictionaryUtils.openDatabase(activity.getApplicationContext());
        if(activity.wordDatabase==null) {
            return ;
        }
        activity.runOnUiThread(new DbStartupTask(activity,3));
    }

    static SplitInstallManager getInstalledModules(DBhandlerActivity activity)
    {
        return activity.installedModules;
    }

    /**
     * Every gate must pass before anything is queued: a loaded interstitial, ads enabled, no
     * consent needed, DictionaryUtils.isInstalledForDays(this, 1) true, and a "k106" value above
     * 5. For example, a value of 5 or a manager that has not loaded an ad returns at once.
     */
    public final void maybeShowInterstitial() {
        InterstitialAdManager mgr = InterstitialAdManager.getInstance();
        if (mgr == null || !mgr.isAdLoaded()) return;

        if (!DictionaryApplication.getInstance().isAdsEnabled()) return;

        if (DictionaryUtils.shouldShowConsent(this)) return;

        int usage = l_2.t(this, 0, "k106");
        boolean frequencyOk = DictionaryUtils.isInstalledForDays(this, 1) && usage > 5;
        if (!frequencyOk) return;
        try{
            // A zero delay still queues the task behind the work already waiting on the main
            // looper instead of running it inline. If this runs before onCreate has set
            // mainHandler, the call throws and the catch prints the exception.
            mainHandler.postDelayed(new DbStartupTask(this,6),0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }



    protected abstract void onContentReady();
    protected void onTeardown(){};
    protected abstract void refreshContent();
    protected abstract String getCategoryName();
    protected void onPreSetup(){};
    protected void onPostSetup(){};
    protected void onSetupFinished(){};

    public final Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns true when the back press is consumed. Closing an open drawer comes first. Returning
     * false from any later branch lets onBackPressed go on to its exit handling.
     */
    protected boolean handleBackPress()
    {
        try{
            if(closeDrawerIfOpen())return true;
            String currentClass= DictionaryUtils.getLauncherActivityName(this);

            // Only the activity whose class name matches the launcher activity goes further. Every
            // other activity returns false here.
            if(!currentClass.equals(this.getClass().getName()))
            {
                return false;
            }
            if(this instanceof WordBookActivity)return false;
            if (this instanceof CategoryActivity) {
                String cat = getCategoryName();
                // A CategoryActivity that shows any category other than "w", or a null one, opens
                // a fresh CategoryActivity with no extras instead of exiting.
                if (cat != null && !cat.equals("w")) {
                    startActivity(new Intent(this, CategoryActivity.class));
                    return true;
                }
            }

        }
        catch (Exception e){
            e.printStackTrace();}
        return false;
    }

    /**
     * If the module name is already among the installed split modules, the listener runs
     * synchronously. Otherwise a confirmation dialog is shown and FeatureInstaller receives both
     * the listener and the module name for the download path.
     */
    protected final void ensureFeatureInstalled(String featureName,FontLoadListener listener)
    {
        if (installedModules == null) installedModules = BuiltInSplitInstallManager.create(this);

        if (installedModules.getInstalledModules().contains(featureName)) {
            listener.onInstallDone();
            return;
        }

        DictionaryUtils.showSimpleDialog(this,"On demand feature","The fauture will be downloaded and added with the application",
                "Yes,OK", "Not Now",new FeatureInstaller(this,listener,featureName));
    }

    /**
     * Returns whether it closed the drawer, which lets handleBackPress treat that close as
     * consuming the back press.
     */
    protected final boolean closeDrawerIfOpen()
    {
        DrawerLayout drawer=drawerLayout;
        if(drawer==null)return false;
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }


    /**
     * Fills the builder for dialog ids 3, 4, 9, 10 and 12 and returns false for any other id, so
     * the caller knows whether the dialog was configured. The same ids reach handleDialogButton
     * when a button is pressed.
     */
    protected final boolean configureDialog(int id,SimpleDialog.Builder builder)
    {
        boolean shown=true;
        switch (id)
        {
            case 3:
                byte[] encoded = DictionaryUtils.ENCODED_BYTES;
                builder.message("App does not access your media (photos, document etc). App only use Sd card to store word database and content necessary related to apps");
                builder.title("Please provide sd card access");
                builder.positiveAction("OK");
                break;
            case 4:
                String msg="There is a problem with data. Please ensure that your device storage is not full and has some space to manipulate Application data." +
                        " Please try again later. Sorry for the inconvenience.";
                builder.message(msg);
                builder.title("Application data not found!!!");
                builder.positiveAction("OK");
                builder.negativeAction("Try Again");
                break;
            case 9:
                builder.items(new CharSequence[]{"Don't show this dialog again"},-1);
                builder.title( "DO YOU REALLY WANT TO EXIT "+getString(R.string.app_name)+"?");
                builder.positiveAction("EXIT");
                builder.negativeAction("CANCEL");
                break;
            case 10:
                builder.items(new CharSequence[]{"Don't show this dialog again"}, -1);
                builder.title("Please share " + getString(R.string.app_name) + " with friends");
                builder.positiveAction("SHARE");
                builder.negativeAction("CANCEL");
                break;
            case 12:
                builder.message("We know.. But this is the only way we can earn some and support free apps.\n\nPlease do not provide bad review because of ads.\n\nYou kindly share the apps with your friends. If user increases, we  will definitely decrease the frequency of ads.");
                builder.title("ADS ARE ANNOYING");
                builder.positiveAction("OK, Understood");
                break;
            default:
                shown=false;

        }
        return shown;
    }

    /**
     * Loads the saved background image if the file exists. Otherwise it builds a noisy tile from
     * the theme colour and saves it, so later calls reuse the saved file. In both cases it makes
     * two repeating drawables, bumps the "k106" value and then schedules a DbStartupTask in mode
     * 5.
     */
    public final void createBackgroundTiles() {

        Bitmap bitmap=null;
// Save path
        File file = AppConstants.getBackgroundFile(this);
        if (file != null&&file.exists()) {
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inPreferredConfig=Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(AppConstants.getBackgroundFile(this).getAbsolutePath(),options);
        }
        else {
            // Each channel is darkened before noise is added, which keeps the noisy result within
            // 0 to 255. A channel of 225 or more drops by 30, so 250 becomes 220 and at most 249
            // after noise. Lower channels drop by 15, so 100 becomes 85 and at most 114. Channels
            // under 15 go negative and are clamped to 0 below.
            int color = DictionaryUtils.getThemeColor(this);

// Extract RGB
            int red   = (color >> 16) & 255;
            int green = (color >> 8)  & 255;
            int blue  = color & 255;
            if(red+30>=255)red=red-30;
            else red=red-15;
            if(green+30>=255)green=green-30;
            else green=green-15;
            if(blue+30>=255)blue=blue-30;
            else blue=blue-15;
            if(red<0)red=0;
            if(green<0)green=0;
            if(blue<0)blue=0;

            // The tile is 100 pixels wide and 40 high; h runs over x and w over y. Each pixel adds
            // 0 to 29 to each darkened channel, which gives the subtle grain that the repeating
            // tile modes spread across the view.
            bitmap= Bitmap.createBitmap(100,40, Bitmap.Config.ARGB_8888);
            Random r=new Random();
            for(int h=0;h<100;h++)
                for(int w=0;w<40;w++)
                {
                    bitmap.setPixel(h,w, Color.rgb(red+ r.nextInt(30),green+r.nextInt(30),blue+r.nextInt(30)));
                }
            // Failures while saving are printed and otherwise ignored. The drawables below still
            // use the in-memory bitmap, and the next call simply generates a new tile because no
            // file exists.
            FileOutputStream fos = null;
            try {
                File outFile = AppConstants.getBackgroundFile(this);
                if (outFile != null) {
                    // Creates the missing parent directories; without them the FileOutputStream
                    // constructor would fail on a first run.
                    outFile.getParentFile().mkdirs();
                    fos = new FileOutputStream(outFile);

                    // Use the compress method on the BitMap object to write image to the OutputStream
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Each view gets its own drawable instance, because a drawable holds the bounds of the
        // view it is drawn in.
        headerBackground = new BitmapDrawable(getResources(), bitmap);
        headerBackground.setTileModeX(Shader.TileMode.REPEAT);
        headerBackground.setTileModeY(Shader.TileMode.REPEAT);

        bottomItemBackground = new BitmapDrawable(getResources(), bitmap);
        bottomItemBackground.setTileModeX(Shader.TileMode.REPEAT);
        bottomItemBackground.setTileModeY(Shader.TileMode.REPEAT);
        // The value read with default 0 is incremented and passed back to l_2.S under the same
        // key, so each call raises it by one. When the value read was 0 (stored as 1), l_2.d0 is
        // also called.
        int configNum=l_2.t(this,0,"k106");
        l_2.S(this,++configNum,"k106");
        if(configNum-1==0){
            l_2.d0(this);
        }

        // Runs the mode 5 task 250 ms later on the main looper, after the current layout work.
        mainHandler.postDelayed(new DbStartupTask(this,5), 250);

    }

    /**
     * Lazily opens the database. A null result is not cached, so the next call tries again.
     */
    public final WordDatabase getWordDatabase() {
        if(wordDatabase==null)wordDatabase = DictionaryUtils.openDatabase(getApplicationContext());
        return wordDatabase;
    }

    /**
     * Expects createBackgroundTiles to have run, since it applies headerBackground and
     * bottomItemBackground. It also registers a receiver that onDestroy later unregisters, and it
     * ends by starting text-to-speech.
     */
    public final void setupDrawer()
    {
        try{
            // If the layout lacks the drawer or its stub, findViewById returns null and the
            // NullPointerException is caught. Setup then stops here, leaving no adapter, receiver
            // or text-to-speech.
            drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
            View view=drawerLayout.findViewById(R.id.stub_left_drawer);
            view.setVisibility(View.VISIBLE);
        }
        catch (NullPointerException e){
            e.printStackTrace();return;}
        // The return value is ignored here.
        DictionaryUtils.isCounterSet(this);
        TextView nameV = findViewById(R.id.user_email_name);
        try {
            // Shows the installed version name under the app name in the drawer header.
            String versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView textView=findViewById(R.id.user_email_address);
            if(textView!=null)
                textView.setText(getResources().getString(R.string.version)+ ": "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(nameV!=null)
        nameV.setText(getString(R.string.app_name));
        if(drawerLayout!=null) {
            boolean headerFound=false;
            try {
                // A missing left_drawer or header_layout throws, which is caught, and the header
                // styling and drawer listener are skipped.
                headerLayout=drawerLayout.findViewById(R.id.left_drawer).findViewById(R.id.header_layout);
                headerFound=true;
            } catch (Exception e) {
                e.printStackTrace();}

            if(headerFound) {
                headerLayout.setBackground(headerBackground);
                ImageView imageView=(ImageView) drawerLayout.findViewById(R.id.left_header_image);
                byte[] encoded = DictionaryUtils.ENCODED_BYTES;
                imageView.setVisibility(View.GONE);

                View bottomItem = drawerLayout.findViewById(R.id.left_drawer).findViewById(R.id.bottom_item);
                bottomItem.setVisibility(View.VISIBLE);
                bottomItem.setBackground(bottomItemBackground);

                drawerLayout.addDrawerListener(new DrawerStateListener(this));
            }
        }

        // Drawer entries are gated on this. A "k106" value of 6 or more shows the extra entries
        // below; 5 or less hides them.
        boolean toshowAds=(l_2.t(this,0,"k106")>5);

        // The third DrawerItem argument is the name of a public method taking a View, which
        // onDrawerItemClick looks up by reflection. List order is display order.
        ArrayList<DrawerItem> tempList=new ArrayList<>();
        tempList.add(new DrawerItem(R.drawable.ic_search_black_24dp,getString(R.string.main),"onHomeClick"));
        // Only DictionaryActivity gets the "Modify Word" entry.
        boolean dAct=this instanceof DictionaryActivity; // main activity
        if(dAct)
        tempList.add(new DrawerItem(R.drawable.ic_mode_edit_white_24dp,"Modify Word","onAddOrEditClick"));
        tempList.add(new DrawerItem(R.drawable.verb_drawer,"List of Verbs","onVerbDrawerItemsClick"));
        tempList.add(new DrawerItem(R.drawable.idiom_and_phases_drawer,"List of Idioms","onIdiomsClick"));
        tempList.add(new DrawerItem(R.drawable.preposition_drawer,"List of Prepositions","onPrepositionClick"));

        DrawerItem wallItem=new DrawerItem(R.drawable.ic_wallpaper_black_24dp,"Reset Wallpaper","onSetLWPClick");
        tempList.add(wallItem);

        // The title reflects the current live wallpaper state. If the check throws, the initial
        // "Reset Wallpaper" title stays.
        try{
            if(DictionaryUtils.isLiveWallpaperActive(this)) wallItem.setTitle("Remove Wallpaper");
            else wallItem.setTitle("Live Wallpaper");
        }
        catch (Exception e){
            e.printStackTrace();}

        tempList.add(new DrawerItem(R.drawable.ic_flashcard,"Flash Card","onFlashCardClick"));
        tempList.add(new DrawerItem(R.drawable.mutiple_coice_icon,"MCQ","onMCQClick"));
        tempList.add(new DrawerItem(R.drawable.ic_quiz_24dp,"Quiz","onQuizClick"));

        tempList.add(new DrawerItem(R.drawable.ic_comment_white_24dp,"Quotes","onQuoteClick"));
        tempList.add(new DrawerItem(R.drawable.ic_settings_backup_restore_white_24dp,getString(R.string.backup_restore),"onBackupAndRestoreClick"));
        tempList.add(new DrawerItem(R.drawable.word_serarch,"Word Search Game","onWordSearchGame"));
        tempList.add(new DrawerItem(R.drawable.ic_gamepad_white_24dp,"Word Finder","onGameClick"));
        tempList.add(new DrawerItem(R.drawable.ic_spellcheck_black_24dp,"Spell Checker","onSpellingGameClick"));
        tempList.add(new DrawerItem(R.drawable.game_2048,"2048","onGame2048Click"));
        tempList.add(new DrawerItem(R.drawable.ic_record_voice_over_white_24dp,"Pronunciation Test","onGameProntestClick"));
        tempList.add(new DrawerItem(R.drawable.ic_favorite_white_24dp,"Few great apps","onShowOurApps"));
        tempList.add(new DrawerItem(R.drawable.share_history,"Direct Share Data","onDirectShareClick"));
        tempList.add(new DrawerItem(R.drawable.ic_grammar,"Advance Grammar","onAdvanceGrammarClick"));
        // The APK share, app manager, subtitle translator, usage graph and change history entries
        // appear only when toshowAds is true.
        if(toshowAds)tempList.add(new DrawerItem(R.drawable.ic_share_black_18dp,getString(R.string.app_name)+" "+"Apk","onShareApkClick"));

        if(toshowAds)
            tempList.add(new DrawerItem(R.drawable.ic_manage_apps,"Manage All Apps","onManageAppsClick"));

        tempList.add(new DrawerItem(R.drawable.ic_grammar,"Grammar","onGrammarClick"));
        tempList.add(new DrawerItem(R.drawable.ic_linear_scale_white_24dp, "Homophones", "onHomophones"));

        tempList.add(new DrawerItem(R.drawable.ic_group_work_white_24dp, "Homonyms", "onHomonym"));
        // Word Category is left out of screens that are themselves WordBookActivity or
        // CategoryActivity.
        if(!(this instanceof WordBookActivity)&&!(this instanceof CategoryActivity))
            tempList.add(new DrawerItem(R.drawable.commong_notification,"Word Category","onCategory"));

        if(toshowAds)tempList.add(new DrawerItem(R.drawable.ic_translate_black_24dp,"Subtitle Translator","onTranslateClick"));
        tempList.add(new DrawerItem(R.drawable.ic_library_books_black_24dp,"Study "+getString(R.string.article),"onArticleClick"));
        if(toshowAds)tempList.add(new DrawerItem(R.drawable.ic_equalizer_white_24dp,"Usage Graph","onChartClick"));
        tempList.add(new DrawerItem(R.drawable.ic_settings_black_24dp,"Settings","onSettingClick"));
        tempList.add(new DrawerItem(R.drawable.ic_highlight_off_black_24dp,"Troubleshoot","onTroubleShootClick"));
        tempList.add(new DrawerItem(R.drawable.ic_help_outline_black_24dp,"Questions & Answers","onFaqClick"));

        if(toshowAds)
            tempList.add(new DrawerItem(R.drawable.ic_new_releases_black_24dp,"Change History","onWhatsNewClick"));
        // The ads-free entry also needs l_2.q to return false for "a40", the key completeStartup
        // sets. completeStartup and the 10001 result branch later remove it through the adapter.
        if(!l_2.q(this, "a40",false)&&toshowAds)
            tempList.add(new DrawerItem(R.drawable.ic_payment_black_24dp,"Ads free full version","onFullVersionClick"));

        tempList.add(new DrawerItem(R.drawable.ic_help_black_24dp,getString(R.string.help),"onHelpAndFeedBackClick"));
        tempList.add(new DrawerItem(R.drawable.ic_info_black_24dp,getString(R.string.about_app),"onInfoClick"));

        ArrayList<DrawerItem> list=tempList;
        RecyclerView drawerOptions = (RecyclerView) drawerLayout.findViewById(R.id.all_item);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        drawerOptions.setLayoutManager(layoutManager);
        byte[] encoded = DictionaryUtils.ENCODED_BYTES;
        DividerItemDecoration ded=new DividerItemDecoration(drawerOptions.getContext(),layoutManager.getOrientation());
        drawerOptions.addItemDecoration(ded);

        // Kept in drawerAdapter so that completeStartup and onActivityResult can remove or retitle
        // entries later.
        AppsAdapter adapter=new AppsAdapter(list, AppConfig.getInstance(this));
        drawerAdapter = adapter;
        drawerOptions.setAdapter(adapter);
        // An intent whose "from_app" extra is true skips the interstitial initialization and show.
        // Any intent without the extra gets it.
        if(!getIntent().getBooleanExtra("from_app",false)) {
            InterstitialAdManager.initialize(new DbMenuCallback(this,7)).showAd();
        }

        DictionaryUtils.updateDictionaryService(this);

        if(!dAct) {
            boolean categoryData = this instanceof CategoryActivity;
        }

        // Dialog 12 is prompted only from a launcher-category intent, when l_2.q is false for both
        // "a40" and "b45" and the "k106" value is above 3. Pressing its button stores true under
        // "b45" through handleDialogButton, which stops later prompts.
        if(!l_2.q(this, "a40",false)&&!l_2.q(this, "b45",false)&&l_2.t(this,0, "k106")>3)
        {
            boolean canPrompt=false;
            if(getIntent().getCategories()!=null)
            {
                if(getIntent().getCategories().contains(Intent.CATEGORY_LAUNCHER))
                    canPrompt=true;
            }
            if(canPrompt)
                promptDialog(12);
        }
        // Listens for the local broadcasts "preference_change" and "wordoftheday". One receiver
        // instance is reused, and onDestroy unregisters it.
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("preference_change");
        intentFilter1.addAction("wordoftheday");
        if(broadcastReceiver==null)broadcastReceiver=new PreferenceChangeReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter1);
        initTextToSpeech();
    }

    /**
     * Acts on a button press for the dialog ids that configureDialog builds and returns false for
     * any other id. The button value is stored for ids 9 and 10.
     */
    protected final boolean handleDialogButton(int id,int button)
    {
        boolean processed=false;
        switch (id)
        {
            case 3:
                // Request code 1 matches the check in onRequestPermissionsResult, which continues
                // setup on grant and otherwise finishes.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                processed=true;
                break;
            case 4:
                finish();
                processed=true;
                break;
            case 9:
                // Passes whether the button equals -1 to l_2.U under "a11", the key onBackPressed
                // checks before prompting this dialog again. The exit path then runs whichever
                // button was pressed.
                l_2.U(this, "a11",button==-1);
                exitOrShowAd();
                processed=true;


                break;
            case 10:
                // Passes whether the button equals 0 under "k105". Sharing then starts with a null
                // view, which onShareClick does not read.
                l_2.U(this, "k105",button==0);
                this.onShareClick(null);
                processed=true;
                break;
            case 12:
                l_2.U(this, "b45",true);
                processed=true;
                break;
        }
        return processed;
    }

    /**
     * Builds the listener with no views and zero ranges, snapping enabled, then attaches a
     * ScrollSyncCallback bound to this activity.
     */
    protected final void loadBannerAd()
    {
        ScrollSyncBuilder builder=new ScrollSyncBuilder(5);
        builder.setScrollView(null);
        builder.setHeaderRange(0);
        builder.setContentView(null);
        builder.setContentRange(0);
        builder.enableSnap();
        bannerAd=builder.build();
        bannerAd.addListener(new ScrollSyncCallback(this));
    }

    /**
     * Returns true after finishing and starting DemoActivity when l_2.q reports false for "k76",
     * so the caller can stop its own setup.
     */
    protected final boolean redirectToDemoIfNeeded()
    {
        if(!l_2.q(this,"k76",false)) {
            finish();
            startActivity(new Intent(this, DemoActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Finishes at once if DictionaryUtils.isInstalledForDays(this, 2) is false or the "k106" value
     * is 10 or less. For example, a value of 10 exits and a value of 11 goes on. The activity also
     * finishes if no manager exists or no ad has loaded.
     */
    private void exitOrShowAd()
    {
        boolean isNewUser = !DictionaryUtils.isInstalledForDays(this, 2);
        boolean lowSessions = l_2.t(this, 0,
                "k106") <= 10;

        if (isNewUser || lowSessions) {
            finish();
            return;
        }

        InterstitialAdManager mgr = InterstitialAdManager.getInstance();
        if (mgr == null) {
            finish();
            return;
        }

        if (!mgr.isAdLoaded()) {
            finish();
            return;
        }

        // Along this branch the method does not finish the activity itself. What follows the ad
        // load rests on the DbMenuCallback in mode 3 set as listener. Exceptions from loadAd are
        // swallowed.
        mgr.setListener(new DbMenuCallback(this,3));
        try{
            InterstitialAdManager.getInstance().loadAd();
        }
        catch (Exception e){
        }
    }


    /**
     * Does nothing while the "k106" value is below 2. Any exception, including a null manager
     * instance, is swallowed so navigation is never interrupted.
     */
    public final void showInterstitialAd() {
        byte[] encoded = DictionaryUtils.ENCODED_BYTES;
        if(l_2.t(this,0, "k106")<2) return;
        try{
            InterstitialAdManager.getInstance().reloadIfDue();
        }
        catch (Exception e){
        }
    }

    /**
     * Handles the request codes used here: 107 from onDataResetClick, 101 for the voice data
     * check, 10001 and 103 from the settings and wallpaper screens. For other codes, and for
     * result codes not listed under 101, nothing happens beyond the superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==107)
        {
            // loadWordDatabase opens the database again and, when that succeeds, posts the mode 3
            // startup task.
            wordDatabase = DictionaryUtils.openDatabase(getApplicationContext());
            loadWordDatabase(this);
            return;
        }
        if(requestCode==101)
        {
            switch (resultCode){
                // Only these three voice-check failures are handled. Other result codes fall out
                // of the switch and match none of the later request-code checks.
                case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
                case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
                case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
                    // Without a network no installer is launched. A toast appears only when l_2.q
                    // returns true for "a16", with a default of true.
                    if(!DictionaryUtils.isNetworkAvailable(this)) {
                        if(l_2.q(this, "a16",true))
                            DictionaryUtils.showToast(this, 1,"You need to install text to speech engine, Please do it next time when you have network access");
                        return;
                    }
                    try{
                        Intent installIntent = new Intent();
                        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        startActivity(installIntent);
                        if(l_2.q(this, "a16",true)) {
                            DictionaryUtils.showToast(this, 1, "You need to install text to speech engine");
                        }
                    }
                    catch (Exception e)
                    {
                        if(l_2.q(this, "a16",true))
                            DictionaryUtils.showToast(this, 1,"You need to install text to speech engine, We did not find it. Please install it manually");

                    }
                    return;
            }
        }
        // If the "a40" check now passes, the content refreshes and the ads-free entry is removed.
        // Otherwise the billing helper is created if needed and either queries purchases on a live
        // connection or starts connecting.
        if(requestCode==10001)
        {
            if(l_2.q(this, "a40",false)){
                refreshContent();

                AppsAdapter adapter=drawerAdapter;
                if(adapter!=null) adapter.removeAdsFreeItem();
                return;
            }
            else {
                if(purchaseHelper==null)
                    purchaseHelper = new BillingManager(this);

                if(purchaseHelper.connected) purchaseHelper.queryPurchases();
                else purchaseHelper.startConnection();
            }
        } else if(requestCode==103)
        {
            AppConfig.getInstance(this).reload(this);
            AppsAdapter adapter=drawerAdapter;
            if(adapter!=null)
            {
                DrawerItem wallItem=adapter.findLwpItem();

                try{
                    if(DictionaryUtils.isLiveWallpaperActive(this)) wallItem.setTitle("Remove Wallpaper");
                    else wallItem.setTitle("Live Wallpaper");
                }
                catch (Exception e){
                    e.printStackTrace();}
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Each of these module-backed entries checks its split module first and passes a
     * DbMenuCallback mode that picks what opens: "dynamic_grmr" with 9 and 0, "dynamic_ocr" with
     * 1, 2, 5, 6 and 8, and "dynamic_backup" with 4.
     */
    public void onAdvanceGrammarClick(View view) {
        closeDrawerIfOpen();
        ensureFeatureInstalled("dynamic_grmr",new DbMenuCallback(this,9));
    }

    /**
     * Starts a mode 1 DbStartupTask on a background thread and then opens the store page for the
     * app id built from DictionaryUtils.getAppSuffix. onFullVersionClick does exactly the same.
     */
    public void onAdsFreeClick(View view) {

        Thread thread = new Thread(new DbStartupTask(this,1));
        thread.start();
        final String appId = "com.sample.android." + DictionaryUtils.getAppSuffix();

        DictionaryUtils.openPlayStore(this, appId);
    }

    public void onArticleClick(View view) {
        closeDrawerIfOpen();
        ensureFeatureInstalled("dynamic_ocr",new DbMenuCallback(this,1));
    }

    /**
     * After handleBackPress declines, dialog 9 is prompted only when l_2.q returns true for "a11"
     * and the intent has the launcher category. Every other case goes straight to exitOrShowAd.
     */
    @Override
    public void onBackPressed() {
        if(handleBackPress())return;
        try{
            if(l_2.q(this, "a11",false)) {
                boolean canPrompt=false;
                if(getIntent().getCategories()!=null)
                {
                    if(getIntent().getCategories().contains(Intent.CATEGORY_LAUNCHER))
                        canPrompt=true;
                }
                if(canPrompt)
                    promptDialog(9);
                else
                {
                    exitOrShowAd();
                }
            }
            else
            {
                exitOrShowAd();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            //try the default action
            exitOrShowAd();}
    }

    public void onBackupAndRestoreClick(View view) {
        closeDrawerIfOpen();
        ensureFeatureInstalled("dynamic_backup",new DbMenuCallback(this,4));
    }

    public void onCategory(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, WordBookActivity.class);
        startActivity(intent);
    }

    public void onChartClick(View view) {
        closeDrawerIfOpen();
        ensureFeatureInstalled("dynamic_ocr",new DbMenuCallback(this,2));
    }

    /**
     * The handler is created after super.onCreate and before any subclass code that posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Releases the interstitial manager, shuts down both speech engines and unregisters the local
     * receiver. Each step is wrapped so a failure does not skip the rest, and super.onDestroy runs
     * last.
     */
    @Override
    protected void onDestroy() {
        try {
            InterstitialAdManager.getInstance().release();
        } catch (Exception e) {
        }
        if(ttsEnglish !=null) {
            try {
                ttsEnglish.stop();
                ttsEnglish.shutdown();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if(ttsSecondary!=null) {
            try {
                ttsSecondary.stop();
                ttsSecondary.shutdown();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        try {
            if(broadcastReceiver!=null){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
                broadcastReceiver=null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        GrammarPackManager.getInstance().release();

        super.onDestroy();
    }

    public void onDictionarySearchClick(View view) {
        closeDrawerIfOpen();
        Intent stats = new Intent(this, DictionaryActivity.class);
        byte[] encoded = DictionaryUtils.ENCODED_BYTES;

        startActivity(stats);
    }

    public void onDirectShareClick(View view) {
        closeDrawerIfOpen();
        Intent sendIntent=new Intent(this,DataSharingActivity.class);
        startActivityForResult(sendIntent,106);
    }

    public void onDisplaySettingClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab",1);
        startActivityForResult(intent,103);
        showInterstitialAd();
    }

    /**
     * Reads the handler method name from the clicked view's tag and calls the matching public
     * method of the runtime class. Only public methods taking a View are found, and subclass
     * methods are found as well. Missing methods and exceptions thrown inside a handler are
     * printed rather than propagated.
     */
    public void onDrawerItemClick(View view) {

        try{
            // the view's tag holds the name of the handler method to call
            Class<? extends Context> temp=getClass();
            Method temp2=temp.getMethod(view.getTag().toString(),View.class);
            // Handlers receive the description child of the row, not the row itself. onSetLWPClick
            // relies on this when it casts its argument to TextView.
            temp2.invoke(this,view.findViewById(R.id.description));


        }
        catch(NoSuchMethodException e)
        {
            e.printStackTrace();

        }
        catch(IllegalAccessException r)
        {
            r.printStackTrace();

        }
        catch(InvocationTargetException h)
        {
            h.printStackTrace();

        }


    }

    public void onEarnCoinClick(View view) {
        closeDrawerIfOpen();
        DictionaryUtils.openUrl(this,"http://419.win.qureka.com");
    }

    /* Primary E-mail Send Function */
    public void onEmailClick(View view) {
        closeDrawerIfOpen();
        String subject = getString(R.string.app_name);
        DictionaryUtils.sendEmail(this, AppConstants.SUPPORT_EMAIL,subject,"");
    }

    /**
     * WhatsNewActivity is shared: data_type 0 shows questions and answers, and onWhatsNewClick
     * passes 2 for the change history.
     */
    public void onFaqClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, WhatsNewActivity.class);
        intent.putExtra("data_type", 0);
        intent.putExtra("title", "Frequently Asked Questions");
        startActivity(intent);
        showInterstitialAd();
    }

    public void onFavClick(View view) {
        openCategory("f","Favorites");
    }

    /**
     * Started by class name string inside this package, with request code 105.
     */
    public void onFlashCardClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.solrivo.android.main.flashcard.FlashCardActivity");
        startActivityForResult(intent,105);
    }

    public void onFullVersionClick(View view) {
        Thread thread = new Thread(new DbStartupTask(this,1));
        thread.start();
        final String appId = "com.sample.android." + DictionaryUtils.getAppSuffix();

        DictionaryUtils.openPlayStore(this, appId);

    }

    public void onGame2048Click(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, GameActivity2048.class));
    }

    public void onGameClick(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, ActivityWordMatching.class));
    }

    public void onGameProntestClick(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, ActivityProntest.class));
        showInterstitialAd();
    }

    public void onGrammarClick(View view) {
        closeDrawerIfOpen();
        ensureFeatureInstalled("dynamic_grmr",new DbMenuCallback(this,0));
    }

    public void onHamClick(View view) {
        if(drawerLayout==null)return;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void onHelpAndFeedBackClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, ActivityHelpAndFeedBack.class);
        startActivity(intent);

    }

    public void onHomonym(View view) {
        closeDrawerIfOpen();
        ensureFeatureInstalled("dynamic_ocr",new DbMenuCallback(this,5));
    }

    public void onHomophones(View view) {
        closeDrawerIfOpen();
        ensureFeatureInstalled("dynamic_ocr",new DbMenuCallback(this,6));
    }

    public void onIdiomsClick(View view) {
        closeDrawerIfOpen();
        openCategory("i","Idioms & Phrases");
    }

    public void onInfoClick(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, ActivityAboutApp.class));
    }

    public void onIphoneVersionClick(View view) {
        String url = "https://store.example/app/id1000000000";
        DictionaryUtils.openUrl(this,url);
    }

    public void onLWPSettingsClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab",3);
        startActivityForResult(intent,103);
        showInterstitialAd();
    }

    public void onListShareClick(View view)
    {
        Object tag=view.getTag();
        WordEntry2 wd=null;
        if(tag==null)return;
        wd=(WordEntry2)tag;
        showShareDialog(wd);
    }

    public void onMCQClick(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, MCQActivity.class));
    }

    public void onManageAppsClick(View view) {
        closeDrawerIfOpen();
        ensureFeatureInstalled("dynamic_ocr",new DbMenuCallback(this,8));
    }

    /**
     * Needs ttsEnglish and a WordEntry2 in the view's tag, and returns if the tag is null. The
     * utterance id depends on the "b4" check: "couple:" plus the entry id, for example
     * "couple:42", or the fixed "dead_end".
     */
    public void onMicClick(View view) {
        if(ttsEnglish ==null)
        {
            DictionaryUtils.showToast(this, 1,"You need to install text to speech engine, Please do it to get this function working properly");
            return;
        }

        Object tag=view.getTag();
        WordEntry2 wd=null;
        if(tag==null)return;
        wd=(WordEntry2)tag;
        String word= wd.getWord();
        if( l_2.q(this, "b4",false))
        {
            ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:"+wd.getId());
        }
        else ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
        speakText(word,ttsEnglish,ttsParams);


    }

    /**
     * Stops any speech in progress when the activity leaves the foreground. The engine itself is
     * shut down only in onDestroy.
     */
    @Override
    public void onPause() {
        if(ttsEnglish !=null){
            ttsEnglish.stop();
        }
        super.onPause();
    }

    public void onPrepositionClick(View view) {
        closeDrawerIfOpen();
        openCategory("p","Prepositions");
    }

    public void onQuizClick(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, QuizActivity.class));
    }

    public void onQuoteClick(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, QuotesActivity.class));
    }

    public void onRateClick(View view) {
        closeDrawerIfOpen();
        DictionaryUtils.rateApp(this);
    }

    /**
     * Request code 1 comes from dialog 3. If the grant arrives, setup continues with a mode 2 task
     * on a background thread. Any other outcome, including an empty result after a cancel, shows a
     * toast, opens the app settings and finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 1 && grantResults != null&&grantResults.length>0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Thread thread = new Thread(new DbStartupTask(this,2));
            thread.start();
            return;
        }
        String text = getString(R.string.app_name)+" will work only if you grant the storage permission";
        DictionaryUtils.showToast(this, 1,text);
        DictionaryUtils.openAppSettings(this);
        finish();
    }

    /**
     * Failures in the ad call, including a null manager, are swallowed so resuming never fails.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try
        {
            InterstitialAdManager.getInstance().showAdIfStale();
        } catch (Exception e) {
        }
    }

    public void onSearchClick(View view) {
        closeDrawerIfOpen();
        DictionaryUtils.openSearch(this);
    }

    public void onSessionClick(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this,SessionActivity.class));
    }
    public void onShowAdsClick(View view) {
        try {
            InterstitialAdManager.getInstance().loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Sets a live wallpaper through request code 103 when none is active. Otherwise it relabels
     * the row to "Removing.." and removes it with a mode 0 task on a background thread.
     */
    public void onSetLWPClick(View view) {
        if(!DictionaryUtils.isLiveWallpaperActive(this))
            DictionaryUtils.setLiveWallpaper(this,103);
        else
        {
            ((TextView)view).setText("Removing..");
            Thread thread=new Thread(new DbStartupTask(this,0));
            thread.start();
        }
    }

    /**
     * Every settings entry uses request code 103, which brings the config reload in
     * onActivityResult. The tab extra differs: 0 here, 1 for display, 3 for live wallpaper, 4 for
     * tab order and 5 for theme.
     */
    public void onSettingClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab",0);
        startActivityForResult(intent,103);
        showInterstitialAd();
    }

    /**
     * Shares the installed APK file. If no activity can handle the send, a toast shows the path
     * taken from the view's tag.
     */
    public void onShareApkClick(View view) {
        try {
            byte[] encoded = DictionaryUtils.ENCODED_BYTES;
            String packagenm = getPackageName();
            DictionaryUtils.shareFile(this, DictionaryUtils.getApkPath(this.getPackageManager(), packagenm),Intent.ACTION_SEND);
        }
        catch (ActivityNotFoundException e)
        {
            DictionaryUtils.showToast(this, 1,"We encountered a problem while trying to open the file. Please open it manually from "
                    +view.getTag());
        }
    }

    public void onShareClick(View view) {
        closeDrawerIfOpen();
        DictionaryUtils.shareApp(this);
    }
    public void onShowOurApps(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, ActivityOurApps.class));
    }

    public void onSpellingGameClick(View view) {
        closeDrawerIfOpen();
        startActivity(new Intent(this, ActivitySpellingTest.class));
        showInterstitialAd();
    }

    public void onTabReorderClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab", 4);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }

    public void onThemeChangeClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, ActivitySettings.class);
        intent.putExtra("tab",5);
        startActivityForResult(intent,103);
        showInterstitialAd();
    }

    public void onTranslateClick(View view) {
        closeDrawerIfOpen();
        openSubtitleTranslator();
        showInterstitialAd();
    }

    /**
     * Tells the troubleshoot screen where it came from: source 1 for WordBookActivity, or source 2
     * plus the category for CategoryActivity. It then finishes this activity.
     */
    public void onTroubleShootClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, TroubleShootActivity.class);
        if(this instanceof WordBookActivity) {
            intent.putExtra("source", 1);
        } else if(this instanceof CategoryActivity) {
            intent.putExtra("source", 2);
            intent.putExtra("category", getCategoryName());
        }
        startActivity(intent);
        showInterstitialAd();
        finish();
    }

    public void onVerbDrawerItemsClick(View view) {
        closeDrawerIfOpen();
        openCategory("v","Verbs");
    }

    public void onWebSearchClick(View view) {
        String word;
        try {
            word="define "+view.getTag();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DictionaryUtils.searchWeb(this,word);
    }
    public void onWhatsNewClick(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, WhatsNewActivity.class);
        intent.putExtra("title", "Whats New");
        intent.putExtra("data_type", 2);
        startActivity(intent);
        showInterstitialAd();
    }

    /**
     * Starts the mode 2 startup task on a background thread the first time the window focus
     * changes, whether gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!focusHandled) {
            focusHandled = true;
            new Thread(new DbStartupTask(this,2)).start();
        }
    }

    public void onWordSearchGame(View view) {
        closeDrawerIfOpen();
        Intent intent = new Intent(this, WordSearchActivity.class);

        intent.putExtra("title", "Word Search");

        startActivity(intent);
    }

    /**
     * Final, so subclasses cannot override onStart.
     */
    @Override
    protected final void onStart() {
        super.onStart();
    }

    public void openOrDownload(View view) {
        byte[] encoded = DictionaryUtils.ENCODED_BYTES;
        final String appId = "com.example.android." + DictionaryUtils.getAppSuffix();
        DictionaryUtils.openPlayStore(this, appId);
    }
    /**
     * Opens CategoryActivity with a category code and title, such as "v" with "Verbs", then tries
     * maybeShowInterstitial, which may do nothing.
     */
    protected final void openCategory(String cat, String name)
    {
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("category", cat);
        intent.putExtra("title", name);
        startActivity(intent);
        maybeShowInterstitial();
    }

    /**
     * Handles the result for ids 4, 9 and 10. Id 4 retries the data setup with the current
     * database and handler. Ids 9 and 10 store the same values as handleDialogButton without
     * exiting or sharing.
     */
    public final void handleDialogResult(int id,int which){
        switch (id)
        {
            case 4:
                DictionaryUtils.retryDataSetup(this,wordDatabase,mainHandler);
                break;
            case 9:
                l_2.U(this, "a11",which==-1);
                break;
            case 10:
                l_2.U(this, "k105",which==0);

                break;
        }
    }



    public void openSubtitleTranslator() 
    {
        startActivity(new Intent(this, ActivitySubtitle.class));

    }
    /**
     * Request code 107 makes onActivityResult reopen and reload the word database.
     */
    public void onDataResetClick(View v) {
        startActivityForResult(new Intent(this, ActivityDBType.class), 107);
    }

public void onHideBottomSheet(View view) {
    dismissDialog();
}

/**
 * Target of the drawer's first entry, whose handler name is "onHomeClick".
 */
public void onHomeClick(View view) {
    Intent i = new Intent(this, DictionaryActivity.class);
    startActivity(i);
}
}
