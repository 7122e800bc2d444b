package transliteration;

import android.icu.text.AlphabeticIndex;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Maps a label to the index letter it sorts under (for example "Zhang" and "张" both to "Z" in a
 * Chinese locale), with the default locales' alphabets plus the Latin one.
 */
public final class LetterTransliterator {
    private static LetterTransliterator sInstance;

    private final AlphabeticIndex.ImmutableIndex mIndex;

    private LetterTransliterator() {
        LocaleList locales = LocaleList.getDefault();
        AlphabeticIndex index = new AlphabeticIndex(locales.size() > 0 ? locales.get(0) : Locale.ENGLISH);
        for (int i = 1; i < locales.size(); i++) {
            index.addLabels(locales.get(i));
        }
        index.addLabels(Locale.ENGLISH);
        mIndex = index.buildImmutableIndex();
    }

    public static synchronized LetterTransliterator getInstance() {
        if (sInstance == null) {
            sInstance = new LetterTransliterator();
        }
        return sInstance;
    }

    /** The index label of s; "" for an empty label. */
    public String transliterate(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        String trimmed = s.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        int bucket = mIndex.getBucketIndex(trimmed);
        return mIndex.getBucket(bucket).getLabel();
    }

    public String getFirstLetter(String s) {
        return transliterate(s);
    }
}
