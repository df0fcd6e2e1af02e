/*
 * Maps a setting code to the id of a row in one of four settings fragments, finds that row under
 * the fragment's rootView and posts a TaskRunner on it. Any other type reads a word's position
 * from the word list adapter and posts a ScrollPositionRunnable to the fragment's handler. The
 * type field picks both the branch and the class the host is cast to: 0 needs a
 * BackgroundFeaturesFragment, 1 a DisplaySettingsFragment, 2 a SettingsFragment, 3 a
 * WallpaperSettingsFragment, and any other value a WordListFragment. Each settings branch gives
 * TaskRunner its own kind number (0, 3, 4 or 10) together with this task and the found view.
 */
package app.dictionary;

import android.view.View;

import com.tithi.android.kannada.R;

// Finds the settings row that belongs to a setting code and posts a follow-up task on it;
// type 4 instead looks up a word's index in the list and posts a scroll to it.
final class DeferredViewTask implements Runnable {
    /**
     * Selects the branch in run; every value above 3 reaches the word list branch.
     */
    public final int type;
    final androidx.fragment.app.Fragment host;
    /**
     * Setting code that run compares against fixed values to pick a row id.
     */
    final int code;
    /**
     * Holds the row View from the first constructor or the word String from the second; the
     * default branch casts it to String, so that branch needs the second constructor.
     */
    final Object payload;

    /**
     * Builds a task for the settings branches, where type 0 to 3 must match the fragment class
     * passed as host or the cast in run fails.
     */
    public DeferredViewTask(androidx.fragment.app.Fragment host, int code, View view, int type) {
        this.type = type;
        this.host = host;
        this.code = code;
        this.payload = view;
    }

    @Override
    public final void run() {
        int type = this.type;
        // Cases 1 and 3 keep this starting value when a code reaches no assignment, so code 25 in
        // case 1, or codes 44 to 46 in case 3, look up layout_english.
        int viewId = R.id.layout_english;
        int code = this.code;
        androidx.fragment.app.Fragment host = this.host;
        // Case 2 keeps this 0 when its code matches none of its tests.
        int viewId1 = 0;
        switch (type) {
            case 0:
                {
                    int viewId2;
                    // Codes 36 and 37 both lead to the word of the day row, 39 to the auto backup
                    // row, and any other code to id 0.
                    if (code == 34) {
                        viewId2 = R.id.layout_floating_icon;
                    } else if (code == 35) {
                        viewId2 = R.id.layout_instant_scanning;
                    } else if (code != 36) {
                        if (code == 33) {
                            viewId2 = R.id.layout_keep_running;
                        } else if (code != 37) {
                            viewId2 = code == 39 ? R.id.layout_auto_backup : 0;
                        } else {
                            viewId2 = R.id.layout_word_of_day;
                        }
                    } else {
                        viewId2 = R.id.layout_word_of_day;
                    }
                    View view = ((BackgroundFeaturesFragment) host).rootView.findViewById(viewId2);
                    // When the lookup finds no view the task ends without posting anything.
                    if (view != null) {
                        view.post(new TaskRunner(0, this, view));
                    }
                    return;
                }
            case 1:
                {
                    // Codes 11 to 16 share the home setting row, and 7 and 8 share the fixed
                    // search row.
                    if (code != 11) {
                        if (code == 1) {
                            viewId = R.id.layout_inapp_keyboard;
                        } else if (code == 2) {
                            viewId = R.id.parts_speech_layout_right;
                        } else if (code == 3) {
                            viewId = R.id.custom_animation_setting;
                        } else if (code == 4) {
                            viewId = R.id.exit_warning;
                        } else if (code == 7 || code == 8) {
                            viewId = R.id.layout_fixed_search_layout;
                        } else if (code == 9) {
                            viewId = R.id.layout_bottom_fab;
                        } else if (code == 10) {
                            viewId = R.id.layout_always_screen_on;
                        } else if (code != 11 && code != 12 && code != 13 && code != 14 && code != 15 && code != 16) {
                            if (code == 17) {
                                viewId = R.id.layout_screen_rotation;
                            } else if (code == 24) {
                                viewId = R.id.layout_parts_of_speech;
                            } else if (code != 25) {
                                if (code == 26) {
                                    viewId = R.id.layout_grouped_synonym;
                                } else if (code == 27) {
                                    viewId = R.id.layout_grouped_antonym;
                                } else {
                                    viewId = 0;
                                }
                            }
                        } else {
                            viewId = R.id.home_setting_layout;
                        }
                    } else {
                        viewId = R.id.home_setting_layout;
                    }
                    View view = ((DisplaySettingsFragment) host).rootView.findViewById(viewId);
                    if (view != null) {
                        view.post(new TaskRunner(3, this, view));
                    }
                    return;
                }
            case 2:
                {
                    // Codes 21 and 22 both map to the suggestions row.
                    if (code != 21) {
                        if (code == 5) {
                            viewId1 = R.id.layout_keyboard_startup;
                        } else if (code != 22) {
                            if (code == 23) {
                                viewId1 = R.id.layout_speech_pronunciation;
                            } else if (code == 0) {
                                viewId1 = R.id.speak_meaning_after_english;
                            } else if (code == 6) {
                                viewId1 = R.id.layout_include_other_app;
                            } else if (code == 18) {
                                viewId1 = R.id.layout_history_list_on_suggestions;
                            } else if (code == 19) {
                                viewId1 = R.id.layout_voice_search_top_word;
                            } else if (code == 20) {
                                viewId1 = R.id.layout_tts_warning_dialog;
                            }
                        } else {
                            viewId1 = R.id.layout_suggestions;
                        }
                    } else {
                        viewId1 = R.id.layout_suggestions;
                    }
                    View view = ((SettingsFragment) host).rootView.findViewById(viewId1);
                    if (view != null) {
                        view.post(new TaskRunner(4, this, view));
                    }
                    return;
                }
            case 3:
                {
                    if (code == 40) {
                        viewId = R.id.set_wall_paper_layout;
                    } else if (code == 41) {
                        viewId = R.id.wallpaper_source;
                    } else if (code != 44 && code != 45 && code != 46) {
                        if (code == 47) {
                            viewId = R.id.wlp_background;
                        } else if (code == 48) {
                            viewId = R.id.wall_text_settings;
                        } else if (code == 49 || code == 50 || code == 51) {
                            viewId = R.id.layout_usual;
                        } else {
                            viewId = 0;
                        }
                    }
                    View view = ((WallpaperSettingsFragment) host).rootView.findViewById(viewId);
                    if (view != null) {
                        view.post(new TaskRunner(10, this, view));
                    }
                    return;
                }
            default:
                {
                    // Looks up the payload word's index with indexOfWord and posts the scroll to
                    // that index through the fragment's handler rather than through a view.
                    WordListFragment fragment = (WordListFragment) host;
                    int viewId2 = fragment.wordAdapter.indexOfWord((String) payload);
                    fragment.handler.post(new ScrollPositionRunnable(this, viewId2, 1));
                    return;
                }
        }
    }

    /**
     * Fixes type at 4 so run takes the default branch, with the word to scroll to as payload.
     */
    public DeferredViewTask(WordListFragment host, String payload, int code) {
        type = 4;
        this.host = host;
        this.payload = payload;
        this.code = code;
    }
}
