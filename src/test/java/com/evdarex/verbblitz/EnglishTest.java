/*
 * Checks the English helpers that build gerunds, third-person present forms and regular pasts, and
 * the six-pronoun tense lists built from them. A bar in an infinitive marks where the inflected
 * word ends, and the asserts show the words after it kept unchanged: "look| for" becomes "looking
 * for", "looks for" and "looked for". The be forms and the able to phrases are checked as whole
 * strings, because their person forms are irregular.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EnglishTest {

    /**
     * The pronouns come from a fresh Verb, so the expected strings follow its wording, such as
     * "he/she" and "you (sng.)".
     */
    private static final String[] PRONOUNS = new Verb().pronounsEnglish;

    @Test
    public void gerundDropsTheEAndDoublesAFinalConsonant() {
        assertEquals("coming", English.createEnglishGerund("come"));
        assertEquals("dying", English.createEnglishGerund("die"));
        assertEquals("seeing", English.createEnglishGerund("see"));
        assertEquals("being", English.createEnglishGerund("be"));
        assertEquals("running", English.createEnglishGerund("run"));
        // A single-vowel verb such as run doubles its last consonant, and open must not, even
        // though it also ends in one vowel and a consonant.
        assertEquals("opening", English.createEnglishGerund("open"));  // an exception
        assertEquals("eating", English.createEnglishGerund("eat"));    // after a diphthong
        assertEquals("being able to", English.createEnglishGerund("be able to"));
        assertEquals("looking for", English.createEnglishGerund("look| for"));
    }

    /**
     * Index 2 of the six-entry list is the third person singular, the entry that starts with
     * he/she.
     */
    private static String third(String verb) {
        return English.createEnglishPresentTense(verb, PRONOUNS).get(2);
    }

    @Test
    public void presentTenseThirdPersonAndBeAndHave() {
        assertEquals("he/she cries", third("cry"));
        assertEquals("he/she plays", third("play"));
        assertEquals("he/she watches", third("watch"));
        assertEquals("he/she goes", third("go"));
        assertEquals("he/she fixes", third("fix"));
        assertEquals("he/she has", third("have"));
        assertEquals("he/she looks for", third("look| for"));
        // be is irregular in more than one person, so the whole list is compared rather than one
        // entry.
        assertEquals(Arrays.asList("I am", "you (sng.) are", "he/she is", "we are", "you (pl.) are", "they are"),
                English.createEnglishPresentTense("be", PRONOUNS));
        assertEquals("I am able to", English.createEnglishPresentTense("be able to", PRONOUNS).get(0));
    }

    @Test
    public void pastTense() {
        assertEquals("stopped", English.createRegularSimplePast("stop"));
        assertEquals("tried", English.createRegularSimplePast("try"));
        assertEquals("played", English.createRegularSimplePast("play"));
        assertEquals("loved", English.createRegularSimplePast("love"));
        assertEquals("visited", English.createRegularSimplePast("visit"));
        assertEquals("looked for", English.createRegularSimplePast("look| for"));
        // The past list is built from an already formed past. Here was turns into were for both
        // you entries, we and they.
        assertEquals(Arrays.asList("I was", "you (sng.) were", "he/she was", "we were", "you (pl.) were", "they were"),
                English.createEnglishPastTense("was", PRONOUNS));
        assertEquals("we were able to", English.createEnglishPastTense("was able to", PRONOUNS).get(3));
        assertEquals("I looked for", English.createEnglishPastTense("looked| for", PRONOUNS).get(0));
        // The expected string joins were with the gerund of the word before the bar, followed by
        // the rest unchanged.
        assertEquals("they were looking for", English.createEnglishPastProgressive("look| for", PRONOUNS).get(5));
    }
}
