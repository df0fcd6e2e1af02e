/*
 * Builds the path of a file inside the grammar directory that AppConstants gives; callers test for
 * that file to tell whether the grammar pack is present.
 */
package com.solrivo.android.main.utility;

import android.content.Context;

import java.io.File;

/** Files whose presence tells that downloaded content is in place. */
public final class FilePaths {

    private FilePaths() {
    }

    /** A file every grammar page reads: present once the grammar pack has been copied. */
    public static String getDataFilePath(Context context) {
        return AppConstants.getGrammarDir(context) + File.separator + "my_style_sheet.css";
    }
}
