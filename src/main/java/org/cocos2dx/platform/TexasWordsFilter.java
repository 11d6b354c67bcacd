/*
 * Replaces each listed word in a text with as many asterisks as it has characters. The list is
 * loaded from the app's assets on the first call and kept for the life of the process. Words are
 * applied in file order, so a later word is matched against text already masked by earlier ones.
 */
package org.cocos2dx.platform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;

/**
 * Masks the words listed in the asset filter_words.txt (one a line), read once.
 */
public class TexasWordsFilter {
    private static final String WORDS_FILE = "filter_words.txt";
    private static List<String> sWords;

    public static String getFilterString(String text) {
        String result = text;
        for (String word : getWords()) {
            // new char[n] holds n '\0' characters, each turned into '*': "bad" becomes "***".
            result = result.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return result;
    }

    private static synchronized List<String> getWords() {
        if (sWords == null) {
            sWords = new ArrayList<String>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    AppActivity.getContext().getAssets().open(WORDS_FILE), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        sWords.add(line.trim());
                    }
                }
            } catch (IOException e) {
                // A read failure keeps whatever was read so far, possibly nothing, and the list is
                // not loaded again, so text then passes with fewer or no words masked.
                e.printStackTrace();
            }
        }
        return sWords;
    }
}
